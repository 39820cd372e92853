/*
 * New game screen with three pager pages: first releases, the weekly top 10 and reservations. Each
 * tab gets a custom view, with a bold black title and a visible line when selected and a gray
 * normal title with a hidden line otherwise. The tab listener applies that styling, and addTabView
 * reuses it for the initial state. initData then moves the pager to the "po" extra.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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
import com.altebex.game.base.BaseTitleActivity;
import com.altebex.game.fragment.newgame.NewGameSfFragment;
import com.altebex.game.fragment.newgame.NewGameTopFragment;
import com.altebex.game.fragment.newgame.NewGameYyFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 新游
 */
public class NewGameActivity extends BaseTitleActivity implements TabLayout.OnTabSelectedListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Parallel lists; addTabView reads titles by tab position, so their order must match the
     * fragments.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Unlike the "my game" entry, this entry does not check login.
     */
    public static void toActivity(Context context,int po){
        Intent intent=new Intent(context,NewGameActivity.class);
        intent.putExtra("po",po);
        context.startActivity(intent);
    }
    private int po=0;

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public String getTitleName() {
        return "新游";
    }




    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout.setupWithViewPager(mViewPager);


        fragments.add(new NewGameSfFragment());
        fragments.add(new NewGameTopFragment());
        fragments.add(new NewGameYyFragment());

        titles.add("新游首发");
        titles.add("一周新游top10");
        titles.add("新游预约");


        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(viewPageAdapter);
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.addOnTabSelectedListener(this);
        // Every tab gets a custom view; tab 0 is styled as selected and the others as unselected,
        // before initData moves to po.
        for (int i = 0; i < titles.size(); i++) {
            addTabView(i, 0);

        }


    }

    /**
     * getTabAt needs the tabs to exist already, which holds here because the adapter is set before
     * the loop.
     */
    private void addTabView(int position, int checkPo) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tabview, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText(titles.get(position));
        tab.setCustomView(view);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight=1;
        layoutParams.gravity= Gravity.CENTER;
        // After setCustomView, the parent of the inflated view is the TabView; weight 1 splits the
        // tab strip's width evenly and centres each tab.
        TabLayout.TabView tabView= (TabLayout.TabView) view.getParent();
        tabView.setLayoutParams(layoutParams);

        // checkPo picks the one tab that gets the selected styling; the listener methods are
        // called directly so that both paths style tabs the same way.
        if (position == checkPo) {
            onTabSelected(tab);
        } else {
            onTabUnselected(tab);
        }


    }
    @Override
    public void initData() {
        if (getIntent()!=null){
            po=getIntent().getIntExtra("po",0);
        }
        // When po is not 0, the pager move selects that tab, and the listener restyles it and the
        // previous tab; when po is 0, the styling from initView stays.
        mViewPager.setCurrentItem(po);
    }

    @Override
    public void loadData() {
        loadSuccess();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Relies on the custom view set in addTabView, with its tv_title and line children.
        View customView = tab.getCustomView();
        TextView tvTitle = customView.findViewById(R.id.tv_title);

        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        View line = customView.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tvTitle = customView.findViewById(R.id.tv_title);

        // Unselected titles use the c_9b color resource.
        tvTitle.setTextColor(ResCompat.getColor(R.color.c_9b));
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        View line = customView.findViewById(R.id.line);
        line.setVisibility(View.INVISIBLE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    /**
     * Reselecting a tab changes nothing.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public int getContentView() {
        return R.layout.activity_new_game;
    }
}
