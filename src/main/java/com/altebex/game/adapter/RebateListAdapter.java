/*
 * Lists rebate game rows with icon, name, recharge time, usable total and a remaining-time text,
 * plus an apply button whose taps reach the host's child-click listener. The host drives the
 * countdown by calling countDown, which lowers every item's rest time and redraws the list.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;

public class RebateListAdapter extends BaseQuickAdapter<RebateGameBean, BaseViewHolder> {
    public RebateListAdapter(int layoutid) {
        super(layoutid);
        addChildClickViewIds(R.id.tv_apply);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateGameBean item) {

        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_day_time, "充值时间：" + item.getDay_time())
                .setText(R.id.tv_usable_total, item.getUsable_total() + "元");


        // The rest time is formatted on every bind, so the text always follows the value countDown
        // last stored.
        helper.setText(R.id.tv_rest_time, TimeUtils.timeConversion(item.getRest_time()));

    }

    /**
     * Each call lowers every item's rest_time by 1 and then redraws the whole list, so 120 becomes
     * 119. Values are not stopped at zero, and they keep falling for as long as calls continue.
     */
    public void countDown() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setRest_time(getData().get(i).getRest_time() - 1);
        }
        notifyDataSetChanged();
    }

}
