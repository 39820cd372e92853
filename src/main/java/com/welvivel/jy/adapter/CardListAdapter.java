/*
 * Fills a card list row from a CardListBean: the game icon URL goes to R.id.iv_img through
 * GlideUtils with the game placeholder, and the game name goes to R.id.tv_name.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.CardListBean;
import com.welvivel.jy.utils.GlideUtils;

/**
 * LoadMoreModule lets the BaseQuickAdapter library attach its paging load-more support to this
 * list.
 */
public class CardListAdapter extends BaseQuickAdapter<CardListBean, BaseViewHolder>  implements LoadMoreModule{
    public CardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CardListBean item) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        GlideUtils.loadImg(item.getGameicon(),iv_img,R.drawable.trade588_ic_place_holder_game);
        helper.setText(R.id.tv_name,item.getGamename());

    }
}
