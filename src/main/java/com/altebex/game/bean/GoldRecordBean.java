/*
 * Holds one record of seven String values, each read and written only through its own getter and
 * setter, with no checks, conversion or links between fields.
 */
package com.altebex.game.bean;

public class GoldRecordBean {

    /**
     * Every field, order_total included, is a String, so sorting by logtime or summing totals
     * needs the caller to parse the text first, and an unset field reads back as null.
     */
    private String logtime;
    private String jiapingtaibi;
    private String type;
    private String order_total;
    private String togamestatus;
    private String remark;
    private String content;

    public String getLogtime() {
        return logtime;
    }

    public void setLogtime(String logtime) {
        this.logtime = logtime;
    }

    public String getJiapingtaibi() {
        return jiapingtaibi;
    }

    public void setJiapingtaibi(String jiapingtaibi) {
        this.jiapingtaibi = jiapingtaibi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public String getTogamestatus() {
        return togamestatus;
    }

    public void setTogamestatus(String togamestatus) {
        this.togamestatus = togamestatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
