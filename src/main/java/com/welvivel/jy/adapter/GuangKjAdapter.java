/*
 * Binds a GameKjBean to a row holding only a rounded game icon and a title; the icon URL is loaded
 * through GlideUtils.loadCirleImg with the general placeholder.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.GameKjBean;
import com.welvivel.jy.utils.GlideUtils;

/**
 * LoadMoreModule enables the library's load-more paging support for this list.
 */
public class GuangKjAdapter extends BaseQuickAdapter<GameKjBean, BaseViewHolder> implements LoadMoreModule {
    public GuangKjAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameKjBean item) {
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadCirleImg(item.getPic(), iv_gameicon, R.drawable.trade588_ic_place_holder, 10);
        helper.setText(R.id.tv_title, item.getTitle())
        ;
    }
}
