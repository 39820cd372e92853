package com.welvivel.jy.bean;

/**
 * Read-only record of add_time, remark and amount, all strings, so amount is never parsed as a
 * number here.
 */
public class IntegralDetaileBean {

    private String add_time;
    private String remark;
    private String amount;

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
        return amount;
    }
}
