/*
 * Adds two views to the home recommend container: an image banner fed by the slider list, then a
 * row of navigation shortcuts. init stores the context, the owning HomeFragment, the container and
 * the list, then initView builds both views in order. The banner is added first and the navigation
 * row last, so the banner comes first among the container's children. Banner taps go through the
 * shared JSON jump handler. Each shortcut either opens a fixed screen or calls back into the
 * parent fragment.
 */
package com.altebex.game.help.home.recommend;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.altebex.game.R;
import com.altebex.game.activity.GameSpecialActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.VipMemberActivity;
import com.altebex.game.adapter.ImageAdapter;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.fragment.main.HomeFragment;
import com.altebex.game.utils.MMkvUtils;

import java.util.List;

public class HomeRecommendBannerHelp {

    private Context mContext;
    private HomeFragment mParent;
    private ViewGroup mContentView;

    private List<HomeRecommendBean.SliderList> list;

    public void init(Context mContext, HomeFragment mParent, ViewGroup mContentView, List<HomeRecommendBean.SliderList> list) {

        this.mContext = mContext;
        this.mParent = mParent;
        this.mContentView = mContentView;


        this.list = list;

        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_banner, null);
        // add view
        mContentView.addView(view);
        // banner
        Banner banner = view.findViewById(R.id.banner);
        // set adapter
        banner.setAdapter(new ImageAdapter(list));
        // set click listener
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The banner supplies the page position, which indexes the same list given to
                // ImageAdapter. The bean goes to AppJumpAction as JSON, and mContext must be an
                // Activity for the cast.
                new AppJumpAction((Activity) mContext).jumpAction(new Gson().toJson(list.get(position)));
            }
        });


        View navigationView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_navigation, null);


        navigationView.findViewById(R.id.tv_xy).setOnClickListener(view1 -> {
            // Login is checked on each tap, not when the view is built, so a login made after the
            // section exists is picked up.
            if (MMkvUtils.isLogin()) {
                // 已经登陆
                VipMemberActivity.toActivity(mContext);
            } else {
                // 没有登陆 ，去登陆
                LoginActivity.toActivity(mContext);
            }
        });


        // 礼券
        navigationView.findViewById(R.id.tv_lq).setOnClickListener(view1 -> {
            // Opens GameSpecialActivity with a fixed id string; the tv_rw shortcut below passes a
            // different one.
            GameSpecialActivity.toActivity(mContext, "85");
        });

        // 任务
        navigationView.findViewById(R.id.tv_rw).setOnClickListener(view1 -> {
            GameSpecialActivity.toActivity(mContext, "87");
        });

        // 月卡
        navigationView.findViewById(R.id.tv_yk).setOnClickListener(view1 -> {
            // Calls back into the owning fragment, which is why init takes a HomeFragment and not
            // just a context.
            mParent.showCouponFragment();
        });

        // Added after the banner, so it follows the banner among the container's children.
        mContentView.addView(navigationView);


    }
}
