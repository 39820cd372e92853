/*
 * Binds each gift-card entry into a row with name, stock text, content, a progress bar of
 * remaining against total count, a claim or copy button and an optional label. The button tv_lq is
 * registered for child clicks, so the host screen's listener receives its taps while this row only
 * sets its text and colour.
 */
package com.altebex.game.adapter;

import android.view.View;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.view.round.RoundTextView;

public class GameInfoCardAdapter extends BaseQuickAdapter<GameInfoBean.CardlistBean, BaseViewHolder> {
    public GameInfoCardAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_lq);

    }

    @Override
    protected void convert(BaseViewHolder holder, GameInfoBean.CardlistBean cardlistBean) {
        holder.setText(R.id.tv_cardname, cardlistBean.getCardname()).setText(R.id.tv_libaokucun, cardlistBean.getLibaokucun()).setText(R.id.tv_cardcontent, cardlistBean.getCardcontent());
        ProgressBar progressBar = holder.getView(R.id.progress_bar);

        // Both counts arrive as strings and go through Integer.parseInt, which throws
        // NumberFormatException on null or non-numeric text; e.g. cardcountall "100" and cardkucun
        // "40" fill the bar to 40%.
        progressBar.setMax(Integer.parseInt(cardlistBean.getCardcountall()));
        progressBar.setProgress(Integer.parseInt(cardlistBean.getCardkucun()));
        RoundTextView round = holder.getView(R.id.tv_lq);
        // is_get_card 0 shows the claim text in one colour; any other value shows the copy text in
        // another.
        if (cardlistBean.getIs_get_card() == 0) {
            round.setText("领取");
            round.setBackgroungColor(ResCompat.getColor(R.color.c_FBA60F));
        } else {
            round.setText("复制");
            round.setBackgroungColor(ResCompat.getColor(R.color.c_FF5B1B));
        }

        // Only card_type "2" shows the label; every other type sets it GONE so a recycled row does
        // not keep an earlier item's label.
        if ("2".equals(cardlistBean.getCard_type())) {
            holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_label, cardlistBean.getLabel());
        } else {
            holder.getView(R.id.tv_label).setVisibility(View.GONE);
        }


    }

}
