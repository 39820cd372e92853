/*
 * Read-only coupon record: id, name, an integer amount, remaining days as a string and an integer
 * status. All fields are filled from outside, since there are no setters.
 */
package com.altebex.game.bean;

public class GameCouponBean {

    private String coupon_id;
    private String coupon_name;
    private int amount;
    private String remain_days;
    private int status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getAmount() {
        return amount;
    }

    public String getRemain_days() {
        return remain_days;
    }

    public int getStatus() {
        return status;
    }
}
