/*
 * Read-only Serializable record of a rebate application: game, account, server and role details,
 * notes, time and an int status. Every field except status is a String, including usable_total,
 * which RebateGameBean holds as an int.
 */
package com.altebex.game.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or renaming
 * fields makes previously serialized instances fail to deserialize.
 */
public class RebateApplyInfoBean implements Serializable {

    private String apply_id;
    private String gameid;
    private String gamename;
    private String sid;
    private String xh_username;
    private String xh_showname;
    private String day_time;
    private String usable_total;
    private String servername;
    private String role_name;
    private String role_id;
    private String user_beizhu;
    private String prop_beizhu;
    private String addtime;
    /**
     * Primitive int, so an absent status reads as 0.
     */
    private int status;

    public String getApply_id() {
        return apply_id;
    }

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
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

    public String getUsable_total() {
        return usable_total;
    }

    public String getServername() {
        return servername;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getUser_beizhu() {
        return user_beizhu;
    }

    public String getProp_beizhu() {
        return prop_beizhu;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getStatus() {
        return status;
    }
}
