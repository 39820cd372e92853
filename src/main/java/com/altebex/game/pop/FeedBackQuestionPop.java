/*
 * A notice popup shown before feedback, with two actions and no data. One button closes the popup
 * and opens the customer-service screen; the other only closes it. Nothing is reported back to the
 * caller, and no state is kept between showings.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.activity.KeFuActivity;

/**
 * 建议反馈》反馈须知
 */
public class FeedBackQuestionPop extends CenterPopupView {

    public FeedBackQuestionPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_feed_back_question;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_kefu).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Opened with the popup's context after dismiss has been called.
                KeFuActivity.toActivity(getContext());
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
