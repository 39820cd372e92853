/*
 * Holds one String apply_id through a plain getter and setter; it reads null until set.
 */
package com.altebex.game.bean;

public class RebateApplyBean {

    private String apply_id;

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }
}
