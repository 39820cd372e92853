/*
 * A customer-service popup that shows the QQ number from string resources, with buttons to copy
 * it, open a chat in the QQ app, or close. Copy leaves the popup open, while open and close both
 * dismiss it.
 */
package com.altebex.game.pop;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;

/**
 * QQ客服：复制QQ号或直接打开QQ会话
 */
public class QQkefuPop extends CenterPopupView {

    public QQkefuPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_qq_kefu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Read once and captured by the click handlers, so display, copy and open all use the same
        // number.
        final String qq = getContext().getString(R.string.kefu_qq);
        ((TextView) findViewById(R.id.tv_qq)).setText("客服QQ：" + qq);
        findViewById(R.id.tv_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.putTextIntoClip(getContext(), qq);
            }
        });
        findViewById(R.id.tv_open).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // Opens a chat through the mqqwpa scheme with the number as uin; the popup is
                    // already dismissed by this point, so a failure only shows a toast.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show("请先安装QQ");
                }
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
