/*
 * Read-only holder for recommendation content, built like HomeBtFlBean: one list per section, one
 * TablePlaque object, and a static nested type per section. Nothing in the class assigns fields,
 * so getters return null, or 0 for ints, unless something outside populates them. Several nested
 * names repeat those in HomeBtFlBean but are separate classes with different fields; only MoreLike
 * is actually shared, through inheritance.
 */
package com.altebex.game.bean;

import java.util.List;

public class HomeRecommendBean {

    /**
     * Each section list may be null rather than empty when nothing filled it, so iterate only
     * after a null check.
     */
    private List<SliderList> slider_list;
    private List<HotList> hot_list;
    private TablePlaque table_plaque;
    private List<NewestList> newest_list;
    private List<ReserveList> reserve_list;
    private List<MoreLike> more_like;
    private List<HotGenreList> hot_genre_list;

    public List<SliderList> getSlider_list() {
        return slider_list;
    }

    public List<HotList> getHot_list() {
        return hot_list;
    }

    public TablePlaque getTable_plaque() {
        return table_plaque;
    }

    public List<NewestList> getNewest_list() {
        return newest_list;
    }

    public List<ReserveList> getReserve_list() {
        return reserve_list;
    }

    public List<MoreLike> getMore_like() {
        return more_like;
    }

    public List<HotGenreList> getHot_genre_list() {
        return hot_genre_list;
    }

    public static class SliderList {

        private String pic;
        private String page_type;
        private Object param;

        public String getPic() {
            return pic;
        }
    }

    /**
     * Differs from HomeBtFlBean.HotList by having no is_first, discount or game_summary, so the
     * two cannot be swapped.
     */
    public static class HotList {

        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String client_size;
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

        public List<GameLabelsBean> getGame_labels() {
            return game_labels;
        }

        /**
         * A separate type from the other GameLabelsBean classes nested here and in HomeBtFlBean,
         * even though all hold the same single label_name field.
         */
        public static class GameLabelsBean {

            private String label_name;

            public String getLabel_name() {
                return label_name;
            }
        }
    }

    /**
     * Three fixed slots here, one more than HomeBtFlBean.TablePlaque; each getter may return null
     * when its slot is absent.
     */
    public static class TablePlaque {

        private Position1Bean position_1;
        private Position2Bean position_2;
        private Position3Bean position_3;

        public Position1Bean getPosition_1() {
            return position_1;
        }

        public Position2Bean getPosition_2() {
            return position_2;
        }

        public Position3Bean getPosition_3() {
            return position_3;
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
         * Position2Bean and Position3Bean add nothing, so all three slots share title and pic
         * while staying distinct types.
         */
        public static class Position2Bean extends Position1Bean {
        }

        public static class Position3Bean extends Position1Bean {
        }
    }

    /**
     * Like HomeBtFlBean.TodayList without discount and hide_discount_label; online_time is kept as
     * a String, so date handling must parse it.
     */
    public static class NewestList {

        private String gameid;
        private String gamename;
        private String gameicon;
        private String genre_str;
        private String client_size;
        private String is_first;
        private String online_time;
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
     * Minimal entry with online_time but no genre, size or labels.
     */
    public static class ReserveList {

        private String gameid;
        private String gamename;
        private String gameicon;
        private String online_time;

        public String getGameid() {
            return gameid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }

        public String getOnline_time() {
            return online_time;
        }
    }

    /**
     * Has no members of its own: every field and getter comes from HomeBtFlBean.PlayList, so
     * renaming or dropping fields there changes what more_like entries carry.
     */
    public static class MoreLike extends HomeBtFlBean.PlayList {
    }

    /**
     * Genre pairs; genre_id is a String, so compare it with equals, not ==.
     */
    public static class HotGenreList {

        private String genre_id;
        private String genre_name;

        public String getGenre_id() {
            return genre_id;
        }

        public String getGenre_name() {
            return genre_name;
        }
    }
}
