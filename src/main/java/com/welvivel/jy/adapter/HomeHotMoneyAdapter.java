/*
 * Binds a HomeBean.BplistDTO into a home-screen row: title, rounded icon in a SquareImageView, and
 * genre tags. The genre string is split on the bullet, and each part becomes a RoundTextView with
 * red text on a light red background, 4dp corners, 6dp by 1dp padding and a 5dp right margin,
 * built fresh on every bind.
 */
package com.welvivel.jy.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.utils.DpUtils;
import com.welvivel.jy.utils.GlideUtils;
import com.welvivel.jy.view.imageview.SquareImageView;
import com.welvivel.jy.view.round.RoundTextView;

public class HomeHotMoneyAdapter extends BaseQuickAdapter<HomeBean.BplistDTO, BaseViewHolder> {
    public HomeHotMoneyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.BplistDTO item) {
        helper.setText(R.id.tv_title, item.getTitle());
        SquareImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadCirleImg(item.getGameicon(), iv_gameicon, R.drawable.trade588_ic_place_holder_game, 5);


        LinearLayout lin_tag = helper.getView(R.id.lin_tag);
        // Clearing is needed before adding because a recycled holder still holds the tags of the
        // item it showed before.
        lin_tag.removeAllViews();
        // String.split drops trailing empty pieces, so "A•" gives one tag, but a leading bullet as
        // in "•A" yields an empty first tag.
        String[] tags = item.getGenre().split("•");
        for (String tag : tags) {
            RoundTextView roundTextView = new RoundTextView(getContext());
            roundTextView.setText(tag.trim());
            roundTextView.setTextSize(11);
            roundTextView.setTextColor(Color.parseColor("#FF0404"));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lineParams.setMargins(0, 0, DpUtils.dip2px(getContext(), 5F), 0);
            roundTextView.setLayoutParams(lineParams);
            roundTextView.setBackgroungColor(Color.parseColor("#FFEDEC"));
            roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4F));
            roundTextView.setPadding(DpUtils.dip2px(getContext(), 6F), DpUtils.dip2px(getContext(), 1F), DpUtils.dip2px(getContext(), 6F), DpUtils.dip2px(getContext(), 1F));
            lin_tag.addView(roundTextView);
        }
    }
}
