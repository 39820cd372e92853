/*
 * Read-only search result entry: game identity, type, genre, size, discount, summary and a list of
 * label objects, with all text held as Strings.
 */
package com.altebex.game.bean;

import java.util.List;

public class SearchBean {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String game_type;
    private String genre_str;
    private String client_size;
    /**
     * discount is a String, so numeric use needs parsing and a guard for null.
     */
    private String discount;
    private String game_summary;
    private List<GameLabelsBean> game_labels;

    public String getGameid() {
        return gameid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getGameicon() {
        return gameicon;
    }

    public String getGame_type() {
        return game_type;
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

    public String getGame_summary() {
        return game_summary;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    /**
     * Same field as the other GameLabelsBean classes but a separate type, so lists from other
     * beans cannot be assigned here.
     */
    public static class GameLabelsBean {

        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }
}
