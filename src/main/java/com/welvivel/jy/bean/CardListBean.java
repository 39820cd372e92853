package com.welvivel.jy.bean;

/**
 * Read-only card-list entry holding game id, platform id, icon and name, all as strings with
 * getters only.
 */
public class CardListBean {

    private String gameid;
    private String plat_id;
    private String gameicon;
    private String gamename;

    public String getGameid() {
        return gameid;
    }

    public String getPlat_id() {
        return plat_id;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }
}
