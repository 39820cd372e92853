/*
 * Holds one game entry and its coupon figures as a mutable data holder. Each private field has a
 * matching getter and setter that read or overwrite it directly, with no validation, conversion or
 * shared state. Nothing links the fields, so setters can be called in any order and give the same
 * object. Unset int fields read back as 0 and unset reference fields as null.
 */
package com.altebex.game.bean;

public class GameCouponListBean {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String game_type;
    private String game_summary;
    /**
     * An int, so a missing value reads as 0, and callers cannot tell an unset value from an
     * explicit 0.
     */
    private int is_first;
    private String online_time;
    private int hide_discount_label;
    /**
     * coupon_amount is an int while coupon_count below is a String, so combining the two
     * arithmetically needs the count parsed first.
     */
    private int coupon_amount;
    private String coupon_count;
    private String genre_str;
    /**
     * Typed as Object, so the getter returns whatever was stored, and a caller must check the
     * runtime type before casting it.
     */
    private Object game_labels;
    private String server_str;
    /**
     * Kept as a String, so numeric use needs parsing, and a null or empty value must be handled by
     * the caller.
     */
    private String discount;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public int getHide_discount_label() {
        return hide_discount_label;
    }

    public void setHide_discount_label(int hide_discount_label) {
        this.hide_discount_label = hide_discount_label;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(int coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getCoupon_count() {
        return coupon_count;
    }

    public void setCoupon_count(String coupon_count) {
        this.coupon_count = coupon_count;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public void setGenre_str(String genre_str) {
        this.genre_str = genre_str;
    }

    public Object getGame_labels() {
        return game_labels;
    }

    public void setGame_labels(Object game_labels) {
        this.game_labels = game_labels;
    }

    public String getServer_str() {
        return server_str;
    }

    public void setServer_str(String server_str) {
        this.server_str = server_str;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
}
