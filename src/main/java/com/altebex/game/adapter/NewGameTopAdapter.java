/*
 * Renders a ranked game list in which each row shows a rank badge taken from its layout position,
 * the game's icon, name, genre text and player count, and up to three filled label chips. The rank
 * comes from the holder's position, not from the bean, so the shown ranking is simply the order of
 * the adapter's data.
 */
package com.altebex.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

public class NewGameTopAdapter extends BaseQuickAdapter<NewGameTopBean, BaseViewHolder> {
    public NewGameTopAdapter(int layoutid) {
        super(layoutid);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGameTopBean item) {
        ImageView iv_top = helper.getView(R.id.iv_top);
        TextView tv_top = helper.getView(R.id.tv_top);
        // Positions 0 to 2 show a medal image and hide the number text, and every later position
        // hides the image and shows the 1-based rank, so position 3 shows "4". Both views are set
        // on every branch because holders are reused across positions.
        if (helper.getLayoutPosition() == 0) {
            iv_top.setVisibility(View.VISIBLE);
            tv_top.setVisibility(View.GONE);
            iv_top.setImageResource(R.mipmap.icon_new_game_top1);
        } else if (helper.getLayoutPosition() == 1) {
            iv_top.setVisibility(View.VISIBLE);
            tv_top.setVisibility(View.GONE);
            iv_top.setImageResource(R.mipmap.icon_new_game_top2);
        } else if (helper.getLayoutPosition() == 2) {
            iv_top.setVisibility(View.VISIBLE);
            tv_top.setVisibility(View.GONE);
            iv_top.setImageResource(R.mipmap.icon_new_game_top3);
        } else {
            iv_top.setVisibility(View.GONE);
            tv_top.setVisibility(View.VISIBLE);

            // Appending an empty string turns the int into text, so TextView.setText receives
            // characters instead of treating the number as a string resource id.
            tv_top.setText((helper.getLayoutPosition() + 1) + "");

        }

        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_genre_str, item.getGenre_str())
                .setText(R.id.tv_play_count, item.getPlay_count() + "人在玩");
        LinearLayout lin_labs = helper.getView(R.id.lin_labs);
        // Cleared first because a recycled row would otherwise keep the previous item's chips.
        lin_labs.removeAllViews();
        // Chips are capped at three: null gives 0, two labels give 2, four labels give 3.
        int labCount = 3;
        if (item.getGame_labels() == null || item.getGame_labels().size() < 3) {
            labCount = item.getGame_labels() == null ? 0 : item.getGame_labels().size();
        }
        for (int i = 0; i < labCount; i++) {
            NewGameTopBean.GameLabelsBean labBean = item.getGame_labels().get(i);
            // These chips use a filled tinted background with 4dp corners instead of an outline,
            // while their margin and padding match the coupon list's chips.
            RoundTextView textView = new RoundTextView(getContext());
            textView.setText(labBean.getLabel_name());
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#FF5B1B"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
            textView.setLayoutParams(lp);
            textView.setBackgroungColor(Color.parseColor("#FFF5F1"));
            textView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
            textView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            lin_labs.addView(textView);
        }

    }
}
