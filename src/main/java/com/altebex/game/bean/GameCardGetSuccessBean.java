/*
 * Wraps a single read-only card string that has no setter.
 */
package com.altebex.game.bean;

public class GameCardGetSuccessBean {

    private String card;

    public String getCard() {
        return card;
    }
}
