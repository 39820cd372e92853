/*
 * Renders seven-day sign-in cells from the point values given as items. Which cells show as signed
 * and which as today is worked out from signDays and signStatus in convert.
 */
package com.welvivel.jy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.welvivel.jy.R;

/**
 * 七日签到：item 为每天可得的积分，前 signDays 天为已签
 */
public class SigninAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int signDays;
    /**
     * The value 1 means today's sign-in is already done. Any other value means it is still open.
     */
    private int signStatus;

    public SigninAdapter(int layoutResId, int signDays, int signStatus) {
        super(layoutResId);
        this.signDays = signDays;
        this.signStatus = signStatus;
    }

    public void setSigninData(int signDays, int signStatus) {
        this.signDays = signDays;
        this.signStatus = signStatus;
        // Redraws every cell because the labels and colours of all of them depend on both values.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        // Cells with an index below signDays show as signed. For signDays 3, those are indexes 0
        // to 2.
        boolean signed = position < signDays;
        // If today is already signed, today is the last signed cell; otherwise it is the next one.
        // With signDays 3 that is index 2 for status 1 and index 3 otherwise.
        int today = signStatus == 1 ? signDays - 1 : signDays;
        // Signed cells show "已签" and others show "+" and their points. Day labels count from 1, so
        // index 0 is "第1天" unless it is today.
        helper.setText(R.id.tv_integral, signed ? "已签" : "+" + item)
                .setText(R.id.tv_day, position == today ? "今天" : "第" + (position + 1) + "天")
                .setTextColor(R.id.tv_integral, signed ? ResCompat.getColor(R.color.white) : ResCompat.getColor(R.color.c3))
                .setBackgroundColor(R.id.tv_integral, signed ? ResCompat.getColor(R.color.c_20B5FF) : ResCompat.getColor(R.color.c_f5));
    }
}
