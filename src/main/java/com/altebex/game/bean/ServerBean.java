/*
 * Read-only server listing entry combining game identity with servername, begintime, genre, client
 * size, discount and payrate.
 */
package com.altebex.game.bean;

public class ServerBean {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String servername;
    /**
     * begintime is a String, so sorting or comparing by time needs parsing first.
     */
    private String begintime;
    private String genre_str;
    private String client_size;
    private String discount;
    /**
     * payrate and discount are Strings; arithmetic on either needs parsing and a fallback.
     */
    private String payrate;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getServername() {
        return servername;
    }

    public String getBegintime() {
        return begintime;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public String getClient_size() {
        return client_size;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPayrate() {
        return payrate;
    }
}
