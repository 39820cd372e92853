/*
 * Renders a game-coupon row with the game icon, name, genre, total coupon amount, coupon count and
 * summary. The "领取" view is registered for child clicks.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.utils.GlideUtils;

/**
 * @explain 优惠券中心，游戏券tab
 */
public class CouponCenterGameCouponAdapter extends BaseQuickAdapter<GameCouponListBean, BaseViewHolder> implements LoadMoreModule {
    public CouponCenterGameCouponAdapter(int layoutResId) {
        super(layoutResId);
        // Registering tv_lq lets the adapter's child-click listener receive taps on that view.
        addChildClickViewIds(R.id.tv_lq);

    }

    @Override
    protected void convert(BaseViewHolder holder, GameCouponListBean item) {
        ImageView ivicon = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), ivicon, R.drawable.ic_place_holder_game);
        holder.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_genre, item.getGenre_str())
                .setText(R.id.tv_total, "" + item.getCoupon_amount())
                .setText(R.id.tv_num, "共" + item.getCoupon_count() + "张");
        holder.setText(R.id.title, item.getGame_summary());
    }
}
