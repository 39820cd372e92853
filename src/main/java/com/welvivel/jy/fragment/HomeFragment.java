/*
 * Home page with a ViewPager of two HomeGameFragment tabs and a header area built from the
 * presenter's home data. loadData asks the presenter once. For a good result, the observer clears
 * lin_content and adds a banner and a hot-item section, each only when its list is non-empty. An
 * error result or null data leaves the header unchanged.
 */
package com.welvivel.jy.fragment;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrario.library.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.help.HotMoneyHelp2;
import com.welvivel.jy.help.ImageBannerHelp;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.HomePresenter;

/**
 * 首页：轮播图、爆品推荐，下面是“今日上新”“真香推荐”两页
 */
public class HomeFragment extends BaseFragment<HomePresenter> {

    /**
     * Tab titles; the array length also sets the page count, so adding a title adds a page.
     */
    private static final String[] TITLES = {"今日上新", "真香推荐"};

    private LinearLayout linContent;

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_home;
    }

    @Override
    public HomePresenter getPersenter() {
        return new HomePresenter(mActivity);
    }

    @Override
    protected void initView() {
        linContent = findViewById(R.id.lin_content);
        ViewPager viewPager = findViewById(R.id.viewPager);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the others
        // stay at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Pages get 1-based numbers: position 0 becomes 1 and position 1 becomes 2.
                return new HomeGameFragment(position + 1);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        mPersenter.observe(new LiveObserver<HomeBean>() {
            @Override
            public void onSuccess(BaseResult<HomeBean> result) {
                if (!result.isOk()) {
                    ToastUtils.show(result.getMsg());
                    return;
                }
                HomeBean data = result.getData();
                if (data == null) {
                    return;
                }
                // Cleared first so another delivery replaces the header instead of stacking a
                // second banner and list.
                linContent.removeAllViews();
                if (data.getSlider_list() != null && !data.getSlider_list().isEmpty()) {
                    new ImageBannerHelp(linContent, data.getSlider_list()).init();
                }
                if (data.getBplist() != null && !data.getBplist().isEmpty()) {
                    new HotMoneyHelp2(mContext, linContent, data.getBplist());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        mPersenter.getHomeData();
    }
}
