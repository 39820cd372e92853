/*
 * Lists the cards of a GameDetailsBean, showing each card's name and content; taps on R.id.tv_lq
 * and R.id.info are registered as child clicks for the owner's item-child listener.
 */
package com.welvivel.jy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.GameDetailsBean;

public class GiftAdapter extends BaseQuickAdapter<GameDetailsBean.Card, BaseViewHolder> {
    public GiftAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_lq, R.id.info);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDetailsBean.Card item) {
        helper.setText(R.id.tv_cardname, item.getCardname())
                .setText(R.id.tv_cardcontent, item.getCardcontent());

    }
}
