/*
 * Centered confirmation popup whose title states either that free claiming will be used (将使用免费领号)
 * or how many points will be spent (将消耗…积分). onCreate wires the cancel and confirm buttons, fills
 * the title from a format string with part of it colored, and then calls initInfo to color three
 * fixed ranges of the info text. The caller's OnConfirmListener runs only on confirm, before the
 * dialog closes.
 */
package com.welvivel.jy.pop;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.garrario.library.utils.ResCompat;
import com.lxj.xpopup.core.CenterPopupView;
import com.welvivel.jy.R;

public class ConfirmUsernumgetPop extends CenterPopupView {

    private String integral;
    /**
     * Public and may be null; the confirm handler checks for null before calling it.
     */
    public OnConfirmListener onConfirmListener;
    TextView tvInfo;

    public ConfirmUsernumgetPop(Context context, String integral, OnConfirmListener onConfirmListener) {
        super(context);
        this.onConfirmListener = onConfirmListener;
        this.integral = integral;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.trade588_pop_confirm_usernumget;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, confirm simply closes the popup like cancel.
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm();
                }
                dialog.dismiss();
            }
        });

        TextView tvTitle = findViewById(R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);

        String text;
        int end;
        // The colored title range runs from offset 8 to end. The free-claim phrase gets a fixed
        // range of 8 to 12, while the points phrase grows with the number; for example, integral
        // "150" gives 8 + 3 = 11. These offsets depend on the formatted resource text, and setSpan
        // throws IndexOutOfBoundsException when end exceeds the text length.
        if (TextUtils.isEmpty(integral)) {
            end = 12;
            text = String.format(ResCompat.getString(R.string.confirm_user_numget_title), "将使用免费领号");
        } else {
            end = 8 + integral.length();
            text = String.format(ResCompat.getString(R.string.confirm_user_numget_title), "将消耗" + integral + "积分");
        }
        SpannableString spc = new SpannableString("" + text);
        spc.setSpan(new ClickableSpan() {
                        // Overriding updateDrawState without calling super only sets the color, so
                        // ClickableSpan's default underline is not applied. Because onClick is
                        // empty, the span only changes how the text looks.
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ResCompat.getColor(R.color.trade588_teal_200));
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }
                , 8, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spc);
        initInfo();
    }

    /**
     * Colors three hard-coded character ranges (28–32, 61–63 and 81–85) of the info string
     * resource. Editing that resource's text shifts what the ranges cover, and a text shorter than
     * 85 characters makes setSpan throw.
     */
    private void initInfo() {
        String info = ResCompat.getString(R.string.confirm_user_numget_info);
        SpannableString spc = new SpannableString("" + info);
        spc.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ResCompat.getColor(R.color.trade588_teal_200));
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }
                , 28, 32, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spc.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ResCompat.getColor(R.color.trade588_teal_200));
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }
                , 61, 63, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spc.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ResCompat.getColor(R.color.trade588_teal_200));
                        }

                        @Override
                        public void onClick(View widget) {
                        }
                    }
                , 81, 85, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spc);
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
