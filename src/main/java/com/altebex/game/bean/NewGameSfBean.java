/*
 * Read-only holder with two parallel sections: coupon_data pairs a game's info with its coupon
 * list, and game_data groups game entries under a name. Each level is a static nested class. The
 * GameLabelsBean types inside GameinfoBean and ListBean are separate classes despite having the
 * same field. Nothing here assigns fields, so getters yield null, or 0 for ints, unless filled
 * from outside.
 */
package com.altebex.game.bean;

import java.util.List;

public class NewGameSfBean {

    private List<CouponData> coupon_data;
    private List<GameData> game_data;

    public List<CouponData> getCoupon_data() {
        return coupon_data;
    }

    public List<GameData> getGame_data() {
        return game_data;
    }

    /**
     * One entry per game: a single gameinfo object plus a list of coupons for it; either may be
     * null.
     */
    public static class CouponData {

        private GameinfoBean gameinfo;
        private List<GameCouponBean> coupon_list;

        public GameinfoBean getGameinfo() {
            return gameinfo;
        }

        public List<GameCouponBean> getCoupon_list() {
            return coupon_list;
        }

        public static class GameinfoBean {

            private String gameid;
            private String gamename;
            private String gameicon;
            /**
             * play_count and appointment_begintime are Strings, so counting or time comparison
             * needs parsing with a fallback for null.
             */
            private String play_count;
            private String appointment_begintime;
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

            public String getPlay_count() {
                return play_count;
            }

            public String getAppointment_begintime() {
                return appointment_begintime;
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
    }

    /**
     * A named group of games; its list entries are ListBean, which carries more detail than
     * GameinfoBean.
     */
    public static class GameData {

        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String gameid;
            private String gamename;
            private String gameicon;
            private String game_type;
            private String genre_str;
            private String client_size;
            /**
             * An int flag where the sibling fields are Strings; an absent value reads as 0.
             */
            private int is_first_free;
            /**
             * discount is a String, so arithmetic on it needs parsing and a guard for empty text.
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

            public int getIs_first_free() {
                return is_first_free;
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
             * Distinct from GameinfoBean.GameLabelsBean, so the two label lists cannot be passed
             * interchangeably.
             */
            public static class GameLabelsBean {

                private String label_name;

                public String getLabel_name() {
                    return label_name;
                }
            }
        }
    }
}
