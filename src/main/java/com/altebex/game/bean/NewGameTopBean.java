/*
 * Read-only game entry with id, name, icon, genre text, play_count and a list of label objects.
 */
package com.altebex.game.bean;

import java.util.List;

public class NewGameTopBean {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String genre_str;
    /**
     * Held as a String, so sorting by it needs parsing.
     */
    private String play_count;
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

    public String getGenre_str() {
        return genre_str;
    }

    public String getPlay_count() {
        return play_count;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    /**
     * Distinct from the same-named nested classes in other beans; each label carries only
     * label_name.
     */
    public static class GameLabelsBean {

        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }
}
