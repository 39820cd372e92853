/*
 * Read-only holder for grouped game content. The top-level object carries one list per section
 * plus a single TablePlaque. Each section type is a static nested class with its own fields. No
 * constructor or setter assigns anything, so values appear only if something outside fills the
 * private fields, for example by reflection; otherwise every getter returns null, or 0 for an int.
 * Several nested types share field layouts but stay distinct classes, so code must use the exact
 * nested type of each list.
 */
package com.altebex.game.bean;

import java.util.List;

public class HomeBtFlBean {

    private List<SliderList> slider_list;
    private List<ChoiceList> choice_list;
    private List<HotList> hot_list;
    /**
     * A single object rather than a list; it carries a fixed set of named slots, not a sequence of
     * variable length.
     */
    private TablePlaque table_plaque;
    private List<TodayList> today_list;
    private List<AllList> all_list;
    private List<PlayList> play_list;

    public List<SliderList> getSlider_list() {
        return slider_list;
    }

    public List<ChoiceList> getChoice_list() {
        return choice_list;
    }

    public List<HotList> getHot_list() {
        return hot_list;
    }

    public TablePlaque getTable_plaque() {
        return table_plaque;
    }

    public List<TodayList> getToday_list() {
        return today_list;
    }

    public List<AllList> getAll_list() {
        return all_list;
    }

    public List<PlayList> getPlay_list() {
        return play_list;
    }

    public static class SliderList {

        private String pic;
        private String page_type;
        /**
         * Typed Object, so whatever fills it decides its runtime type; cast only after an
         * instanceof check.
         */
        private Object param;

        public String getPic() {
            return pic;
        }
    }

    public static class ChoiceList {

        private String gamename;
        private String pic;
        private String top_label_name;
        private String page_type;
        private Object param;

        public String getGamename() {
            return gamename;
        }

        public String getPic() {
            return pic;
        }

        public String getTop_label_name() {
            return top_label_name;
        }
    }

    /**
     * Game entry with display text and labels; is_first and discount stay Strings, so any numeric
     * use needs parsing and a guard for null or non-numeric text.
     */
    public static class HotList {

        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String client_size;
        private String is_first;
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

        public String getGenre_str() {
            return genre_str;
        }

        public String getClient_size() {
            return client_size;
        }

        public String getIs_first() {
            return is_first;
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
         * Same shape as TodayList.GameLabelsBean but a separate type, so label lists from the two
         * sections cannot be assigned to each other.
         */
        public static class GameLabelsBean {

            private String label_name;

            public String getLabel_name() {
                return label_name;
            }
        }
    }

    /**
     * Holds exactly two slots, position_1 and position_2; either may be null when unfilled.
     */
    public static class TablePlaque {

        private Position1Bean position_1;
        private Position2Bean position_2;

        public Position1Bean getPosition_1() {
            return position_1;
        }

        public Position2Bean getPosition_2() {
            return position_2;
        }

        public static class Position1Bean {

            private String title;
            private String pic;
            private String page_type;
            private Object param;

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }
        }

        /**
         * Adds nothing to Position1Bean, so both slots expose the same title and pic getters while
         * remaining distinguishable by type.
         */
        public static class Position2Bean extends Position1Bean {
        }
    }

    /**
     * Covers the HotList fields plus online_time and hide_discount_label, yet the two classes are
     * unrelated types despite the overlap.
     */
    public static class TodayList {

        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String client_size;
        private String is_first;
        private String online_time;
        private String discount;
        /**
         * A primitive int, so an absent value reads as 0 rather than null and cannot be told apart
         * from an explicit 0.
         */
        private int hide_discount_label;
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

        public String getGenre_str() {
            return genre_str;
        }

        public String getClient_size() {
            return client_size;
        }

        public String getIs_first() {
            return is_first;
        }

        public String getOnline_time() {
            return online_time;
        }

        public String getDiscount() {
            return discount;
        }

        public int getHide_discount_label() {
            return hide_discount_label;
        }

        public String getGame_summary() {
            return game_summary;
        }

        public List<GameLabelsBean> getGame_labels() {
            return game_labels;
        }

        public static class GameLabelsBean {

            private String label_name;

            public String getLabel_name() {
                return label_name;
            }
        }
    }

    /**
     * Inherits every TodayList field and getter unchanged, so all_list entries carry
     * TodayList.GameLabelsBean labels, and any change to TodayList changes this list too.
     */
    public static class AllList extends TodayList {
    }

    /**
     * Smallest game shape here, just id, name and icon; HomeRecommendBean.MoreLike extends it, so
     * edits here reach that class as well.
     */
    public static class PlayList {

        private String gameid;
        private String gamename;
        private String gameicon;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }
    }
}
