/*
 * Lists GoldRecordBean entries as remark, log time and amount; the host sets type to choose
 * whether amounts get a plus sign.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.GoldRecordBean;
import com.altebex.game.utils.TimeUtils;

public class RechargeDetailsAdapter extends BaseQuickAdapter<GoldRecordBean, BaseViewHolder> {
    /**
     * Read on each bind, so a change appears only on rows bound after the call, or on every row
     * once the list is redrawn.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RechargeDetailsAdapter(int layoutid) {
        super(layoutid);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldRecordBean item) {
        // logtime is a numeric string read with Long.parseLong, so non-numeric text throws
        // NumberFormatException.
        helper.setText(R.id.tv_content, item.getRemark())
                .setText(R.id.tv_logtime, TimeUtils.getDateToString(Long.parseLong(item.getLogtime()), "yyyy-MM-dd HH:mm:ss"));
        // Type 1 puts a plus sign before the amount, so 50 shows as "+50"; every other type shows
        // the text exactly as given.
        if (type == 1) {

            helper.setText(R.id.tv_jiapingtaibi, "+" + item.getJiapingtaibi());
        } else {
            helper.setText(R.id.tv_jiapingtaibi, item.getJiapingtaibi());
        }
    }
}
