/*
 * Binds each coupon into a pageable row and styles the whole row by the adapter-wide type field,
 * so every row in one list shares a single state. Type 1 uses the active background, icon and
 * coloured texts with the stamp hidden. Types 2 and 3 share one greyed style and differ only in
 * the stamp image they show. The tv_use_fs view is registered for child clicks so the host screen
 * handles its taps.
 */
package com.altebex.game.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.bean.MyCouponBean;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponBean, BaseViewHolder> implements LoadMoreModule {
    private int type = 1;//1,2已兑换，3已过期

    public MyCouponAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.tv_use_fs);

    }

    public int getType() {
        return type;
    }

    /**
     * Only stores the value and does not call notifyDataSetChanged, so rows already on screen keep
     * their old style until they are bound again or the list is refreshed.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCouponBean myCouponBean) {
        // amount is joined to an empty string so that its value reaches setText as text.
        holder.setText(R.id.tv_amount, myCouponBean.getAmount() + "").setText(R.id.tv_use_cdt, myCouponBean.getUse_cdt()).setText(R.id.tv_coupon_name, myCouponBean.getCoupon_name()).setText(R.id.tv_expiry, myCouponBean.getExpiry()).setText(R.id.tv_range, myCouponBean.getRange());
        LinearLayout linearLayout = holder.getView(R.id.lin_left_top);
        ImageView iv_djq = holder.getView(R.id.iv_djq);
        ImageView iv_ygq = holder.getView(R.id.iv_ygq);
        TextView tv_coupon_name = holder.getView(R.id.tv_coupon_name);
        TextView tv_use_fs = holder.getView(R.id.tv_use_fs);
        TextView tv_expiry = holder.getView(R.id.tv_expiry);
        TextView tv_range = holder.getView(R.id.tv_range);
        TextView tv_dian1 = holder.getView(R.id.tv_dian1);
        TextView tv_dian2 = holder.getView(R.id.tv_dian2);

        // Each branch sets every styled view, so a recycled row fully takes the current state. A
        // type outside 1 to 3 sets none of them and leaves whatever styling the recycled view last
        // had.
        if (type == 1) {
            linearLayout.setBackgroundResource(R.mipmap.icon_my_coupon_bg);
            iv_djq.setImageResource(R.mipmap.icon_my_coupon_quan1);
            iv_ygq.setVisibility(View.GONE);
            tv_coupon_name.setTextColor(ResCompat.getColor(R.color.c_212122));
            tv_use_fs.setTextColor(ResCompat.getColor(R.color.c_45BBF0));
            tv_expiry.setTextColor(ResCompat.getColor(R.color.c_9b));
            tv_range.setTextColor(ResCompat.getColor(R.color.c_9b));
            tv_dian1.setTextColor(ResCompat.getColor(R.color.c_9b));
            tv_dian2.setTextColor(ResCompat.getColor(R.color.c_9b));
        } else if (type == 2) {
            // The greyed style swaps the background and icon and turns all six texts to the same
            // dim colour.
            linearLayout.setBackgroundResource(R.mipmap.icon_my_coupon_bg2);
            iv_djq.setImageResource(R.mipmap.icon_my_coupon_quan2);
            iv_ygq.setVisibility(View.VISIBLE);
            iv_ygq.setImageResource(R.mipmap.icon_my_coupon_used);
            tv_coupon_name.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_use_fs.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_expiry.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_range.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_dian1.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_dian2.setTextColor(ResCompat.getColor(R.color.c_dc));
        } else if (type == 3) {
            // Differs from type 2 only in the stamp image shown in iv_ygq.
            linearLayout.setBackgroundResource(R.mipmap.icon_my_coupon_bg2);
            iv_djq.setImageResource(R.mipmap.icon_my_coupon_quan2);
            iv_ygq.setVisibility(View.VISIBLE);
            iv_ygq.setImageResource(R.mipmap.icon_my_coupon_ygq);
            tv_coupon_name.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_use_fs.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_expiry.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_range.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_dian1.setTextColor(ResCompat.getColor(R.color.c_dc));
            tv_dian2.setTextColor(ResCompat.getColor(R.color.c_dc));
        }


    }

}
