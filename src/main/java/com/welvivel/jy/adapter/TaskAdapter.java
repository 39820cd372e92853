/*
 * Shows new-user task rows with title, points and a state button. The label and colour depend on
 * task_status.
 */
package com.welvivel.jy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.TaskBean;
import com.welvivel.jy.view.round.RoundTextView;

/**
 * 新手任务：task_status 0 去完成，1 可领取，2 已完成
 */
public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(int layoutResId) {
        super(layoutResId);
        // Registers the state button for child click events, so taps on it reach the adapter's
        // item-child click listener instead of the row.
        addChildClickViewIds(R.id.tv_state);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_integral, "+" + item.getIntegral() + "积分");
        RoundTextView tvState = helper.getView(R.id.tv_state);
        if (item.getTask_status() == 0) {
            tvState.setText("去完成");
        } else if (item.getTask_status() == 1) {
            tvState.setText("领取");
        } else {
            tvState.setText("已完成");
        }
        // Only status 2 gets the c_dc background. Every other value, including unknown ones, uses
        // c_20B5FF.
        tvState.setBackgroungColor(ResCompat.getColor(item.getTask_status() == 2 ? R.color.c_dc : R.color.c_20B5FF));
    }
}
