/*
 * Read-only status with int flags is_vip and is_get_voucher, which read 0 when absent, and a
 * vip_endtime String.
 */
package com.altebex.game.bean;

public class VipMemberInfoBean {

    private int is_vip;
    private String vip_endtime;
    private int is_get_voucher;

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_endtime() {
        return vip_endtime;
    }

    public int getIs_get_voucher() {
        return is_get_voucher;
    }
}
