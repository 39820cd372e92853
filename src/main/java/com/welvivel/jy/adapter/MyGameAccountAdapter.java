/*
 * Shows a stored game account per row: icon, game name, platform and server with fixed Chinese
 * prefixes, and the username and password as plain text. The two copy views are registered as
 * child clicks in the constructor, so the screen that owns this adapter does the copying through
 * its item-child listener.
 */
package com.welvivel.jy.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.MyUsernumBean;
import com.welvivel.jy.utils.GlideUtils;

public class MyGameAccountAdapter extends BaseQuickAdapter<MyUsernumBean, BaseViewHolder> implements LoadMoreModule {
    public MyGameAccountAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_copy_account, R.id.tv_copy_pass);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyUsernumBean item) {
        ImageView iv_gameicon=helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(),iv_gameicon,R.drawable.trade588_ic_place_holder_game);

        // The prefixes are joined by string concatenation, so a null platform or server name
        // appears as the text "null".
        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_platname,"客户端：安卓-"+item.getPlatname())
                .setText(R.id.tv_servername,"区服："+item.getServername())
                .setText(R.id.tv_username,item.getUsername())
                .setText(R.id.tv_password,item.getPassword())
        ;

    }
}
