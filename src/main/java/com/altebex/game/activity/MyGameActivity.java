/*
 * Three-page pager with tabs for games, gift packs and coupons. toActivity checks the login state
 * and passes the page to open as the "po" extra. initView builds the pages and titles, and
 * initData then moves the pager to that page, so initView must run first.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.altebex.game.R;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.fragment.mygame.MyCardFragment;
import com.altebex.game.fragment.mygame.MyCouponFragment;
import com.altebex.game.fragment.mygame.MyGameFragment;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.MMkvUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的游戏
 */
public class MyGameActivity extends BaseTitleActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel lists: the title at index i is shown for the fragment at index i, so both must be
     * added in the same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * po selects the page, 0 to 2; logged-out users are sent to LoginActivity and the extra is
     * dropped.
     */
    public static void toActivity(Context context,int po){
        if (MMkvUtils.isLogin()){
            Intent intent=new Intent(context,MyGameActivity.class);
            intent.putExtra("po",po);
            context.startActivity(intent);
        }else {
            LoginActivity.toActivity(context);
        }

    }
    /**
     * Page to open, defaulting to the first.
     */
    private int po=0;

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getTitleName() {
        return "我的游戏";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // The tabs take their labels from the adapter's titles once the adapter is set below.
        mTabLayout.setupWithViewPager(mViewPager);


        fragments.add(new MyGameFragment());
        fragments.add(new MyCardFragment());
        fragments.add(new MyCouponFragment());

        titles.add("我的游戏");
        titles.add("我的礼包");
        titles.add("我的礼券");


        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(viewPageAdapter);
        // With three pages the limit is 2, which keeps every page alive so switching does not
        // recreate fragments.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            // A missing extra gives 0; ViewPager clamps an out-of-range index to the valid page
            // range.
            po=getIntent().getIntExtra("po",0);
        }
        mViewPager.setCurrentItem(po);
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_my_game;
    }
}
