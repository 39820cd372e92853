/*
 * Shows one hot-search game per row with its name and icon; the icon goes through the two-argument
 * GlideUtils.loadImg, which takes no placeholder drawable.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.SelecthotBean;
import com.welvivel.jy.utils.GlideUtils;

public class SearchHotGameAdapter extends BaseQuickAdapter<SelecthotBean, BaseViewHolder> {
    public SearchHotGameAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SelecthotBean item) {
        helper.setText(R.id.tv_gamename,item.getGamename());
        ImageView iv_gameicon=helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(),iv_gameicon);

    }
}
