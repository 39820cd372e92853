/*
 * Binds each recommended game into a row showing its name and an icon that GlideUtils loads from
 * the item's icon URL. The game placeholder drawable is passed along with the URL. Both values are
 * set on every bind, so a recycled row shows only the current game.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.utils.GlideUtils;

public class GameInfoLikeAdapter extends BaseQuickAdapter<GameInfoBean.LikeGameListBean, BaseViewHolder> {
    public GameInfoLikeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameInfoBean.LikeGameListBean item) {
        ImageView imageView = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), imageView, R.drawable.ic_place_holder_game);
        holder.setText(R.id.tv_gamename, item.getGamename());
    }

}
