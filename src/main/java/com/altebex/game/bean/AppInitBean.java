/*
 * Carries no data: neither this class nor its nested SpList declares any member.
 */
package com.altebex.game.bean;

public class AppInitBean {

    public static class SpList {
    }
}
