/*
 * Shows rebate application records with the game's icon, name, recharge time and usable total,
 * then a status pill. The pill's text, background, border, text color and trailing arrow image
 * depend on the record's status code. Every branch sets text, background, text color and image, so
 * a recycled row carries nothing over from the previous record.
 */
package com.altebex.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.base.RebateApplyRecordBean;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundLinearLayout;

public class RebateRecordAdapter extends BaseQuickAdapter<RebateApplyRecordBean, BaseViewHolder> {
    public RebateRecordAdapter(int layoutid) {
        super(layoutid);
    }

    @Override
    protected void convert(BaseViewHolder helper, RebateApplyRecordBean item) {

        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_day_time, "充值时间：" + item.getDay_time())
                .setText(R.id.tv_usable_total, item.getUsable_total() + "元");

        RoundLinearLayout lin_state = helper.getView(R.id.lin_state);
        TextView tv_state = helper.getView(R.id.tv_state);
        ImageView iv_more = helper.getView(R.id.iv_more);
        // Resets the border width to 0 before the status branches, so only status 1, which sets
        // width 1, draws an outline; other statuses would otherwise keep a border left on a
        // recycled row.
        lin_state.setBorderColor(ResCompat.getColor(R.color.c_FE7E3E), 0);
        // Status codes map as follows: 1 gives a white pill with an orange outline, -2 and -1 give
        // a gray pill with gray text, and 2 gives a solid orange pill with white text. Any other
        // value, including 0, falls through to the last branch.
        if (item.getStatus() == 1) {
            //         待受理
            tv_state.setText("等待受理");
            lin_state.setBackgroungColor(ResCompat.getColor(R.color.white));
            lin_state.setBorderColor(ResCompat.getColor(R.color.c_FE7E3E), 1);
            tv_state.setTextColor(ResCompat.getColor(R.color.c_FE7E3E));
            iv_more.setImageResource(R.mipmap.icon_rebate_apply_recod_more1);
        } else if (item.getStatus() == -2) {
            // Status -2 and -1 share the background, text color and arrow image and differ only in
            // their text.
            tv_state.setText("申请失败");
            lin_state.setBackgroungColor(ResCompat.getColor(R.color.c_f5));
            tv_state.setTextColor(ResCompat.getColor(R.color.c_9b));
            iv_more.setImageResource(R.mipmap.icon_rebate_apply_recod_more2);

        } else if (item.getStatus() == 2) {
            //受理中
            tv_state.setText("受理中");
            lin_state.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            tv_state.setTextColor(ResCompat.getColor(R.color.white));
            iv_more.setImageResource(R.mipmap.icon_rebate_apply_recod_more3);

        } else if (item.getStatus() == -1) {
            tv_state.setText("已撤回");
            lin_state.setBackgroungColor(ResCompat.getColor(R.color.c_f5));
            tv_state.setTextColor(ResCompat.getColor(R.color.c_9b));
            iv_more.setImageResource(R.mipmap.icon_rebate_apply_recod_more2);

        } else {
//          已发放
            tv_state.setText("已发放");
            // Reached by every status other than 1, -2, 2 and -1, so any new code from the server
            // is shown with this style and with the same arrow image as status 1.
            lin_state.setBackgroungColor(ResCompat.getColor(R.color.c_FFF3F3));
            tv_state.setTextColor(ResCompat.getColor(R.color.c_FE7E3E));
            iv_more.setImageResource(R.mipmap.icon_rebate_apply_recod_more1);

        }


    }

}
