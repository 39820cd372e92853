/*
 * Binds each game into a pageable list row with icon, name, genre, summary and a discount badge.
 * Implementing LoadMoreModule enables the library's load-more support for this adapter.
 */
package com.altebex.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.utils.GlideUtils;

public class H5GameAdapter extends BaseQuickAdapter<BtGameBean, BaseViewHolder> implements LoadMoreModule {
    public H5GameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtGameBean item) {
        ImageView imageView = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), imageView, R.drawable.ic_place_holder_game);
        holder.setText(R.id.tv_gamename, item.getGamename()).setText(R.id.tv_genre_str, item.getGenre_str()).setText(R.id.tv_game_summary, item.getGame_summary());
        // The badge shows only for a non-empty discount other than "10", e.g. "7" shows 7 followed
        // by 折. Any other value sets it GONE, so a recycled row drops an earlier game's badge.
        if (!TextUtils.isEmpty(item.getDiscount()) && !"10".equals(item.getDiscount())) {
            holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_zk, item.getDiscount() + "折");
        } else {
            holder.getView(R.id.tv_zk).setVisibility(View.GONE);
        }

    }

}
