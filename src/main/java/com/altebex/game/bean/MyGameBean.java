/*
 * Describes one game with its display, discount, client and label values as a mutable holder. Each
 * field has a getter and setter that read or overwrite it directly. The labels are a list of the
 * nested GameLabelsBean type, whose instances hold a colour string and a name. No method touches
 * more than one field, so there is no call order to keep. Unset int fields read 0 and unset
 * reference fields read null.
 */
package com.altebex.game.bean;

import java.util.List;

public class MyGameBean {

    private String gameid;
    private String gamename;
    private String gameshort;
    private String game_type;
    private String gameicon;
    private String client_type;
    private String video_pic;
    private String video_url;
    private String genre_str;
    /**
     * A String, so any arithmetic with the rate needs parsing by the caller.
     */
    private String payrate;
    /**
     * is_refund, offline, is_flash and is_online are ints rather than booleans, so an unset flag
     * reads as 0, and the meaning of each value is left to the caller.
     */
    private int is_refund;
    private int offline;
    /**
     * Object-typed, like first_label and the two client fields below, so the getters return
     * whatever value was stored, and callers must check the type before casting.
     */
    private Object ranking_label;
    private int hide_discount_label;
    private int is_flash;
    /**
     * discount is a String but flash_discount is an int, so comparing the regular and flash values
     * needs the string parsed first.
     */
    private String discount;
    private int flash_discount;
    /**
     * The end time is kept as raw text; nothing here parses it or checks it against flash_discount
     * or is_flash.
     */
    private String flash_discount_endtime;
    private String game_summary;
    private Object first_label;
    private Object client_package_name;
    private Object client_version_code;
    private int is_online;
    private int play_count;
    /**
     * Null when never set; the getter hands back the stored list itself, so changes made through
     * the returned list show up in this object.
     */
    private List<GameLabelsBean> game_labels;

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

    public String getGameshort() {
        return gameshort;
    }

    public void setGameshort(String gameshort) {
        this.gameshort = gameshort;
    }

    public String getGame_type() {
        return game_type;
    }

    public void setGame_type(String game_type) {
        this.game_type = game_type;
    }

    public String getGameicon() {
        return gameicon;
    }

    public void setGameicon(String gameicon) {
        this.gameicon = gameicon;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getGenre_str() {
        return genre_str;
    }

    public void setGenre_str(String genre_str) {
        this.genre_str = genre_str;
    }

    public String getPayrate() {
        return payrate;
    }

    public void setPayrate(String payrate) {
        this.payrate = payrate;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public void setIs_refund(int is_refund) {
        this.is_refund = is_refund;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public Object getRanking_label() {
        return ranking_label;
    }

    public void setRanking_label(Object ranking_label) {
        this.ranking_label = ranking_label;
    }

    public int getHide_discount_label() {
        return hide_discount_label;
    }

    public void setHide_discount_label(int hide_discount_label) {
        this.hide_discount_label = hide_discount_label;
    }

    public int getIs_flash() {
        return is_flash;
    }

    public void setIs_flash(int is_flash) {
        this.is_flash = is_flash;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getFlash_discount() {
        return flash_discount;
    }

    public void setFlash_discount(int flash_discount) {
        this.flash_discount = flash_discount;
    }

    public String getFlash_discount_endtime() {
        return flash_discount_endtime;
    }

    public void setFlash_discount_endtime(String flash_discount_endtime) {
        this.flash_discount_endtime = flash_discount_endtime;
    }

    public String getGame_summary() {
        return game_summary;
    }

    public void setGame_summary(String game_summary) {
        this.game_summary = game_summary;
    }

    public Object getFirst_label() {
        return first_label;
    }

    public void setFirst_label(Object first_label) {
        this.first_label = first_label;
    }

    public Object getClient_package_name() {
        return client_package_name;
    }

    public void setClient_package_name(Object client_package_name) {
        this.client_package_name = client_package_name;
    }

    public Object getClient_version_code() {
        return client_version_code;
    }

    public void setClient_version_code(Object client_version_code) {
        this.client_version_code = client_version_code;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    /**
     * Stores the caller's list reference without copying it, so later edits to that list are seen
     * here.
     */
    public void setGame_labels(List<GameLabelsBean> game_labels) {
        this.game_labels = game_labels;
    }

    /**
     * Static nested holder for one label entry; it is not tied to any MyGameBean instance and can
     * be built on its own.
     */
    public static class GameLabelsBean {

        private String bgcolor;
        private String label_name;

        public String getBgcolor() {
            return bgcolor;
        }

        public void setBgcolor(String bgcolor) {
            this.bgcolor = bgcolor;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }
}
