/*
 * Binds each activity entry of the game info data into a row, showing its two titles and colouring
 * the second title's rounded badge by the entry id. Ids "0" and "1" get fixed white-on-colour
 * styles from resources, and any other id takes both colours from the entry itself.
 */
package com.altebex.game.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.view.round.RoundTextView;

public class GameInfoActivityAdapter extends BaseQuickAdapter<GameInfoBean.ActivityBean, BaseViewHolder> {
    public GameInfoActivityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameInfoBean.ActivityBean item) {
        holder.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_title2, item.getTitle2());

        RoundTextView round = holder.getView(R.id.tv_title2);
        if ("0".equals(item.getId())) {
            round.setTextColor(ResCompat.getColor(R.color.white));
            round.setBackgroungColor(ResCompat.getColor(R.color.c_11A8FF));

        } else if ("1".equals(item.getId())) {
            round.setTextColor(ResCompat.getColor(R.color.white));
            round.setBackgroungColor(ResCompat.getColor(R.color.c_FF7F00));
        } else {
            // Color.parseColor throws IllegalArgumentException when text_color or bg_color is null
            // or not a valid colour string, so only this branch depends on the entry's colour
            // fields.
            round.setTextColor(Color.parseColor(item.getText_color()));
            round.setBackgroungColor(Color.parseColor(item.getBg_color()));

        }

    }

}
