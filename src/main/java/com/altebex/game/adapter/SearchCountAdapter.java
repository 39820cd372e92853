/*
 * Binds each SearchBean to a search-result row: icon, name, genre, an optional discount badge,
 * client size, and either up to three label chips or a plain summary. BaseQuickAdapter calls
 * convert for every row it binds, and holders are reused. Each branch therefore sets visibility
 * both ways, so nothing from an earlier item stays in the row.
 */
package com.altebex.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.SearchBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

public class SearchCountAdapter  extends BaseQuickAdapter<SearchBean, BaseViewHolder> implements LoadMoreModule {
    public SearchCountAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchBean item) {
        ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        holder.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_genre_str, item.getGenre_str());
        //显示折扣
        if("2".equals(item.getGame_type())&&!TextUtils.isEmpty(item.getDiscount())&&!"10".equals(item.getDiscount())){
            // The badge shows only for game_type "2" with a non-empty discount other than "10".
            // For example, discount "8" gives "8折", while "10" or a type "1" game hides it.
            holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_zk,item.getDiscount()+"折");
        }else{
            holder.getView(R.id.tv_zk).setVisibility(View.GONE);
        }
        //显示大小
        if("3".equals(item.getGame_type())){
            // Game type "3" (tagged H5 in SearchNameAdapter) shows no size. Other types show
            // client_size with "M" appended, so "120" becomes "120M".
            holder.getView(R.id.tv_client_size).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.tv_client_size).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_client_size, item.getClient_size()+"M");
        }

        //如果标签为空,显示简介
        if(item.getGame_labels()==null||item.getGame_labels().size()==0){
            // A null or empty label list falls back to the summary text and hides the chip row.
            holder.getView(R.id.lin_labs).setVisibility(View.GONE);
            holder.getView(R.id.tv_game_summary).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_game_summary,item.getGame_summary());
        }else{
            holder.getView(R.id.lin_labs).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_game_summary).setVisibility(View.GONE);

            //根据标签数量创建
            LinearLayout lin_labs=holder.getView(R.id.lin_labs);
            // The reused row may still hold chips from a previous item, so they are cleared before
            // new ones are added.
            lin_labs.removeAllViews();
            // At most three chips are built: five labels give three chips, two labels give two.
            int size=3;
            if(item.getGame_labels()==null||item.getGame_labels().size()>=3){
                size=3;
            }else{
                size=item.getGame_labels().size();
            }
            for (int i = 0; i < size; i++) {
                SearchBean.GameLabelsBean gameLabelsBean=item.getGame_labels().get(i);
                // Each chip is a RoundTextView built in code with single-line, end-ellipsized
                // text, orange text on a light fill, 4dp corners, 8dp by 2dp padding and a 5dp
                // right margin.
                RoundTextView textView = new RoundTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(gameLabelsBean.getLabel_name());
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#FF5B1B"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0, DpUtils.dip2px(getContext(),5),0);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                textView.setCornerRadius(DpUtils.dip2px(getContext(),4));
                textView.setPadding(DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),2),DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),2));
                lin_labs.addView(textView);
            }
        }
    }
}
