/*
 * Binds one row per NewGameSfBean.CouponData, showing the nested game info (icon, name, player
 * count, launch date), up to three outlined label chips, and the first two coupons in two fixed
 * slots. The two claim buttons are reported through the base adapter's child-click mechanism, so
 * the hosting screen decides what a claim does. convert itself only shows each coupon's status on
 * those buttons and never changes any data.
 */
package com.altebex.game.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.round.RoundTextView;

public class NewGameSfZlAdapter extends BaseQuickAdapter<NewGameSfBean.CouponData, BaseViewHolder> {
    public NewGameSfZlAdapter(int layoutid) {
        super(layoutid);

        // Registering both claim button ids lets the host's child-click listener receive taps on
        // either slot, and the listener tells them apart by view id.
        addChildClickViewIds(R.id.tv_get1, R.id.tv_get2);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGameSfBean.CouponData item) {
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameinfo().getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        // Appointment_begintime is a numeric string passed to Long.parseLong, so non-numeric text
        // throws NumberFormatException here; the parsed value is formatted as month and day and
        // followed by a fixed suffix.
        helper.setText(R.id.tv_gamename, item.getGameinfo().getGamename())
                .setText(R.id.tv_play_count, item.getGameinfo().getPlay_count() + "人在玩")
                .setText(R.id.tv_appointment_begintime, TimeUtils.getDateToString(Long.parseLong(item.getGameinfo().getAppointment_begintime()), "MM月dd日") + "上线");
        LinearLayout lin_labs = helper.getView(R.id.lin_labs);
        // Rows are recycled, so chips from an earlier item are removed before new ones are added;
        // without this, labels would pile up while scrolling.
        lin_labs.removeAllViews();
        // labCount ends as the smaller of three and the label count, and a null list counts as
        // zero: five labels give 3, two give 2, null gives 0.
        int labCount = 3;
        if (item.getGameinfo().getGame_labels() == null || item.getGameinfo().getGame_labels().size() < 3) {
            labCount = item.getGameinfo().getGame_labels() == null ? 0 : item.getGameinfo().getGame_labels().size();
        }
        for (int i = 0; i < labCount; i++) {
            NewGameSfBean.CouponData.GameinfoBean.GameLabelsBean labBean = item.getGameinfo().getGame_labels().get(i);
            // Each chip is built in code as a single-line, end-ellipsized, outlined pill with a
            // 5dp right margin; every size goes through DpUtils.dip2px so it scales with screen
            // density.
            RoundTextView textView = new RoundTextView(getContext());
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(labBean.getLabel_name());
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#9B9B9B"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
            textView.setLayoutParams(lp);
            textView.setBorderColor(ResCompat.getColor(R.color.c_9b), DpUtils.dip2px(getContext(), 0.5f));
            textView.setCornerRadius(DpUtils.dip2px(getContext(), 8));
            textView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));
            lin_labs.addView(textView);
        }

        // Slot 1 uses coupon index 0 and is filled only when the list has at least one entry.
        if (item.getCoupon_list().size() >= 1) {
            helper.setText(R.id.tv_amount1, item.getCoupon_list().get(0).getAmount() + "")
                    .setText(R.id.tv_coupon_name1, item.getCoupon_list().get(0).getCoupon_name())
                    .setText(R.id.tv_remain_days1, item.getCoupon_list().get(0).getRemain_days());
            RoundTextView tv_get1 = helper.getView(R.id.tv_get1);
            // A status of 10 shows "已领取" in the gray color, and any other value shows the two-line
            // claim prompt in the red color.
            if (item.getCoupon_list().get(0).getStatus() == 10) {
                tv_get1.setText("已领取");
                tv_get1.setTextColor(ResCompat.getColor(R.color.c_9b));
            } else {
                tv_get1.setText("立即\n领取");
                tv_get1.setTextColor(ResCompat.getColor(R.color.c_FF4747));
            }
        }
        // Slot 2 mirrors slot 1 for coupon index 1, so a single coupon leaves slot 2 as it was,
        // and coupons past the second are not shown.
        if (item.getCoupon_list().size() >= 2) {
            helper.setText(R.id.tv_amount2, item.getCoupon_list().get(1).getAmount() + "")
                    .setText(R.id.tv_coupon_name2, item.getCoupon_list().get(1).getCoupon_name())
                    .setText(R.id.tv_remain_days2, item.getCoupon_list().get(1).getRemain_days());
            RoundTextView tv_get2 = helper.getView(R.id.tv_get2);
            if (item.getCoupon_list().get(1).getStatus() == 10) {
                tv_get2.setText("已领取");
                tv_get2.setTextColor(ResCompat.getColor(R.color.c_9b));
            } else {
                tv_get2.setText("立即\n领取");
                tv_get2.setTextColor(ResCompat.getColor(R.color.c_FF4747));
            }
        }

    }
}
