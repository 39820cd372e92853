/*
 * Binds a common-problem item's title and description into its row's two text views.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.RebateCommonProblemsBean;

/**
 * @explain 常见问题
 */
public class CommonPrlblemAdapter extends BaseQuickAdapter<RebateCommonProblemsBean, BaseViewHolder> {
    public CommonPrlblemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, RebateCommonProblemsBean item) {
        // Both texts are set in one chained call on the holder.
        holder.setText(R.id.tv_pro_title, item.getPro_title())
                .setText(R.id.tv_pro_description, item.getPro_description());
    }
}
