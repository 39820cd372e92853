package com.welvivel.jy.bean;

/**
 * Read-only holder for one card string, read through getCard.
 */
public class CardgetBean {

    private String card;

    public String getCard() {
        return card;
    }
}
