/*
 * Centered tip popup inflated from trade588_pop_card_tip with no data of its own; its single
 * button, tv_know, just dismisses the underlying dialog.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

public class CardTipPop extends CenterPopupView {
    public CardTipPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_card_tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
