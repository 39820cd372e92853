package com.welvivel.jy.bean;

import java.util.List;

/**
 * Read-only user card response pairing one game's info with a list of card entries. Either member
 * may be null when not filled.
 */
public class UserCardBean {

    private Gameinfo gameinfo;
    private List<Numinfo> numinfo;

    public Gameinfo getGameinfo() {
        return gameinfo;
    }

    public List<Numinfo> getNuminfo() {
        return numinfo;
    }

    public static class Gameinfo {
        private String gamename;
        private String gameicon;

        public String getGamename() {
            return gamename;
        }

        public String getGameicon() {
            return gameicon;
        }
    }

    /**
     * One card entry, a card name and a card string.
     */
    public static class Numinfo {
        private String cardname;
        private String card;

        public String getCardname() {
            return cardname;
        }

        public String getCard() {
            return card;
        }
    }
}
