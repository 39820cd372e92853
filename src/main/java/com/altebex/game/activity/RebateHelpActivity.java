/*
 * Help screen with two tabbed pages, an image tutorial and a common-problems list, paged by a
 * ViewPager linked to a TabLayout; the launch extras choose the opening tab and the problem-list
 * entry to scroll to.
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
import com.altebex.game.fragment.recharge.CommonProblemFragment;
import com.altebex.game.fragment.recharge.HelpIamgeFragment;
import com.altebex.game.lifecycle.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RebateHelpActivity extends BaseTitleActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private CommonProblemFragment problemFragment;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Any value other than 1 opens the second tab.
     */
    private int type = 1;
    /**
     * Index in the problem list to scroll to; it is 0 when the extra is absent.
     */
    private int position;


    public static void toActivity(Context context, int type, int position) {
        Intent intent = new Intent(context, RebateHelpActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("po", position);
        context.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        return "返利帮助";
    }

    @Override
    public int getContentView() {
        return R.layout.activity_rebate_help;
    }

    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        mTabLayout.setupWithViewPager(mViewPager);

        fragments.add(new HelpIamgeFragment());
        fragments.add(problemFragment = new CommonProblemFragment());

        titles.add("图文教学");
        titles.add("常见问题");

        ViewPageAdapter adapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        // With two pages the limit is 1, which keeps the tab that is off screen alive instead of
        // recreating it.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 1);
            position = getIntent().getIntExtra("po", 0);
        }

        // Reads mViewPager and problemFragment, so this depends on initView having created them
        // first.
        if (type != 1) {
            mViewPager.setCurrentItem(1);
        }
        // Runs for every type, even when the first tab stays selected.
        problemFragment.scrollToPosition(position);
    }

    @Override
    public void loadData() {
        loadSuccess();
    }


}
