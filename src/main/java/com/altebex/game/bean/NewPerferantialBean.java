/*
 * Holds an int rookies_show and a String url, each with a plain getter and setter; rookies_show
 * reads 0 until set.
 */
package com.altebex.game.bean;

public class NewPerferantialBean {

    private int rookies_show;
    private String url;

    public int getRookies_show() {
        return rookies_show;
    }

    public void setRookies_show(int rookies_show) {
        this.rookies_show = rookies_show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
