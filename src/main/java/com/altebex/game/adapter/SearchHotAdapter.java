/*
 * Binds a hot-search entry (SearchHotBean.SBest) to a row with two title lines and a small type
 * tag.
 */
package com.altebex.game.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.SearchHotBean;
import com.altebex.game.view.round.RoundTextView;

public class SearchHotAdapter extends BaseQuickAdapter<SearchHotBean.SBest, BaseViewHolder> {
    public SearchHotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchHotBean.SBest item) {
        helper.setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_title2,item.getTitle2());
        RoundTextView tv_type=helper.getView(R.id.tv_type);
        // t_type "3" shows a "荐" tag on color c_FF3083 and "2" a "新" tag on c_3079FF. Any other
        // value, null included, hides the tag. Every branch sets visibility again because the
        // holder may carry a previous row's state.
        if("3".equals(item.getT_type())){
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText("荐");
            tv_type.setBackgroungColor(ResCompat.getColor(R.color.c_FF3083));
        }else if("2".equals(item.getT_type())){
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText("新");
            tv_type.setBackgroungColor(ResCompat.getColor(R.color.c_3079FF));
        }else{
            tv_type.setVisibility(View.GONE);
        }
    }
}
