/*
 * Holds the event key for WeChat pay results and a bean carrying the order number, return code and
 * message. WxBean exposes only getReturn_code for reading; the other two fields are set but have
 * no getters here.
 */
package com.altebex.game.h5;

/**
 * 微信支付结果事件
 */
public class PayEnvnt {

    /**
     * A shared constant key string for this event.
     */
    public static final String WX_PAY_EVENT = "wx_pay_event";

    public static class WxBean {
        private String out_trade_no;
        private String return_code;
        private String return_msg;

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getReturn_code() {
            return return_code;
        }

        public void setReturn_code(String return_code) {
            this.return_code = return_code;
        }

        public void setReturn_msg(String return_msg) {
            this.return_msg = return_msg;
        }
    }
}
