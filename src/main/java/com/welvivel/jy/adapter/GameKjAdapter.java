/*
 * Renders a GameListBean row: a rounded icon, the title and game name, then an optional coupon
 * label and a points price. The coupon view is hidden when its text is null or empty and shown
 * otherwise. Free items (free == 1) show a price of 0 with the original need_integral value struck
 * through beside it, while other items show need_integral and hide the struck-through view.
 */
package com.welvivel.jy.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.utils.GlideUtils;

public class GameKjAdapter extends BaseQuickAdapter<GameListBean, BaseViewHolder> implements LoadMoreModule {
    public GameKjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameListBean item) {

        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadCirleImg(item.getPic(), iv_gameicon, R.drawable.trade588_ic_place_holder, 5);
        helper.setText(R.id.iv_title, item.getTitle())
                .setText(R.id.tv_gamename, item.getGamename())
        ;


        // Both branches set visibility because RecyclerView reuses holders, so a row recycled from
        // a coupon item would otherwise keep its old label.
        if (TextUtils.isEmpty(item.getCoupontxt())) {
            helper.getView(R.id.tv_coupontxt).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_coupontxt).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_coupontxt, item.getCoupontxt());
        }

        if (item.getFree() == 1) {
            helper.setText(R.id.tv_integral, "0积分");
            TextView tv_free_integral = helper.getView(R.id.tv_free_integral);
            tv_free_integral.setVisibility(View.VISIBLE);
            // Paint.setFlags replaces every paint flag, so anti-aliasing is added back next to the
            // strike-through.
            tv_free_integral.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_free_integral.setText(item.getNeed_integral() + "积分");//原价
        } else {
            helper.setText(R.id.tv_integral, item.getNeed_integral() + "积分");
            helper.getView(R.id.tv_free_integral).setVisibility(View.GONE);
        }
    }
}
