package com.altebex.game.utils.down.dialog.bean;

public class VersionVo {

    private int vercode;
    private int isforce;
    private String updateContent;
    public String appdirjson;

    public int getVercode() {
        return vercode;
    }

    public int getIsforce() {
        return isforce;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
