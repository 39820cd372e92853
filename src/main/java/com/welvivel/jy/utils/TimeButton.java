/*
 * Runs a countdown on a TextView used as a verification-code button, started with CountDownTimer's
 * start(). While ticking, the view shows the seconds left and cannot be clicked. When done, it
 * calls the optional OnFinish listener, then restores the prompt text and clickability.
 */
package com.welvivel.jy.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

import com.welvivel.jy.view.round.RoundTextView;

/**
 * 获取验证码按钮
 */

public class TimeButton extends CountDownTimer {
    TextView textview;
    private TimeButton.OnFinish onFinish;

    public TimeButton(TextView textview, long millisInFuture, long countDownInterval) {  //millisInFuture为倒计时总毫秒数, countDownInterval为间隔毫秒数
        super(millisInFuture, countDownInterval);
        this.textview = textview;
    }

    /**
     * Only this constructor sets the finish listener; the other leaves it null.
     */
    public TimeButton(RoundTextView textview, long millisInFuture, long countDownInterval, OnFinish onFinish) {  //millisInFuture为倒计时总毫秒数, countDownInterval为间隔毫秒数
        super(millisInFuture, countDownInterval);
        this.textview = textview;
        this.onFinish = onFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null == textview) {
            return;
        }
        textview.setClickable(false);
        // Integer division floors, so 59999 ms left shows 59s.
        textview.setText("重新发送(" + millisUntilFinished / 1000 + "s)"); //当时计算为s的倒计时需要用millisUntilFinished/1000

        SpannableString spannableString = new SpannableString(textview.getText().toString()); //获取按钮上的文字
        textview.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // A null view also skips the OnFinish callback.
        if (null == textview) {
            return;
        }

        if (null != onFinish) {
            onFinish.onFinish();
        }

        textview.setText("获取验证码");//恢复初始文字
        textview.setClickable(true);
    }

    public interface OnFinish {
        void onFinish();
    }
}
