/*
 * Groups games under a title and description. Each ListBean entry inherits all BtGameBean fields
 * unchanged and adds nothing.
 */
package com.altebex.game.bean;

import java.util.List;

public class GameContainerBean {

    private String title;
    private String description;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends BtGameBean {
    }
}
