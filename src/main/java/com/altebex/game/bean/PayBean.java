/*
 * Holds thirteen values as private fields, each read and written only through its own getter and
 * setter, with no checks, conversion or shared state. The field names and types match PayInfoBean
 * one for one, but the two are separate types, so moving data between them means copying each
 * field by hand.
 */
package com.altebex.game.bean;

public class PayBean {

    private String pay_str;
    private String version;
    private String pay_url;
    private String act;
    private String wx_url;
    private String package_name;
    /**
     * versionCode is the only int here, so it reads as 0 until set, while every other field is a
     * String that reads as null.
     */
    private int versionCode;
    private String out_trade_no;
    /**
     * amount is a String, so arithmetic or comparison on it needs the caller to parse it and
     * handle null.
     */
    private String amount;
    private String classname;


    public String getWx_plug_url() {
        return wx_plug_url;
    }

    public void setWx_plug_url(String wx_plug_url) {
        this.wx_plug_url = wx_plug_url;
    }

    public String getWx_plug_icon() {
        return wx_plug_icon;
    }

    public void setWx_plug_icon(String wx_plug_icon) {
        this.wx_plug_icon = wx_plug_icon;
    }

    public String getWx_plug_name() {
        return wx_plug_name;
    }

    public void setWx_plug_name(String wx_plug_name) {
        this.wx_plug_name = wx_plug_name;
    }

    /**
     * These three fields are declared after their accessors; Java lets a method use a field
     * declared anywhere in the class body, so the position has no effect.
     */
    private String wx_plug_url;
    private String wx_plug_icon;
    private String wx_plug_name;

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }


    public String getAct() {
        return act;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPay_str() {
        return pay_str;
    }

    public void setPay_str(String pay_str) {
        this.pay_str = pay_str;
    }


    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
