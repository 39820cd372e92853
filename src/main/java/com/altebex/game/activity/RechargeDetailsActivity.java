/*
 * Shows recharge details as two swipeable tabs, income and expenditure, each page being its own
 * fragment. The fragment list and the title list are filled in the same order, so index 0 pairs
 * the first fragment with the first title and index 1 the second. The activity has no presenter,
 * because getPersenter returns null, and no data to load; loadData only reports success.
 */
package com.altebex.game.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.altebex.game.R;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.fragment.recharge.ExpenditureFragment;
import com.altebex.game.fragment.recharge.IncomeFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值明细界面
 */
public class RechargeDetailsActivity extends BaseTitleActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel lists: ViewPageAdapter gets both, and the fragment and title at the same index form
     * one tab.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_recharge_details;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getTitleName() {
        return "充值明细";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Linked before the adapter is set; the TabLayout picks up tabs from the adapter once it
        // is attached a few lines below.
        mTabLayout.setupWithViewPager(mViewPager);

        fragments.add(new IncomeFragment());
        fragments.add(new ExpenditureFragment());

        titles.add("收入");
        titles.add("支出");
        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // With two pages, size minus one is 1, so the neighbouring page stays alive and switching
        // tabs does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        loadSuccess();
    }
}
