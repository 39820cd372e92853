/*
 * Shows a gift code passed in at construction. Copy puts the code on the clipboard and closes the
 * popup; close just dismisses it. The code is bound once in onCreate and not updated afterwards.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrario.library.utils.AppUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;

/**
 * 礼包领取成功，显示礼包码
 */
public class GameCardGetSuccessPop extends CenterPopupView {
    /**
     * Set once in the constructor and read both when the view is built and on copy, so the
     * displayed and copied codes are always the same.
     */
    private String card;

    public GameCardGetSuccessPop(@NonNull Context context, String card) {
        super(context);
        this.card = card;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_card_get_success;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_card)).setText(card);
        findViewById(R.id.tv_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies before dismissing, so the clipboard holds the code by the time the popup
                // closes.
                AppUtils.putTextIntoClip(getContext(), card);
                dismiss();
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
