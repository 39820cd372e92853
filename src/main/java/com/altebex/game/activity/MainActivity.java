/*
 * Hosts the five bottom tabs, swapping one lazily created fragment at a time into frl_content by
 * hiding the old one and adding or showing the new one. The presenter's version result comes back
 * through a LiveObserver and may open an update dialog, and a forced update ends the process. Two
 * LiveDataBus channels are observed with this activity as lifecycle owner: "login" reloads user
 * info, and "change_main_page" jumps to the second tab. The back key has to be pressed twice
 * within two seconds to finish.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.base.AttrUtils;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.utils.down.dialog.VersionDialogHelper;
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;
import com.altebex.game.R;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.fragment.main.GameFragment;
import com.altebex.game.fragment.main.HomeFragment;
import com.altebex.game.fragment.main.MeFragment;
import com.altebex.game.fragment.main.RebateFragment;
import com.altebex.game.fragment.main.StrategyFragment;
import com.altebex.game.help.BottomTabHelp;
import com.altebex.game.presenter.MainPresenter;
import com.altebex.game.utils.StateBarUtils;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener {

    /**
     * Every tab click goes through onClick, which maps the view id to a tab index 0 to 4 for
     * initFragment.
     */
    private RadioButton mTabMainPage1, mTabMainPage2, mTabMainPage3, mTabMainPage4, mTabMainPage5;

    private RadioGroup mRadiogroup;
    /**
     * Each fragment is created on its first selection and then kept, so returning to a tab shows
     * the same instance with its state.
     */
    private Fragment homeFragmeng, gameFragment, strategyFragment, rebateFragment, meFragment;

    /**
     * Fragment currently shown in frl_content; it is null until the first switch, and
     * changeTabFragment compares against it to skip reselecting.
     */
    private Fragment mContent;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always show the toast.
     */
    private long exitTime;

    @Override
    public MainPresenter getPersenter() {
        return new MainPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);


        mTabMainPage1 = findViewById(R.id.tab_main_page_1);
        mTabMainPage2 = findViewById(R.id.tab_main_page_2);
        mTabMainPage3 = findViewById(R.id.tab_main_page_3);
        mTabMainPage4 = findViewById(R.id.tab_main_page_4);
        mTabMainPage5 = findViewById(R.id.tab_main_page_5);
        mRadiogroup = findViewById(R.id.radiogroup);

        mTabMainPage1.setOnClickListener(this);
        mTabMainPage2.setOnClickListener(this);
        mTabMainPage3.setOnClickListener(this);
        mTabMainPage4.setOnClickListener(this);
        mTabMainPage5.setOnClickListener(this);

        initBottomTab();

        // Calling onClick directly does not check the radio button, so check() is needed to keep
        // the group's checked state in step with the shown fragment.
        onClick(mTabMainPage1);
        mRadiogroup.check(R.id.tab_main_page_1);

        // A dialog opens only when the result isOk; the callback given to the helper calls AppExit
        // only when isforce equals 1.
        mPersenter.observe(new LiveObserver<VersionVo>() {
            @Override
            public void onSuccess(BaseResult<VersionVo> result) {
                if (result.isOk()) {
                    new VersionDialogHelper(mActivity, () -> {
                        //如果强制更新就退出应用
                        if (result.getData().getIsforce() == 1) {
                            AppExit();
                        }
                    }).showVersion(result.getData());//展示dialog
                }
            }
        });
        //登录事件
        LiveDataBus.get().with("login", LoginEvent.class).observe(this, new Observer<LoginEvent>() {
            @Override
            public void onChanged(LoginEvent event) {
                // Only the LOGIN state triggers a user info reload; every other state is ignored.
                if (LoginEvent.LOGIN.equals(event.getState())) {
                    mPersenter.getUserInfo();
                }

            }
        });

        //切换页面
        LiveDataBus.get().with("change_main_page", ChangePageEvent.class).observe(this, new Observer<ChangePageEvent>() {
            @Override
            public void onChanged(ChangePageEvent event) {
                // Only po == 1 is handled, by switching to the second tab and handing the event to
                // GameFragment; the null check passes here because initFragment(1) has just
                // created that fragment.
                if (event.getPo() == 1) {
                    onClick(mTabMainPage2);
                    mRadiogroup.check(R.id.tab_main_page_2);
                    if (gameFragment != null) {
                        ((GameFragment) gameFragment).setChangeGener(event);
                    }
                }
            }
        });

    }


    @Override
    public void initData() {
        AttrUtils.pushEventObject(mContext, AttrUtils.eventMainShowId);
    }

    @Override
    public void loadData() {
        // The version request is answered through the observer registered in initView; loadSuccess
        // runs at once without waiting for that reply.
        mPersenter.getVersion();
        loadSuccess();
    }


    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the five tabs do nothing.
        if (v.getId() == R.id.tab_main_page_1) {
            initFragment(0);
        } else if (v.getId() == R.id.tab_main_page_2) {
            initFragment(1);
        } else if (v.getId() == R.id.tab_main_page_3) {
            initFragment(2);
        } else if (v.getId() == R.id.tab_main_page_4) {
            initFragment(3);
        } else if (v.getId() == R.id.tab_main_page_5) {
            initFragment(4);
        }
    }

    /**
     * Every tab gets its own normal/selected icon pair and the same pair of normal/selected text
     * colors.
     */
    private void initBottomTab() {
        BottomTabHelp help = new BottomTabHelp();
        help.setDefaultBottomTabSelector(this, mTabMainPage1, R.mipmap.ic_main_1_normal, R.mipmap.ic_main_1_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage2, R.mipmap.ic_main_2_normal, R.mipmap.ic_main_2_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage3, R.mipmap.ic_main_3_normal, R.mipmap.ic_main_3_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage4, R.mipmap.ic_main_4_normal, R.mipmap.ic_main_4_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage5, R.mipmap.ic_main_5_normal, R.mipmap.ic_main_5_select);

        int selectColor = getC(R.color.bottom_select_color);
        int normalColor = getC(R.color.bottom_normal_color);


        help.setBottomTabColor(mTabMainPage1, normalColor, selectColor);
        help.setBottomTabColor(mTabMainPage2, normalColor, selectColor);
        help.setBottomTabColor(mTabMainPage3, normalColor, selectColor);
        help.setBottomTabColor(mTabMainPage4, normalColor, selectColor);
        help.setBottomTabColor(mTabMainPage5, normalColor, selectColor);

    }

    /**
     * Indexes outside 0 to 4 match no case and change nothing.
     */
    private void initFragment(int po) {
        switch (po) {
            case 0:
                if (homeFragmeng == null)
                    homeFragmeng = new HomeFragment();
                changeTabFragment(homeFragmeng);
                break;
            case 1:
                if (gameFragment == null)
                    gameFragment = new GameFragment();
                changeTabFragment(gameFragment);
                break;
            case 2:
                if (strategyFragment == null)
                    strategyFragment = new StrategyFragment();
                changeTabFragment(strategyFragment);
                break;
            case 3:
                if (rebateFragment == null)
                    rebateFragment = new RebateFragment();
                changeTabFragment(rebateFragment);
                break;

            case 4:
                if (meFragment == null)
                    meFragment = new MeFragment();
                changeTabFragment(meFragment);
                break;
        }
    }

    private void changeTabFragment(Fragment fragment) {
        // Tapping the current tab again returns without building a transaction.
        if (mContent == fragment) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hidden fragments stay added with their views, so the first visit adds the fragment and
        // later visits only show it. executePendingTransactions runs the commit at once, so
        // isAdded is already true by the next switch. commitAllowingStateLoss lets the commit go
        // through even after state has been saved.
        if (!fragment.isAdded()) {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.add(R.id.frl_content, fragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        } else {
            if (mContent != null) {
                transaction.hide(mContent);
            }
            transaction.show(fragment).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
        mContent = fragment;
    }

    /**
     * Window in milliseconds in which a second back press finishes the activity.
     */
    private final int BACK_OFF_INTERVAL_TIME = 2000;

    /**
     * Ends the whole process; the forced-update callback of the version dialog calls it.
     */
    public void AppExit() {
        try {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For example, with exitTime 0, a press at 10000 gives 10000 > 2000, so the toast shows
        // and exitTime becomes 10000; a press at 11500 gives 1500, so the activity finishes.
        // Returning true consumes every back press, and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - exitTime > BACK_OFF_INTERVAL_TIME) {
                ToastUtils.show("再按一次退出" + ResCompat.getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                finishAfterTransition();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
