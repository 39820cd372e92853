package com.welvivel.jy.bean;

/**
 * Read-only game account entry: icon, game and platform names, server, and the username and
 * password strings, returned exactly as stored with no masking.
 */
public class MyUsernumBean {

    private String gameicon;
    private String gamename;
    private String platname;
    private String servername;
    private String username;
    private String password;

    public String getGameicon() {
        return gameicon;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPlatname() {
        return platname;
    }

    public String getServername() {
        return servername;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
