/*
 * Holds a result code, message and pay type, each set only by the constructor.
 */
package com.altebex.game.bean;

public class PayResultInfo {

    private int resultCode;
    private String resultMsg;
    private int payType;

    public PayResultInfo(int resultCode, String resultMsg, int payType) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.payType = payType;
    }
}
