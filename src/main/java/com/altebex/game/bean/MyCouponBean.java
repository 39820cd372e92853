/*
 * Read-only coupon record; only amount is numeric, while use_cdt, expiry and range are returned
 * exactly as held.
 */
package com.altebex.game.bean;

public class MyCouponBean {

    /**
     * Primitive int: an absent amount reads as 0.
     */
    private int amount;
    private String coupon_name;
    private String use_cdt;
    private String expiry;
    private String range;

    public int getAmount() {
        return amount;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public String getUse_cdt() {
        return use_cdt;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getRange() {
        return range;
    }
}
