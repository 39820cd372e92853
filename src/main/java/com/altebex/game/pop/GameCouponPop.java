/*
 * A popup listing a game's coupons with a claim button on each row. The list arrives through the
 * constructor, or later through setData, which also refreshes the adapter once onCreate has built
 * it. Tapping a row's claim button passes the coupon id to the listener unless that coupon's
 * status is 10, which the adapter also draws grey as claimed. The popup never changes a status
 * itself, so a claimed state appears only after new data comes in through setData.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ResCompat;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

/**
 * 游戏代金券列表
 */
public class GameCouponPop extends CenterPopupView {
    /**
     * Holds the data until onCreate creates the adapter, so data given early is still shown.
     */
    private List<GameCouponBean> list;
    private OnGetCouponListener onGetCouponListener;
    private CouponAdapter adapter;

    public GameCouponPop(@NonNull Context context, List<GameCouponBean> list, OnGetCouponListener listener) {
        super(context);
        this.list = list;
        onGetCouponListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_coupon;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setList(list);
        // Fires only for views registered with addChildClickViewIds, which here is the tv_get
        // button.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            GameCouponBean bean = adapter.getItem(position);
            // Status 10 rows are skipped, so tapping an already claimed coupon does nothing; a
            // null listener also means nothing happens.
            if (bean.getStatus() != 10 && onGetCouponListener != null) {
                onGetCouponListener.getCoupon(bean.getCoupon_id());
            }
        });
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<GameCouponBean> list) {
        this.list = list;
        // Before onCreate the adapter is null, so only the field is updated and onCreate shows it
        // later.
        if (adapter != null) adapter.setList(list);
    }

    public interface OnGetCouponListener {
        void getCoupon(String couponId);
    }

    private static class CouponAdapter extends BaseQuickAdapter<GameCouponBean, BaseViewHolder> {
        CouponAdapter() {
            super(R.layout.item_game_coupon);
            // Registers the button so its clicks reach the popup's child-click listener.
            addChildClickViewIds(R.id.tv_get);
        }

        @Override
        protected void convert(BaseViewHolder holder, GameCouponBean item) {
            // The amount is turned into text by concatenating it with an empty string.
            holder.setText(R.id.tv_amount, item.getAmount() + "")
                    .setText(R.id.tv_coupon_name, item.getCoupon_name())
                    .setText(R.id.tv_remain_days, item.getRemain_days());
            RoundTextView tvGet = holder.getView(R.id.tv_get);
            // Uses the same status test as the click handler, so grey rows are exactly the ones
            // that ignore taps.
            if (item.getStatus() == 10) {
                tvGet.setText("已领取");
                tvGet.setBackgroungColor(ResCompat.getColor(R.color.c_9b));
            } else {
                tvGet.setText("领取");
                tvGet.setBackgroungColor(ResCompat.getColor(R.color.c_FF5B1B));
            }
        }
    }
}
