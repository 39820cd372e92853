package com.welvivel.jy.bean;

/**
 * Read-only holder of a game name and an icon string.
 */
public class SelecthotBean {

    private String gamename;
    private String gameicon;

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }
}
