/*
 * Holds a single kw string, set and read through plain accessors.
 */
package com.altebex.game.bean;

public class HisBean {

    private String kw;

    public String getKw() {
        return kw;
    }

    public void setKw(String kw) {
        this.kw = kw;
    }
}
