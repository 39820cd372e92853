/*
 * Shows notices as icon, title and publish time; implementing LoadMoreModule makes the base
 * adapter supply load-more paging for this list.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.NoticeBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;

public class NoticeAdapter  extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {
    public NoticeAdapter(int layoutid) {
        super(layoutid);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        GlideUtils.loadImg(item.getIcon(), iv_icon, R.drawable.ic_place_holder_game);
        // fabutime is a numeric string read with Long.parseLong and formatted as year-month-day
        // hour:minute after a fixed label, so non-numeric text throws NumberFormatException.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_fabutime, "发布时间：" + TimeUtils.getDateToString(Long.parseLong(item.getFabutime()), "yyyy-MM-dd HH:mm"));
    }

}
