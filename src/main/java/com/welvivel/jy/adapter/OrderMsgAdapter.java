/*
 * Renders an order message with its title, content, formatted log time and the game name from the
 * optional remark; the copy-URL and info views are child-click targets for the host.
 */
package com.welvivel.jy.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.OrderMsgBean;
import com.welvivel.jy.utils.TimeUtils;

public class OrderMsgAdapter extends BaseQuickAdapter<OrderMsgBean, BaseViewHolder> {
    public OrderMsgAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_copy_url, R.id.tv_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderMsgBean item) {

        helper.setText(R.id.tv_msgtitle, item.getMsgtitle())
                .setText(R.id.tv_msgcontent, item.getMsgcontent())
                .setText(R.id.tv_logtime, TimeUtils.getDateToString(Long.parseLong(item.getLogtime()), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_game_name, item.getRemark() == null ? "" : item.getRemark().getGamename());
        // Page type "5" hides the info view. Calling equals on the literal tolerates a null
        // page_type, and the else branch restores visibility for recycled holders.
        if ("5".equals(item.getPage_type())) {
            helper.getView(R.id.tv_info).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tv_info).setVisibility(View.VISIBLE);
        }
    }
}
