/*
 * Read-only model of a game details response. It holds the scalar values type, free and
 * need_integral, three nested info objects, a card list and a generic list. Every member is
 * private with only a getter, and nothing in this class assigns them.
 */
package com.welvivel.jy.bean;

import java.util.List;

public class GameDetailsBean {

    /**
     * Primitive ints, so an absent value reads as 0 rather than null.
     */
    private int type;
    private int free;
    /**
     * Kept as a String while free is an int, so a caller needing a number must parse it.
     */
    private String need_integral;
    private GameinfoDTO gameinfo;
    private UnkzinfoDTO unkzinfo;
    private FlinfoDTO flinfo;
    /**
     * Like the nested objects, these lists are null when never assigned, so check before
     * iterating.
     */
    private List<Card> cardlist;
    private List<ListDTO> list;

    public int getType() {
        return type;
    }

    public int getFree() {
        return free;
    }

    public String getNeed_integral() {
        return need_integral;
    }

    public GameinfoDTO getGameinfo() {
        return gameinfo;
    }

    public UnkzinfoDTO getUnkzinfo() {
        return unkzinfo;
    }

    public FlinfoDTO getFlinfo() {
        return flinfo;
    }

    public List<Card> getCardlist() {
        return cardlist;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Game description block; pics is a list of strings, video_url and video_pic are plain
     * strings, and nothing here validates them.
     */
    public static class GameinfoDTO {
        private String gamename;
        private String title;
        private String genre;
        private String platname;
        private String plat_id;
        private String gamedes;
        private String linghaoliucheng;
        private String video_url;
        private String video_pic;
        private List<String> pics;

        public String getGamename() {
            return gamename;
        }

        public String getTitle() {
            return title;
        }

        public String getGenre() {
            return genre;
        }

        public String getPlatname() {
            return platname;
        }

        public String getPlat_id() {
            return plat_id;
        }

        public String getGamedes() {
            return gamedes;
        }

        public String getLinghaoliucheng() {
            return linghaoliucheng;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_pic() {
            return video_pic;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * Second info block with its own title, times, server, total and pics; every value, including
     * paytotal, is a String, so no numeric or date parsing happens here.
     */
    public static class UnkzinfoDTO {
        private String title;
        private String logtime;
        private String servername;
        private String paytotal;
        private String cangettime;
        private List<String> pics;

        public String getTitle() {
            return title;
        }

        public String getLogtime() {
            return logtime;
        }

        public String getServername() {
            return servername;
        }

        public String getPaytotal() {
            return paytotal;
        }

        public String getCangettime() {
            return cangettime;
        }

        public List<String> getPics() {
            return pics;
        }
    }

    /**
     * Wraps only the fldes string.
     */
    public static class FlinfoDTO {
        private String fldes;

        public String getFldes() {
            return fldes;
        }
    }

    /**
     * One cardlist entry of four strings, each read through a getter.
     */
    public static class Card {
        private String cardid;
        private String cardname;
        private String cardcontent;
        private String youxiaoqi;

        public String getCardid() {
            return cardid;
        }

        public String getCardname() {
            return cardname;
        }

        public String getCardcontent() {
            return cardcontent;
        }

        public String getYouxiaoqi() {
            return youxiaoqi;
        }
    }

    /**
     * Declares no fields, so elements of list carry no readable data through this class.
     */
    public static class ListDTO {
    }
}
