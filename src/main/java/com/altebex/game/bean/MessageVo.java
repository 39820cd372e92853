/*
 * Read-only message record with a numeric message_type and string page_type, title, msg and
 * add_time; add_time stays a String, so ordering by time needs parsing.
 */
package com.altebex.game.bean;

public class MessageVo {

    private int message_type;
    private String page_type;
    private String title;
    private String msg;
    private String add_time;

    public int getMessage_type() {
        return message_type;
    }

    public String getPage_type() {
        return page_type;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getAdd_time() {
        return add_time;
    }
}
