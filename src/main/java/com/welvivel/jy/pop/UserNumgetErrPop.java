/*
 * Centered error popup offering either cancel or the tv_toget_jf action. That action hands control
 * to the caller's OnConfirmListener and then closes the popup.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

public class UserNumgetErrPop extends CenterPopupView {

    public OnConfirmListener onConfirmListener;

    public UserNumgetErrPop(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_usernumget_err;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        findViewById(R.id.tv_toget_jf).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. In either case the dialog is dismissed after the
                // listener returns, so any work it starts must not depend on the popup staying
                // open.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
