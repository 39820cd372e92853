/*
 * Hosts a two-page ViewPager (genre classification and server openings) with a TabLayout whose
 * tabs use a custom title view, restyled on every selection change. Callers can configure it
 * before its views exist. setBackView picks the visibility of the back button that initView
 * applies. setChangeGener stores a page-change event that reaches the classification page either
 * at once or when initView creates that page. It has no presenter; the search icon opens
 * SearchActivity and the back icon finishes the host activity.
 */
package com.altebex.game.fragment.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.activity.SearchActivity;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.fragment.game.ClassificationFragment;
import com.altebex.game.fragment.game.ServiceFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GameFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Kept apart from the fragments list so that genre-change events can reach this page; it is
     * null until initView runs.
     */
    private ClassificationFragment classificationFragment;
    private ChangePageEvent changePageEvent;
    /**
     * Read only in initView, so setBackView has an effect only when called before the view is
     * built; the default hides the back button.
     */
    private int visibility = View.GONE;

    public void setBackView(int visibility){
        this.visibility = visibility;
    }

    /**
     * Works in either order relative to initView. Before it, the event is only stored and initView
     * forwards it; after it, changeGener forwards it at once.
     */
    public void setChangeGener(ChangePageEvent changePageEvent) {
        this.changePageEvent = changePageEvent;
        changeGener();
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        findViewById(R.id.iv_game_back).setVisibility(visibility);
        findViewById(R.id.iv_game_back).setOnClickListener(view -> mActivity.finish());
        // Binding the pager before the adapter is set lets TabLayout build its tabs from the
        // adapter's titles, which is why addTabView below finds a tab at each index.
        mTabLayout.setupWithViewPager(mViewPager);
        fragments.add(classificationFragment = new ClassificationFragment());
        fragments.add(new ServiceFragment());
        titles.add("分类");
        titles.add("开服");
        ViewPageAdapter fragmentPagerAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(fragmentPagerAdapter);
        // With two pages the limit is 1, so both pages stay alive and keep their state while the
        // user switches between them.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.addOnTabSelectedListener(this);
        // Index 0 is passed as the selected one, so the first tab starts bold and black and the
        // second starts grey and normal.
        for (int i = 0; i < titles.size(); i++) {
            addTabView(i, 0);
        }
        if (changePageEvent != null)
            classificationFragment.setChangeGener(changePageEvent);
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    private void addTabView(int i, int selectIndex) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
        // The custom tab layout must contain tv_title and line, because both callbacks look them
        // up.
        View mPointView = LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tabview, null);
        TextView tv_title = mPointView.findViewById(R.id.tv_title);
        tv_title.setText(titles.get(i));
        tabAt.setCustomView(mPointView);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        // After setCustomView the tab's own view is the parent of the custom view; giving it
        // weight 1 spreads the tabs evenly across the row.
        TabLayout.TabView parentView = (TabLayout.TabView) mPointView.getParent();
        parentView.setLayoutParams(params);
        if (i == selectIndex) {
            onTabSelected(tabAt);
        } else {
            onTabUnselected(tabAt);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so this sets 17sp; the
        // unselected size is 15sp.
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 17, getResources().getDisplayMetrics()));
        View line = customView.findViewById(R.id.line);
        // The line view is hidden in both states, and the indicator is sized to the tab content
        // rather than the full tab width.
        line.setVisibility(View.GONE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tv_title = customView.findViewById(R.id.tv_title);
        tv_title.setTextColor(ResCompat.getColor(R.color.c_9b));
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics()));
        View line = customView.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void changeGener() {
        // Does nothing until initView has created the classification page; the stored event is
        // forwarded at that point.
        if (classificationFragment != null)
            classificationFragment.setChangeGener(changePageEvent);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }
}
