/*
 * Mutable title and description pair; unlike most beans here it has setters, so code can build
 * instances directly.
 */
package com.altebex.game.bean;

public class RebateCommonProblemsBean {

    private String pro_title;
    private String pro_description;

    public String getPro_title() {
        return pro_title;
    }

    public void setPro_title(String pro_title) {
        this.pro_title = pro_title;
    }

    public String getPro_description() {
        return pro_description;
    }

    public void setPro_description(String pro_description) {
        this.pro_description = pro_description;
    }
}
