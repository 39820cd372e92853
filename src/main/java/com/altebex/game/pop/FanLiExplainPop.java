/*
 * Shows a fixed explanation layout with no data bound from code. The tv_know button is its only
 * handler, and it just dismisses the popup without any callback.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;

/**
 * 自动返利说明
 */
public class FanLiExplainPop extends CenterPopupView {

    public FanLiExplainPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_fanli_explain;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
