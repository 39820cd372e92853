/*
 * Genre entry whose id is read-only, while name, order, kw and has_hd have setters, so code can
 * build or change an entry after parsing. order and kw are strings; has_hd is an int.
 */
package com.altebex.game.bean;

public class GameGenreBean {

    private String genre_id;
    private String genre_name;
    private String order;
    private String kw;
    private int has_hd;

    public String getGenre_id() {
        return genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    public void setGenre_name(String genre_name) {
        this.genre_name = genre_name;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }

    public int getHas_hd() {
        return has_hd;
    }

    public void setHas_hd(int has_hd) {
        this.has_hd = has_hd;
    }
}
