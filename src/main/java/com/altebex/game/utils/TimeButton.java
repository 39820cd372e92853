/*
 * A CountDownTimer that drives a send-code TextView. Each tick makes it unclickable and shows the
 * remaining seconds; at finish it runs the optional callback, restores the label and makes it
 * clickable again. Counting begins only when the caller calls start().
 */
package com.altebex.game.utils;

import android.os.CountDownTimer;
import android.text.SpannableString;
import android.widget.TextView;

public class TimeButton extends CountDownTimer {
    TextView textview;
    private OnFinish onFinish;

    public TimeButton(TextView btn, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textview = btn;
    }

    public TimeButton(TextView btn, long millisInFuture, long countDownInterval, OnFinish onFinish) {
        super(millisInFuture, countDownInterval);
        this.textview = btn;
        this.onFinish = onFinish;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        // A null view makes the tick a no-op.
        if (textview == null) {
            return;
        }
        textview.setClickable(false); //设置不可点击
        // Integer division floors the seconds, so 59,500 ms left shows as 59.
        textview.setText("重新发送(" + millisUntilFinished / 1000 + "s)");//设置倒计时时间
        SpannableString span = new SpannableString(textview.getText().toString());//获取按钮的文字
        textview.setText(span);
    }

    @Override
    public void onFinish() {
        if (textview == null) {
            return;
        }
        // The callback runs before the label and clickability are restored.
        if (onFinish != null) {
            onFinish.onFinish();
        }
        textview.setText("获取验证码");
        textview.setClickable(true);//重新获得点击
    }


    public interface OnFinish {
        void onFinish();
    }

}
