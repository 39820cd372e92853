package com.welvivel.jy.bean;

/**
 * Empty holder with an empty nested SpList; neither declares fields.
 */
public class AppInitBean {

    public static class SpList {
    }
}
