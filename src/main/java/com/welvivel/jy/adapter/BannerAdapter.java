/*
 * Binds each image URL string in the list to the row's R.id.image view, passing it to
 * GlideUtils.loadImg together with a vertical placeholder drawable.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.utils.GlideUtils;

public class BannerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BannerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView mImageView = helper.getView(R.id.image);
        GlideUtils.loadImg(item, mImageView, R.drawable.trade588_ic_placeholder_vertical);
    }
}
