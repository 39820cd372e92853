/*
 * Read-only record pairing a game's name and icon with a card string and its gettime, all kept as
 * Strings.
 */
package com.altebex.game.bean;

public class MyCardBean {

    private String gamename;
    private String gameicon;
    private String card;
    private String gettime;

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getCard() {
        return card;
    }

    public String getGettime() {
        return gettime;
    }
}
