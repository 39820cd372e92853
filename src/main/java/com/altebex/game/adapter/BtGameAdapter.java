/*
 * Renders one game row with its icon, name, genre and size, plus up to three label chips built in
 * code. The adapter also implements LoadMoreModule.
 */
package com.altebex.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

/**
 * @explain 游戏列表
 */
public class BtGameAdapter extends BaseQuickAdapter<BtGameBean, BaseViewHolder> implements LoadMoreModule {
    public BtGameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, BtGameBean item) {
        ImageView ivicon = holder.getView(R.id.iv_gameicon);
        //游戏图标
        GlideUtils.loadImg(item.getGameicon(), ivicon, R.drawable.ic_place_holder_game);

        holder.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_genre_str, item.getGenre_str())
                .setText(R.id.tv_client_size, item.getClient_size() + "M");

        // Caps the chip count. Five labels give 3, two labels give 2, and a null list gives 0, so
        // the loop never reads past the list.
        int num = 3;
        //最多显示3条游戏标签
        if (item.getGame_labels() != null) {
            if (item.getGame_labels().size() < 3) {
                num = item.getGame_labels().size();
            }
        } else {
            num = 0;
        }
        LinearLayout linearLayout = holder.getView(R.id.lin_labs);
        // Recycled holders still carry chips from an earlier item, so they are cleared before new
        // ones are added.
        linearLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            BtGameBean.GameLabelsBean gameLabelsBean = item.getGame_labels().get(i);
            RoundTextView roundTextView = new RoundTextView(getContext());
            roundTextView.setMaxLines(1);
            roundTextView.setEllipsize(TextUtils.TruncateAt.END);
            roundTextView.setText(gameLabelsBean.getLabel_name());
            roundTextView.setTextSize(10);
            roundTextView.setTextColor(Color.parseColor("#FF5B1B"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets a 5dp right margin, 4dp corners and 8dp by 2dp padding, with
            // single-line text cut with an ellipsis.
            params.setMargins(0, 0, DpUtils.dip2px(getContext(), 5f), 0);
            roundTextView.setLayoutParams(params);
            roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
            roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4f));
            roundTextView.setPadding(DpUtils.dip2px(getContext(), 8f),
                    DpUtils.dip2px(getContext(), 2f),
                    DpUtils.dip2px(getContext(), 8f),
                    DpUtils.dip2px(getContext(), 2f));
            linearLayout.addView(roundTextView);
        }

    }
}
