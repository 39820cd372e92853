/*
 * Binds each game in a container list into a row with icon, name, genre, size, a discount badge,
 * and either up to three label chips built in code or a plain summary. The lin_labs container is
 * emptied and refilled with fresh chips on every bind. The summary view is hidden while chips are
 * drawn, and shown with the summary text when the label list is null.
 */
package com.altebex.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.GameContainerBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

public class GameSpecialAdapter extends BaseQuickAdapter<GameContainerBean.ListBean, BaseViewHolder> {
    public GameSpecialAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameContainerBean.ListBean gameContainerBean) {
        ImageView imageView = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(gameContainerBean.getGameicon(), imageView, R.drawable.ic_place_holder_game);
        // An empty or null client_size shows "0.0M"; otherwise "M" is appended, e.g. "56.3"
        // becomes "56.3M".
        holder.setText(R.id.tv_gamename, gameContainerBean.getGamename()).setText(R.id.tv_genre_str, gameContainerBean.getGenre_str()).setText(R.id.tv_client_size, TextUtils.isEmpty(gameContainerBean.getClient_size()) ? "0.0M" : gameContainerBean.getClient_size() + "M");

        RoundTextView tvZk = holder.getView(R.id.tv_zk);
        // The badge appears only for a non-empty discount other than "10"; e.g. "8.5" shows 8.5
        // followed by 折, while "10" or an empty value hides it.
        if (!TextUtils.isEmpty(gameContainerBean.getDiscount()) && !"10".equals(gameContainerBean.getDiscount())) {
            tvZk.setText(gameContainerBean.getDiscount() + "折");
            tvZk.setVisibility(View.VISIBLE);
        } else {
            tvZk.setVisibility(View.GONE);
        }

        LinearLayout mLayout = holder.getView(R.id.lin_labs);
        // Rows are recycled, so chips from a previously bound item must be removed before new ones
        // are added.
        mLayout.removeAllViews();
        if (gameContainerBean.getGame_labels() != null) {
            // Caps the chips at three: five labels draw the first three, two labels draw both, and
            // an empty list draws none.
            int size = 3;
            if (null == gameContainerBean.getGame_labels() || gameContainerBean.getGame_labels().size() < 3) {
                size = gameContainerBean.getGame_labels().size();
            }
            for (int i = 0; i < size; i++) {
                // This runs inside the loop, so the summary is hidden only when at least one chip
                // is drawn.
                holder.getView(R.id.tv_game_summary).setVisibility(View.GONE);


                GameContainerBean.ListBean.GameLabelsBean gameLabelsBean = gameContainerBean.getGame_labels().get(i);
                RoundTextView roundTextView = new RoundTextView(getContext());
                roundTextView.setMaxLines(1);
                roundTextView.setEllipsize(TextUtils.TruncateAt.END);
                roundTextView.setText(gameLabelsBean.getLabel_name());
                roundTextView.setTextSize(10);
                roundTextView.setTextColor(Color.parseColor("#FF5B1B"));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 5dp right margin separates each chip from the next; DpUtils converts dp to
                // pixels for the current context.
                layoutParams.setMargins(0, 0,  DpUtils.dip2px(getContext(), 5), 0);
                roundTextView.setLayoutParams(layoutParams);
                roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
                roundTextView.setPadding(DpUtils.dip2px(getContext(), 8),DpUtils.dip2px(getContext(), 2),DpUtils.dip2px(getContext(), 8),  DpUtils.dip2px(getContext(), 2));
                mLayout.addView(roundTextView);


            }

        } else {
            holder.getView(R.id.tv_game_summary).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_game_summary, gameContainerBean.getGame_summary());
        }

    }

}
