/*
 * Centered popup that shows an activation code with its time and lets the user copy the code or
 * close the popup.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

public class CardPop extends CenterPopupView {

    private String card;
    private String time;

    public CardPop(Context context) {
        super(context);
    }

    /**
     * Note the argument order: time comes before card. With the one-argument constructor both stay
     * null, and the concatenations in onCreate render them as the text null.
     */
    public CardPop(Context context, String time, String card) {
        super(context);
        this.card = card;
        this.time = time;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTime = findViewById(R.id.tv_time);
        tvTime.setText("\t" + time);
        TextView tvCard = findViewById(R.id.tv_card);
        tvCard.setText("激活码：" + card);
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        findViewById(R.id.tv_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the bare code without the label shown in the view; the popup stays open
                // after copying.
                AppUtils.putTextIntoClip(getContext(), card);
            }
        });
    }
}
