/*
 * Read-only notice record: title, icon, url and fabutime, all Strings returned as held.
 */
package com.altebex.game.bean;

public class NoticeBean {

    private String title;
    private String icon;
    private String url;
    private String fabutime;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getFabutime() {
        return fabutime;
    }
}
