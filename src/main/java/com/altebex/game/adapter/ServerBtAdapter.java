/*
 * Binds ServerBean entries to a server-opening list whose rows are grouped under time headers.
 * Each row formats its begintime with TimeUtils and compares it with the previous item in
 * getData() to decide whether its own header shows. Rows with the same start minute therefore need
 * to sit next to each other.
 */
package com.altebex.game.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;

public class ServerBtAdapter extends BaseQuickAdapter<ServerBean, BaseViewHolder> implements LoadMoreModule {
    public ServerBtAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ServerBean item) {
        // begintime must parse as a long, or Long.parseLong throws. The day value feeds the today
        // check, and day_h, at minute precision, feeds grouping.
        String day= TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"MM-dd");
        String day_h=TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"MM-dd HH:mm");
        // The first row always has a header. If its month-day matches today's, it reads "今日 " plus
        // the time; otherwise it shows month-day and time.
        if(helper.getLayoutPosition()==0){
            helper.getView(R.id.lin_title).setVisibility(View.VISIBLE);
            if(day.equals(TimeUtils.getDateToString(System.currentTimeMillis(),"MM-dd"))){
                //是当天
                helper.setText(R.id.tv_time,"今日 "+ TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"HH:mm"));
            }else{
                helper.setText(R.id.tv_time,TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"MM-dd  HH:mm"));
            }
        } else{
            // Assumes layout position equals the data index. Starts of 10:00, 10:00 and 11:00 give
            // header shown, hidden, shown.
            String cday_h=TimeUtils.getDateToString(Long.parseLong(getData().get(helper.getLayoutPosition()-1).getBegintime()),"MM-dd HH:mm");
            if(day_h.equals(cday_h)){
                helper.getView(R.id.lin_title).setVisibility(View.GONE);
            }else{
                helper.getView(R.id.lin_title).setVisibility(View.VISIBLE);
                if(day.equals(TimeUtils.getDateToString(System.currentTimeMillis(),"MM-dd"))){
                    //是当天
                    helper.setText(R.id.tv_time,"今日 "+ TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"HH:mm"));
                }else{
                    helper.setText(R.id.tv_time,TimeUtils.getDateToString(Long.parseLong(item.getBegintime()),"MM-dd  HH:mm"));
                }

            }
        }

        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        // The pay rate is shown as "充值比例1:" followed by payrate, for example "充值比例1:100".
        helper.setText(R.id.tv_gamename,item.getGamename())
                .setText(R.id.tv_servername,item.getServername())
                .setText(R.id.tv_genre_str,item.getGenre_str())
                .setText(R.id.tv_payrate,"充值比例1:"+item.getPayrate());
    }
}
