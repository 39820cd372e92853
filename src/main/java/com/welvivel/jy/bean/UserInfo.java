package com.welvivel.jy.bean;

/**
 * Read-only user record of uid, username, token, tgid and auth strings; H5Activity appends uid and
 * token to a link when asked.
 */
public class UserInfo {

    private String uid;
    private String username;
    private String token;
    private String tgid;
    private String auth;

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

    public String getAuth() {
        return auth;
    }
}
