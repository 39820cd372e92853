/*
 * Creates one shared instance lazily on the first getInstance call. startPay forwards the order's
 * out_trade_no and wx_url to WeChatMethod, and does nothing unless the context is an Activity and
 * the bean is non-null.
 */
package com.altebex.game.base;

import android.app.Activity;
import android.content.Context;

import com.altebex.game.bean.PayBean;
import com.garrario.library.pay.WeChatMethod;

/**
 * 微信支付: 交给微信支付插件(WeChatMethod)，结果由 BaseWxPayReceiver 通过 PayEnvnt 发回
 */
public class WeChatPayInstance {

    private static WeChatPayInstance instance;

    public static WeChatPayInstance getInstance() {
        if (instance == null) {
            instance = new WeChatPayInstance();
        }
        return instance;
    }

    public void startPay(Context context, PayBean payBean) {
        if (context instanceof Activity && payBean != null) {
            WeChatMethod.getMethod().startPay((Activity) context, payBean.getOut_trade_no(), payBean.getWx_url());
        }
    }
}
