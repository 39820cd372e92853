/*
 * Read-only holder of uid, username, token and tgid Strings; no constructor or setter assigns
 * them.
 */
package com.altebex.game.bean;

public class UserInfo {

    private String uid;
    private String username;
    private String token;
    private String tgid;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getTgid() {
        return tgid;
    }
}
