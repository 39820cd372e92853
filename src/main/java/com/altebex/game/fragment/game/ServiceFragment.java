/*
 * Shows two server-opening pages, BT and discount, in a ViewPager linked to a TabLayout with
 * custom title views, opening on the first tab. The fragments and titles lists are parallel, so
 * index i is both a page and its tab. Tab styling follows selection through the TabLayout
 * listener, and the same styling is applied once by hand while the tabs are built.
 */
package com.altebex.game.fragment.game;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.fragment.game.service.ServiceBtGameFragment;
import com.altebex.game.fragment.game.service.ServiceZkGameFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @description： 开服
 */

public class ServiceFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    protected int setContentView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        // Linked before setAdapter so the tabs are created when the adapter is set; addTabView
        // reads them with getTabAt.
        mTabLayout.setupWithViewPager(mViewPager);
        fragments.add(new ServiceBtGameFragment());
        fragments.add(new ServiceZkGameFragment());
        titles.add("BT游戏");
        titles.add("折扣游戏");
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(),fragments,titles);
        mViewPager.setAdapter(adapter);
        // With two pages the limit is 1, so neither page is destroyed while the other is shown.
        mViewPager.setOffscreenPageLimit(fragments.size()-1);
        mTabLayout.addOnTabSelectedListener(this);

        // Spo 0 gives the first tab the selected style and the second the unselected one.
        for (int i = 0;i < titles.size();i++){
            addTabView(i,0);
        }

    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    private void addTabView(int position,int spo){
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tabview,null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));
        // The PX conversion leaves 15 unchanged, so titles are 15 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,15,getResources().getDisplayMetrics()));
        tabAt.setCustomView(view);
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        ((TabLayout.TabView) view.getParent()).setLayoutParams(params);
        if(position == spo){
            onTabSelected(tabAt);
        }else {
            onTabUnselected(tabAt);
        }
    }

    /**
     * Bold, colour c3 and the underline shown.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(ResCompat.getColor(R.color.c3));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        customView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Normal weight, colour c_9b, and the underline hidden while keeping its space.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_title);
        textView.setTextColor(ResCompat.getColor(R.color.c_9b));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        customView.findViewById(R.id.line).setVisibility(View.INVISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
