package com.welvivel.jy.bean;

/**
 * Getter-only; gamename stays null unless it is filled reflectively.
 */
public class GameListForGenerBean {

    private String gamename;

    public String getGamename() {
        return gamename;
    }
}
