/*
 * Shows a list of image URL strings, one per row, each loaded into R.id.iv_img via GlideUtils with
 * the general placeholder drawable; the row carries no other data.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.utils.GlideUtils;

public class DiaplayChartAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DiaplayChartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView iv_img=helper.getView(R.id.iv_img);
        GlideUtils.loadImg(item,iv_img,R.drawable.trade588_ic_place_holder);

    }
}
