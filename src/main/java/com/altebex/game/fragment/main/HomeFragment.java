/*
 * Hosts the five home pages (recommendations, welfare, discount, H5 games, coupons) in a ViewPager
 * with text tabs that grow and turn bold when selected, plus search, customer-service and download
 * shortcuts. After loadData asks the presenter for newcomer-offer data, the observer shows or
 * hides an entry icon. The first time the offer is active, it also shows a full-screen dialog and
 * stores a shown flag in MMKV. A bus event named main_coupon_show switches to the coupon tab, so
 * other screens can open that tab without holding this fragment.
 */
package com.altebex.game.fragment.main;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garrario.library.utils.ResCompat;
import com.tencent.mmkv.MMKV;
import com.altebex.game.R;
import com.altebex.game.activity.DownLoadActivity;
import com.altebex.game.activity.KeFuActivity;
import com.altebex.game.activity.SearchActivity;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.NewPerferantialBean;
import com.altebex.game.fragment.home.BlZkFragment;
import com.altebex.game.fragment.home.BtFlFragment;
import com.altebex.game.fragment.home.CouponFragment;
import com.altebex.game.fragment.home.H5GameFragment;
import com.altebex.game.fragment.home.RecommendFragment;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.HomePresenter;
import com.altebex.game.view.dlg.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomePresenter> implements TabLayout.OnTabSelectedListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPage;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * The newcomer-offer entry; its visibility and click target are set only from the presenter
     * result.
     */
    private ImageView mIvNewPerferential;

    @Override
    protected void initView() {
        // Subscribes with this fragment as the lifecycle owner, so the subscription follows the
        // fragment's lifecycle.
        com.welvivel.jy.event.LiveDataBus.get().with("main_coupon_show").observe(this, o -> showCouponFragment());
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.viewPage);
        mIvNewPerferential = findViewById(R.id.iv_new_perferential);

        // Bound before the adapter is set, so the tabs are generated from the adapter titles and
        // addTabView finds a tab at each index.
        mTabLayout.setupWithViewPager(mViewPage);

        // The order of this list is the tab order; showCouponFragment depends on the coupon page
        // staying at index 4.
        fragments.add(new RecommendFragment());
        fragments.add(new BtFlFragment());
        fragments.add(new BlZkFragment());
        fragments.add(new H5GameFragment());
        fragments.add(new CouponFragment());
        titles.add("推荐");
        titles.add("变态福利");
        titles.add("暴力折扣");
        titles.add("H5游戏");
        titles.add("领券中心");

        ViewPageAdapter fragmentPagerAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
        mViewPage.setAdapter(fragmentPagerAdapter);
        // A limit of 4 keeps all five pages alive, so switching tabs does not recreate them.
        mViewPage.setOffscreenPageLimit(fragments.size() - 1);

        // Tab 0 starts with the selected style and the rest with the unselected style. The
        // listener is attached only afterwards, but addTabView calls the callbacks directly, so
        // this first styling does not need it.
        for (int i = 0; i < titles.size(); i++) {
            addTabView(i, 0);
        }
        mTabLayout.addOnTabSelectedListener(this);
        findViewById(R.id.lin_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        findViewById(R.id.iv_kefu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(KeFuActivity.class);
            }
        });
        findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadActivity.toActivity(mContext);
            }
        });

        mPersenter.observe(new LiveObserver<NewPerferantialBean>() {
            @Override
            public void onSuccess(BaseResult<NewPerferantialBean> data) {
                // This check uses isSuccess rather than isOk; a result that is not a success
                // leaves the icon as it was.
                if (data.isSuccess()) {
                    // Only the value 1 shows the offer; any other value hides the icon and clears
                    // its click listener.
                    if (data.getData().getRookies_show() == 1) {
                        mIvNewPerferential.setVisibility(View.VISIBLE);
                        mIvNewPerferential.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The listener captures data, so the icon opens the url from the
                                // latest result that enabled it.
                                H5Activity.ToActivity(getActivity(), data.getData().getUrl(), "新人福利", true);
                            }
                        });

                        // decodeBool returns false when the key was never written, so the dialog
                        // appears on the first active result and not again once
                        // showRookiesShowDialog stores true.
                        if (!MMKV.defaultMMKV().decodeBool("IS_SHOW_ROOKIES_DIALOG"))
                            showRookiesShowDialog(data.getData().getUrl());
                    } else {
                        mIvNewPerferential.setVisibility(View.GONE);
                        mIvNewPerferential.setOnClickListener(null);
                    }
                }
            }
        });
    }

    /**
     * 显示领取中心界面
     */
    public void showCouponFragment() {
        // Index 4 is the coupon page added last in initView; reordering fragments and titles means
        // updating this index. Selecting the tab also moves the pager, through the binding made by
        // setupWithViewPager.
        mTabLayout.selectTab(mTabLayout.getTabAt(4));
    }

    @Override
    public HomePresenter getPersenter() {
        // Creates a new presenter bound to the host activity each time this is called.
        return new HomePresenter(mActivity);
    }

    @Override
    protected void loadData() {
        // The newcomer-offer result is delivered to the observer registered in initView.
        super.loadData();
        //获取新人弹窗数据
        mPersenter.getXinRenPopData();
    }

    /**
     * 显示新人福利Dialog
     */
    private void showRookiesShowDialog(String url) {
        //新人福利弹窗控件
        CustomDialog dialog = new CustomDialog(mContext,
                LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_rookies, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // These views are looked up on the dialog, so layout_dialog_rookies must provide iv_target
        // and iv_closed.
        AppCompatImageView iv_target = dialog.findViewById(R.id.iv_target);
        ImageView iv_closed = dialog.findViewById(R.id.iv_closed);

        // Taps outside the dialog do not dismiss it; the close and target images do.
        dialog.setCanceledOnTouchOutside(false);

        iv_target.setOnClickListener(view -> {
            // Opens the offer page first and then dismisses the dialog; both click handlers check
            // isShowing before dismissing.
            H5Activity.ToActivity(getActivity(), url, "新人福利", true);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });

        iv_closed.setOnClickListener(view -> {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        });

        dialog.show();

        // The flag is written right after show rather than on a user action, so a dialog closed
        // without tapping the offer still counts as shown.
        MMKV.defaultMMKV().encode("IS_SHOW_ROOKIES_DIALOG", true);
    }

    /**
     * Uses a plain TextView as the tab's custom view, and both callbacks cast getCustomView to
     * TextView. The colour and size set here are replaced at once by the select or unselect call
     * at the end.
     */
    private void addTabView(int i, int selectIndex) {
        TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
        TextView tv_title = new TextView(mContext);
        tv_title.setText(titles.get(i));
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_title.setTextColor(ResCompat.getColor(R.color.c_FF3E66));
        tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tv_title.setGravity(Gravity.CENTER);
        tabAt.setCustomView(tv_title);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        // The parent is the tab's own view after setCustomView; weight 1 spreads the five tabs
        // across the row.
        TabLayout.TabView parentView = (TabLayout.TabView) tv_title.getParent();
        parentView.setLayoutParams(params);
        if (i == selectIndex) {
            onTabSelected(tabAt);
        } else {
            onTabUnselected(tabAt);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        TextView customView = (TextView) tab.getCustomView();
        // COMPLEX_UNIT_PX leaves 20 unchanged, so a selected title is 20sp, black and bold, and an
        // unselected one is 14sp in c_2f.
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics()));
        customView.setTextColor(Color.BLACK);
        customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView customView = (TextView) tab.getCustomView();
        customView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 14, getResources().getDisplayMetrics()));
        customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        customView.setTextColor(getResources().getColor(R.color.c_2f));
        mTabLayout.setTabIndicatorFullWidth(false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }
}
