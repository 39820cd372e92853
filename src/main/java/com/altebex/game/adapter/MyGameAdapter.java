/*
 * Binds each of the user's games into a pageable row with icon, name, genre and summary.
 * LoadMoreModule enables the library's load-more support, and GlideUtils loads the icon with the
 * game placeholder.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.MyGameBean;
import com.altebex.game.utils.GlideUtils;

public class MyGameAdapter extends BaseQuickAdapter<MyGameBean, BaseViewHolder> implements LoadMoreModule {
    public MyGameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyGameBean item) {
        ImageView imageView = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), imageView, R.drawable.ic_place_holder_game);
        // All three texts are set on every bind, so a recycled row shows only the current game's
        // values.
        holder.setText(R.id.tv_gamename, item.getGamename()).setText(R.id.tv_genre_str, item.getGenre_str()).setText(R.id.tv_game_summary, item.getGame_summary());

    }

}
