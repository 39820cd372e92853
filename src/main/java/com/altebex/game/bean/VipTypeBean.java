/*
 * Read-only option with an int type, a name and a price kept as a String.
 */
package com.altebex.game.bean;

public class VipTypeBean {

    private int type;
    private String name;
    private String price;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
