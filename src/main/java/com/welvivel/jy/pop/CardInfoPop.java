/*
 * Centered popup that shows the text passed to its constructor in tv_content once the layout is
 * created in onCreate, and dismisses itself when tv_close is tapped.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

/**
 * 礼包内容
 */
public class CardInfoPop extends CenterPopupView {

    private String card;

    public CardInfoPop(Context context, String card) {
        super(context);
        this.card = card;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_card_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(card);
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
