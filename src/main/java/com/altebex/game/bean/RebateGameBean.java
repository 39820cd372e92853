/*
 * Serializable rebate game record; every field is read-only except rest_time, whose setter allows
 * updating it on an existing instance.
 */
package com.altebex.game.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, changing fields alters the computed one and breaks reading
 * older serialized copies.
 */
public class RebateGameBean implements Serializable {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String sid;
    private String xh_username;
    private String xh_showname;
    private String day_time;
    /**
     * An int here, while RebateApplyInfoBean keeps usable_total as a String.
     */
    private int usable_total;
    private int rest_time;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getSid() {
        return sid;
    }

    public String getXh_username() {
        return xh_username;
    }

    public String getXh_showname() {
        return xh_showname;
    }

    public String getDay_time() {
        return day_time;
    }

    public int getUsable_total() {
        return usable_total;
    }

    public int getRest_time() {
        return rest_time;
    }

    public void setRest_time(int rest_time) {
        this.rest_time = rest_time;
    }
}
