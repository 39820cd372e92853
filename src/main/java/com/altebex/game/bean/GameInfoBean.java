/*
 * Holds one game's detail record as plain fields. Only ActivityBean has setters; everything else
 * has getters only. Most values, including sizes, counts, times and discount, are strings, so a
 * caller doing arithmetic or date work must parse them. game_status, hide_discount_label,
 * coupon_amount and max_rate are ints and default to 0 when unset. Related data sits in nested
 * lists of labels, servers, activities, liked games and cards. Every list field stays null until
 * data sets it, so callers must check for null before iterating.
 */
package com.altebex.game.bean;

import java.util.List;

public class GameInfoBean {

    private String gameid;
    private String gamename;
    private String gameicon;
    private String game_type;
    private String genre_str;
    private String client_size;
    private String play_count;
    private String client_package_name;
    private String game_download_url;
    private String video_pic;
    private String video_url;
    /**
     * Kept as text like the other time fields; no conversion is done here.
     */
    private String appointment_begintime;
    private String online_text;
    private int game_status;
    private String discount;
    private int hide_discount_label;
    private int coupon_amount;
    private int max_rate;
    private String benefit_content;
    private String rebate_content;
    private String game_description;
    /**
     * Plain strings, one per screenshot entry, unlike the other lists, which hold nested beans.
     */
    private List<String> screenshot;
    private List<GameLabelsBean> game_labels;
    private List<ServerlistBean> serverlist;
    private List<ActivityBean> activity;
    private List<LikeGameListBean> like_game_list;
    private List<CardlistBean> cardlist;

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

    public String getPlay_count() {
        return play_count;
    }

    public String getClient_package_name() {
        return client_package_name;
    }

    public String getGame_download_url() {
        return game_download_url;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getAppointment_begintime() {
        return appointment_begintime;
    }

    public String getOnline_text() {
        return online_text;
    }

    public int getGame_status() {
        return game_status;
    }

    public String getDiscount() {
        return discount;
    }

    public int getHide_discount_label() {
        return hide_discount_label;
    }

    public int getCoupon_amount() {
        return coupon_amount;
    }

    public int getMax_rate() {
        return max_rate;
    }

    public String getBenefit_content() {
        return benefit_content;
    }

    public String getRebate_content() {
        return rebate_content;
    }

    public String getGame_description() {
        return game_description;
    }

    public List<String> getScreenshot() {
        return screenshot;
    }

    public List<GameLabelsBean> getGame_labels() {
        return game_labels;
    }

    public List<ServerlistBean> getServerlist() {
        return serverlist;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public List<LikeGameListBean> getLike_game_list() {
        return like_game_list;
    }

    public List<CardlistBean> getCardlist() {
        return cardlist;
    }

    /**
     * Same single label_name shape as BtGameBean.GameLabelsBean, but a separate type, so the two
     * are not interchangeable.
     */
    public static class GameLabelsBean {

        private String label_name;

        public String getLabel_name() {
            return label_name;
        }
    }

    /**
     * One server entry: a name and its begin time, both stored as strings.
     */
    public static class ServerlistBean {

        private String servername;
        private String begintime;

        public String getServername() {
            return servername;
        }

        public String getBegintime() {
            return begintime;
        }
    }

    /**
     * Activity entry. id, title and title2 can be changed after creation, while url and the two
     * colour strings are read-only.
     */
    public static class ActivityBean {

        private String id;
        private String title;
        private String title2;
        private String url;
        /**
         * Colour values stay as strings and are not parsed or checked here.
         */
        private String text_color;
        private String bg_color;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getUrl() {
            return url;
        }

        public String getText_color() {
            return text_color;
        }

        public String getBg_color() {
            return bg_color;
        }
    }

    /**
     * Adds nothing of its own; every field comes from HomeBtFlBean.PlayList.
     */
    public static class LikeGameListBean extends HomeBtFlBean.PlayList {
    }

    /**
     * Card entry holding name, content, type and label text, three further string fields, an int
     * is_get_card, and the card string itself.
     */
    public static class CardlistBean {

        private String cardid;
        private String cardname;
        private String cardcontent;
        private String card_type;
        private String label;
        /**
         * These three values are strings, so comparing or adding them requires parsing first.
         */
        private String libaokucun;
        private String cardcountall;
        private String cardkucun;
        private int is_get_card;
        /**
         * Shares its name and type with the only field of GameCardGetSuccessBean.
         */
        private String card;

        public String getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getLabel() {
            return label;
        }

        public String getLibaokucun() {
            return libaokucun;
        }

        public String getCardcountall() {
            return cardcountall;
        }

        public String getCardkucun() {
            return cardkucun;
        }

        public int getIs_get_card() {
            return is_get_card;
        }

        public String getCard() {
            return card;
        }
    }
}
