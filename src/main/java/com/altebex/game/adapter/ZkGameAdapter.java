/*
 * Binds BtGameBean entries to a game row with icon, name, genre, size, summary and a discount
 * badge. Implementing LoadMoreModule lets the list use the library's load-more paging.
 */
package com.altebex.game.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.utils.GlideUtils;

public class ZkGameAdapter extends BaseQuickAdapter<BtGameBean, BaseViewHolder> implements LoadMoreModule {

    public ZkGameAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, BtGameBean item) {
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        // client_size gets "M" appended, so "85" shows as "85M".
        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_genre_str,item.getGenre_str())
                .setText(R.id.tv_client_size,item.getClient_size()+"M")
                .setText(R.id.tv_game_summary,item.getGame_summary());
        //显示折扣
        if(TextUtils.isEmpty(item.getDiscount())||"10".equals(item.getDiscount())){
            // Both visibilities are set on every bind because rows are reused. An empty discount
            // or "10" hides the badge, while "9" shows "9折".
            helper.getView(R.id.tv_zk).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_zk,item.getDiscount()+"折");
        }
    }
}
