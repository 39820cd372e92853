/*
 * Wraps one list, s_best, of SBest entries.
 */
package com.altebex.game.bean;

import java.util.List;

public class SearchHotBean {

    private List<SBest> s_best;

    public List<SBest> getS_best() {
        return s_best;
    }

    /**
     * Each entry pairs a gameid with two titles and a t_type string; t_type is a String, so
     * compare it with equals.
     */
    public static class SBest {

        private String gameid;
        private String title;
        private String title2;
        private String t_type;

        public String getGameid() {
            return gameid;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle2() {
            return title2;
        }

        public String getT_type() {
            return t_type;
        }
    }
}
