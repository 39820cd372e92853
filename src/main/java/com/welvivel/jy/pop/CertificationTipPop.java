/*
 * Centered two-button popup: tv_cancel only dismisses it, while tv_confirm dismisses it and then
 * calls the OnConfirmListener given to the constructor.
 */
package com.welvivel.jy.pop;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

/**
 * 未实名认证提示
 */
public class CertificationTipPop extends CenterPopupView {
    private final OnConfirmListener listener;

    public CertificationTipPop(Context context, OnConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_certification_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            // Called without a null check, so the constructor needs a non-null listener; it runs
            // after dismiss has been requested.
            listener.onConfirm();
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
