/*
 * Shows a horizontal strip of coupon cards from a list of NewGameSfBean.CouponData, using
 * NewGameSfZlAdapter inside the section layout. Tapping a card opens GameDetailsActivity with its
 * gameinfo id and name. Tapping tv_get1 or tv_get2 claims the card's first or second coupon. A
 * claim opens LoginActivity when the user is not logged in, shows a toast when that coupon's
 * status is 10, and otherwise passes the coupon id to the OnGetCouponListener given to init, which
 * performs the claim.
 */
package com.altebex.game.help.newgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.adapter.NewGameSfZlAdapter;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class NewGameSfHelp {
    private Context mContext;
    private ViewGroup mContentView;

    private RecyclerView mRecyclerView;

    private List<NewGameSfBean.CouponData> list;
    private NewGameSfZlAdapter sfAdapter;

    /**
     * May be null, in which case a claim tap that passes both checks does nothing.
     */
    private OnGetCouponListener onGetCouponListener;

    public void init(Context context, ViewGroup contentView, List<NewGameSfBean.CouponData> list, OnGetCouponListener onGetCouponListener) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        this.onGetCouponListener = onGetCouponListener;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_game_sf_zl, null);
        mContentView.addView(view);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // A single row of cards that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        sfAdapter = new NewGameSfZlAdapter(R.layout.item_new_game_sf_zl);
        mRecyclerView.setAdapter(sfAdapter);
        sfAdapter.setList(list);

        sfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NewGameSfBean.CouponData bean = (NewGameSfBean.CouponData) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, bean.getGameinfo().getGameid(), bean.getGameinfo().getGamename());
            }
        });
        sfAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the CouponData whose child view was tapped; the view id selects
                // which coupon of the card is meant.
                NewGameSfBean.CouponData bean = (NewGameSfBean.CouponData) adapter.getItem(position);
                //领取券
                if (view.getId() == R.id.tv_get1) {
                    // The login check runs before the status check, so a logged-out user goes to
                    // login even for a coupon already claimed.
                    if (!MMkvUtils.isLogin()) {
                        LoginActivity.toActivity(mContext);
                        return;
                    }
                    // tv_get1 maps to index 0 of coupon_list, so the list must hold at least one
                    // coupon, or get(0) throws IndexOutOfBoundsException.
                    if (bean.getCoupon_list().get(0).getStatus() == 10) {
                        ToastUtils.show("已领取");
                        return;
                    }
                    if (onGetCouponListener != null) {
                        onGetCouponListener.onGetCoupon(bean.getCoupon_list().get(0).getCoupon_id());
                    }
                } else if (view.getId() == R.id.tv_get2) {
                    if (!MMkvUtils.isLogin()) {
                        LoginActivity.toActivity(mContext);
                        return;
                    }
                    // tv_get2 maps to index 1, so the list must hold at least two coupons for this
                    // button.
                    if (bean.getCoupon_list().get(1).getStatus() == 10) {
                        ToastUtils.show("已领取");
                        return;
                    }
                    if (onGetCouponListener != null) {
                        onGetCouponListener.onGetCoupon(bean.getCoupon_list().get(1).getCoupon_id());
                    }
                }
            }
        });
    }


    public interface OnGetCouponListener {

        /**
         * Receives the coupon_id of the tapped coupon, only after the login and status checks
         * pass.
         */
        void onGetCoupon(String couponId);
    }
}
