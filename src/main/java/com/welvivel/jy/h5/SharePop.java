/*
 * Centered popup with four share targets and a cancel button that share one click handler. Each
 * click first dismisses the popup and then calls the listener method for the tapped id. Cancel
 * only dismisses, because its id matches none of the branches.
 */
package com.welvivel.jy.h5;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

/**
 * 分享：微信好友、朋友圈、QQ好友、QQ空间
 */
public class SharePop extends CenterPopupView {

    /**
     * Called on every share tap with no null check, so a non-null listener must be passed in.
     */
    private OnShareClickListener listener;

    public SharePop(Context context, OnShareClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_share;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View.OnClickListener onClick = v -> {
            // Dismissing first means the listener runs while the popup is already closing.
            dismiss();
            if (v.getId() == R.id.tv_wechat) {
                listener.onShareWechat();
            } else if (v.getId() == R.id.tv_circle) {
                listener.onShareCircle();
            } else if (v.getId() == R.id.tv_qq) {
                listener.onShareQQ();
            } else if (v.getId() == R.id.tv_qzone) {
                listener.onShareQzone();
            }
        };
        findViewById(R.id.tv_wechat).setOnClickListener(onClick);
        findViewById(R.id.tv_circle).setOnClickListener(onClick);
        findViewById(R.id.tv_qq).setOnClickListener(onClick);
        findViewById(R.id.tv_qzone).setOnClickListener(onClick);
        findViewById(R.id.tv_cancle).setOnClickListener(onClick);
    }

    public interface OnShareClickListener {
        void onShareCircle();

        void onShareWechat();

        void onShareQQ();

        void onShareQzone();
    }
}
