/*
 * Shows a gift pack's name and content from the bean, and shows its code only when the bean marks
 * it as received. Unlike the success popup, copying here leaves the popup open; only tv_know
 * closes it. The bean is read when onCreate runs, so it must be set beforehand.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;

/**
 * 礼包详情，已领取时显示礼包码
 */
public class GameCardPop extends CenterPopupView {
    private GameInfoBean.CardlistBean bean;

    public GameCardPop(@NonNull Context context, GameInfoBean.CardlistBean bean) {
        super(context);
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_card;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_cardname)).setText(bean.getCardname());
        ((TextView) findViewById(R.id.tv_cardcontent)).setText(bean.getCardcontent());
        // A value of 1 shows the code and wires up copy; any other value hides the whole code row,
        // so no copy handler is attached.
        if (bean.getIs_get_card() == 1) {
            ((TextView) findViewById(R.id.tv_card)).setText(bean.getCard());
            findViewById(R.id.tv_copy).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the code from the bean at click time, the same value shown in tv_card.
                    AppUtils.putTextIntoClip(getContext(), bean.getCard());
                }
            });
        } else {
            findViewById(R.id.lin_card).setVisibility(GONE);
        }
        findViewById(R.id.tv_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
