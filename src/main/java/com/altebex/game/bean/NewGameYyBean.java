/*
 * Describes one game with its reservation, appointment, online and client values, plus a list of
 * nested top-label entries. Each field is read and written only through its own getter and setter,
 * directly and without checks, so the setters can be called in any order. Unset int fields read 0
 * and unset reference fields read null.
 */
package com.altebex.game.bean;

import java.util.List;

public class NewGameYyBean {

    private String gameid;
    private String gamename;
    private String game_type;
    private String gameicon;
    private String client_type;
    private String online_time;
    /**
     * is_reserve is a String while game_status and tp_type are ints, so a check on it compares
     * text, and an unset value is null rather than 0.
     */
    private String is_reserve;
    private int appointment_count;
    /**
     * Both time values and online_text are raw strings; nothing here parses them or checks their
     * order.
     */
    private String appointment_begintime;
    private String online_text;
    /**
     * The size is held as text, so comparing or formatting by size needs the caller to parse it.
     */
    private String client_size;
    private int game_status;
    private int tp_type;
    /**
     * Null until set; the getter returns the stored list itself and the setter keeps the caller's
     * reference, so edits made through either are shared with this object.
     */
    private List<TopLabelsBean> top_labels;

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

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(String is_reserve) {
        this.is_reserve = is_reserve;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(int appointment_count) {
        this.appointment_count = appointment_count;
    }

    public String getAppointment_begintime() {
        return appointment_begintime;
    }

    public void setAppointment_begintime(String appointment_begintime) {
        this.appointment_begintime = appointment_begintime;
    }

    public String getOnline_text() {
        return online_text;
    }

    public void setOnline_text(String online_text) {
        this.online_text = online_text;
    }

    public String getClient_size() {
        return client_size;
    }

    public void setClient_size(String client_size) {
        this.client_size = client_size;
    }

    public int getGame_status() {
        return game_status;
    }

    public void setGame_status(int game_status) {
        this.game_status = game_status;
    }

    public int getTp_type() {
        return tp_type;
    }

    public void setTp_type(int tp_type) {
        this.tp_type = tp_type;
    }

    public List<TopLabelsBean> getTop_labels() {
        return top_labels;
    }

    public void setTop_labels(List<TopLabelsBean> top_labels) {
        this.top_labels = top_labels;
    }

    /**
     * Same two-field shape as the label holder inside MyGameBean but a separate type, so a value
     * of one cannot be assigned to the other.
     */
    public static class TopLabelsBean {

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
