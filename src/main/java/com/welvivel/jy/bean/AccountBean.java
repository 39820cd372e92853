package com.welvivel.jy.bean;

/**
 * Read-only holder for one unid string; nothing here assigns it.
 */
public class AccountBean {

    private String unid;

    public String getUnid() {
        return unid;
    }
}
