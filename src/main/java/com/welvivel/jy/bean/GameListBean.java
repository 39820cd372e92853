package com.welvivel.jy.bean;

/**
 * Read-only game list entry with ids, picture, title, name, genre, a need_integral string, an int
 * free flag and coupon text.
 */
public class GameListBean {

    private String cid;
    private String unid;
    private String pic;
    private String title;
    private String gamename;
    private String genre;
    /**
     * need_integral is a String while free is an int that defaults to 0 when absent.
     */
    private String need_integral;
    private int free;
    private String coupontxt;

    public String getCid() {
        return cid;
    }

    public String getUnid() {
        return unid;
    }

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGenre() {
        return genre;
    }

    public String getNeed_integral() {
        return need_integral;
    }

    public int getFree() {
        return free;
    }

    public String getCoupontxt() {
        return coupontxt;
    }
}
