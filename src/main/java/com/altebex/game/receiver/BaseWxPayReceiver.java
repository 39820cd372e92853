/*
 * Handles a payment-result broadcast: it reads out_trade_no, return_code and return_msg from the
 * intent extras and logs them. It then posts them as a PayEnvnt.WxBean on the WX_PAY_EVENT channel
 * of LiveDataBus, so observers of that channel get the result. Missing extras come through as null
 * and are passed on unchanged.
 */
package com.altebex.game.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrario.library.utils.ILog;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.h5.PayEnvnt;

public class BaseWxPayReceiver extends BroadcastReceiver {

    public static int WXPAY_EVENT_CODE = 10003;
    /**
     * Holds the last received return_code for subclasses; the local variable in onReceive shadows
     * it, so the explicit this. assignment is what fills it.
     */
    protected String return_code;
    @Override
    public void onReceive(Context context, Intent intent) {
        ILog.e("AppReciver Action Name :" + intent.getAction());


        // 返回参数
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String return_code = intent.getStringExtra("return_code");
        String return_msg = intent.getStringExtra("return_msg");
        this.return_code = return_code;
        StringBuilder sb = new StringBuilder();
        sb.append("out_trade_no:" + out_trade_no);
        sb.append("\n");
        sb.append("return_code:" + return_code);
        sb.append("\n");
        sb.append("return_msg:" + return_msg);
        sb.append("\n");

        ILog.e(sb.toString());


        PayEnvnt.WxBean wxBean = new PayEnvnt.WxBean();
        wxBean.setOut_trade_no(out_trade_no);
        wxBean.setReturn_code(return_code);
        wxBean.setReturn_msg(return_msg);
        LiveDataBus.get().with(PayEnvnt.WX_PAY_EVENT).setValue(wxBean);
    }
}
