/*
 * Shows one coupon's amount, name, use condition, expiry and range from the bean given at
 * construction. Close is the only action, and nothing is reported back. Every field is bound once
 * in onCreate.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.bean.MyCouponBean;

/**
 * 我的礼券》使用方式
 */
public class MyCouponDetailsPop extends CenterPopupView {
    /**
     * Must be set before onCreate, which reads every field from it; a null bean throws there.
     */
    private MyCouponBean bean;

    public MyCouponDetailsPop(@NonNull Context context, MyCouponBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_my_coupon_details;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_amount)).setText(bean.getAmount() + "元");
        ((TextView) findViewById(R.id.tv_coupon_name)).setText(bean.getCoupon_name());
        ((TextView) findViewById(R.id.tv_use_cdt)).setText(bean.getUse_cdt());
        ((TextView) findViewById(R.id.tv_expiry)).setText(bean.getExpiry());
        ((TextView) findViewById(R.id.tv_range)).setText(bean.getRange());
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
