/*
 * Serializable picture entry for the preview screen: getShowPath prefers high_path and falls back
 * to path when high_path is null or empty, so a thumbnail-only entry still displays.
 */
package com.welvivel.jy.imageselector;

import java.io.Serializable;

/**
 * 预览的图片：type 1 为网络图片，path 缩略图，high_path 高清图
 */
public class Image implements Serializable {
    private int type;
    private String path;
    private String high_path;

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setHigh_path(String high_path) {
        this.high_path = high_path;
    }

    /** 优先高清图 */
    public String getShowPath() {
        return high_path == null || high_path.isEmpty() ? path : high_path;
    }
}
