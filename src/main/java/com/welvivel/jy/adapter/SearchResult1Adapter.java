/*
 * Fills a search result row from a GameListForGenerBean by writing the game name into
 * R.id.tv_gamename; no other field of the bean is read.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.GameListForGenerBean;

/**
 * Unlike several sibling adapters, this one does not implement LoadMoreModule, so the list gets no
 * library paging.
 */
public class SearchResult1Adapter extends BaseQuickAdapter<GameListForGenerBean,BaseViewHolder> {
    public SearchResult1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GameListForGenerBean item) {
        ImageView iv_gameicon=helper.getView(R.id.iv_gameicon);
        helper.setText(R.id.tv_gamename,item.getGamename());

    }
}
