/*
 * Binds rows for games that can be reserved ahead of launch: icon, name, reservation count, an
 * online text with a fixed fallback, a reserve button styled by game status, and up to three chips
 * from the top labels. Taps on the reserve button reach the host through the child-click id
 * registered in the constructor. convert only shows state and never changes it.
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
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.round.RoundTextView;

public class NewGameYyAdapter extends BaseQuickAdapter<NewGameYyBean, BaseViewHolder> {
    public NewGameYyAdapter(int layoutid) {
        super(layoutid);
        // Only tv_yy is registered, so the reserve button is the only view in the row that
        // forwards taps to the host's child-click listener.
        addChildClickViewIds(R.id.tv_yy);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewGameYyBean item) {
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
        helper.setText(R.id.tv_gamename, item.getGamename())
                .setText(R.id.tv_appointment_count, item.getAppointment_count() + "人已预约");
        // TextUtils.isEmpty is true for both null and the empty string, so either one shows the
        // fixed placeholder text instead of a blank line.
        if (TextUtils.isEmpty(item.getOnline_text())) {
            helper.setText(R.id.tv_online_text, "敬请期待");
        } else {
            helper.setText(R.id.tv_online_text, item.getOnline_text());
        }

        RoundTextView tv_yy = helper.getView(R.id.tv_yy);
        // Game status 1 gives the gray reserved style, and any other value gives the orange
        // reserve style. Border and text color are set in both branches so a recycled button never
        // mixes the two.
        if (item.getGame_status() == 1) {
            tv_yy.setBorderColor(ResCompat.getColor(R.color.c_9b));
            tv_yy.setTextColor(ResCompat.getColor(R.color.c_9b));
            tv_yy.setText("已预约");
        } else {
            tv_yy.setBorderColor(ResCompat.getColor(R.color.c_FE7E3E));
            tv_yy.setTextColor(ResCompat.getColor(R.color.c_FE7E3E));
            tv_yy.setText("预约");
        }


        LinearLayout lin_labs = helper.getView(R.id.lin_labs);
        // Cleared before the null check, so an item without top labels ends with an empty chip row
        // rather than the previous item's chips.
        lin_labs.removeAllViews();

        if (item.getTop_labels() != null) {
            // For a non-null list the count is the smaller of three and its size: two labels give
            // 2, six give 3.
            int labCount = 3;
            if (item.getTop_labels() == null || item.getTop_labels().size() < 3) {
                labCount = item.getTop_labels().size();
            }
            for (int i = 0; i < labCount; i++) {
                NewGameYyBean.TopLabelsBean labBean = item.getTop_labels().get(i);
                RoundTextView textView = new RoundTextView(getContext());
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(labBean.getLabel_name());
                textView.setTextSize(10);
                textView.setTextColor(Color.parseColor("#FF5B1B"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
                textView.setLayoutParams(lp);
                textView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                textView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
                textView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));
                lin_labs.addView(textView);
            }
        }
    }
}
