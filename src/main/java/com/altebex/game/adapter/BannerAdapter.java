/*
 * Binds each banner image URL string to the item's ImageView through GlideUtils, using a vertical
 * placeholder.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.utils.GlideUtils;

/**
 * @explain 轮播图
 */
public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BannerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        ImageView view=holder.getView(R.id.image);
        GlideUtils.loadImg(item,view, R.drawable.ic_placeholder_vertical);
    }
}
