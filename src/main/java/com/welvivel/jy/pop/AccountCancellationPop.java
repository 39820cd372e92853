/*
 * Centered popup for account cancellation that offers either to close it or to contact customer
 * service.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;
import com.welvivel.jy.h5.UserInfoUtil;

public class AccountCancellationPop extends CenterPopupView {
    public AccountCancellationPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_account_cancellation;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_kefu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes first. UserInfoUtil.login then gets a callback that calls
                // toOnLineKeFu, so that step runs only when the login callback fires.
                dismiss();
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(getContext());
                    }
                });
            }
        });
    }
}
