/*
 * Binds each message into a row with title, body and formatted time. The tv_kefu view is
 * registered for child clicks so the host screen handles its taps.
 */
package com.altebex.game.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.MessageVo;
import com.altebex.game.utils.TimeUtils;

public class MessageKefuAdapter extends BaseQuickAdapter<MessageVo, BaseViewHolder> {
    public MessageKefuAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_kefu);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageVo messageVo) {
        // Long.parseLong throws on a null or non-numeric add_time; the parsed value is shown with
        // the pattern MM-dd HH:mm.
        holder.setText(R.id.tv_title, messageVo.getTitle()).setText(R.id.tv_msg, messageVo.getMsg()).setText(R.id.tv_add_time, TimeUtils.getDateToString(Long.parseLong(messageVo.getAdd_time()), "MM-dd HH:mm"));
    }

}
