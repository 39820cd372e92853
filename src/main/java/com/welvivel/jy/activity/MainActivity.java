/*
 * Runs the app's main screen: five radio-button tabs along the bottom over a frame that shows one
 * fragment at a time, plus an update check and a double-back exit guard. A tab click goes through
 * onClick to initFragment, which creates the tab's fragment on first use and passes it to
 * changeTabFragment. That method hides the fragment held in mContent, adds or shows the new one,
 * and records it as mContent. The second tab never swaps fragments and runs a login-gated action
 * instead, so onResume re-checks the button that matches mContent. A login broadcast triggers a
 * user-center request, and the version result is handled by the observer set up in initView.
 */
package com.welvivel.jy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.base.AttrUtils;
import com.welvivel.jy.base.BaseActivity;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.fragment.CardFragment;
import com.welvivel.jy.fragment.GuangFragment;
import com.welvivel.jy.fragment.HomeFragment;
import com.welvivel.jy.fragment.MeFragment;
import com.welvivel.jy.h5.UserInfoUtil;
import com.welvivel.jy.help.BottomTabHelp;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.MainPresenter;
import com.welvivel.jy.utils.StateBarUtils;
import com.welvivel.jy.utils.down.dialog.VersionDialogHelper;
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;

public class MainActivity extends BaseActivity<MainPresenter> implements View.OnClickListener {

    private FrameLayout mFrlContent;
    private RadioButton mTabMainPage1;
    private RadioButton mTabMainPage2;
    private RadioButton mTabMainPage3;
    private RadioButton mTabMainPage4;
    private RadioButton mTabMainPage5;
    private RadioGroup mRadiogroup;

    /**
     * Each tab fragment is created on its first selection and then reused, so its state survives
     * switching between tabs.
     */
    private Fragment homeFragmeng;
    private Fragment cardFragment;
    private Fragment guangFragment;
    private Fragment meFragment;
    /**
     * Fragment currently shown in the frame, or null before the first switch; changeTabFragment
     * compares against it to skip reselects and hides it on a switch.
     */
    private Fragment mContent;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;
    /**
     * Window in milliseconds in which a second back press closes the screen.
     */
    private final int BACK_OFF_INTERVAL_TIME = 2000;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_main;
    }

    @Override
    public MainPresenter getPersenter() {
        return new MainPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AttrUtils.pushEventObject(mContext, AttrUtils.eventMainShowId);

        StateBarUtils.setImmersive(mActivity, true);
        mFrlContent = findViewById(R.id.frl_content);
        mTabMainPage1 = findViewById(R.id.tab_main_page_1);
        mTabMainPage2 = findViewById(R.id.tab_main_page_2);
        mTabMainPage3 = findViewById(R.id.tab_main_page_3);
        mTabMainPage4 = findViewById(R.id.tab_main_page_4);
        mTabMainPage5 = findViewById(R.id.tab_main_page_5);
        mRadiogroup = findViewById(R.id.radiogroup);
        mTabMainPage1.setOnClickListener(this::onClick);
        mTabMainPage2.setOnClickListener(this::onClick);
        mTabMainPage3.setOnClickListener(this::onClick);
        mTabMainPage4.setOnClickListener(this::onClick);
        mTabMainPage5.setOnClickListener(this::onClick);
        initBottomTab();
        // Shows the home fragment directly, because check on a RadioGroup only marks the button
        // and does not run the buttons' click listeners.
        onClick(mTabMainPage1);
        mRadiogroup.check(R.id.tab_main_page_1);
        LiveDataBus.get()
                .with("login", LoginEvent.class)
                .observe(this, new Observer<LoginEvent>() {
                    @Override
                    public void onChanged(LoginEvent event) {
                        // Only a LOGIN state refreshes user data; other states on the same channel
                        // are ignored.
                        if (LoginEvent.LOGIN.equals(event.getState())) {
                            mPersenter.userCenter();
                        }
                    }
                });
        // Receives the reply to the version request made in initData; a reply that is not ok shows
        // no dialog.
        mPersenter.observe(new LiveObserver<VersionVo>() {
            @Override
            public void onSuccess(BaseResult<VersionVo> result) {
                if (result.isOk()) {
                    new VersionDialogHelper(mActivity, () -> {
                        // An isforce value of 1 ends the whole process when the dialog calls back;
                        // any other value leaves the app running.
                        if (result.getData().getIsforce() == 1) {
                            AppExit();
                        }
                    }).showVersion(result.getData());
                }
            }
        });
    }

    @Override
    public void initData() {
        // Starts the version check; its result reaches the observer registered in initView.
        mPersenter.getVersion();
    }

    @Override
    public void loadData() {
        // Reports success at once, without starting a request of its own.
        loadSuccess();
    }

    /**
     * Maps the five tab ids to positions 0 to 4 for initFragment; a view with any other id does
     * nothing.
     */
    @Override
    public void onClick(View v) {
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the newest launch intent, so onResume reads its position extra rather than the one
        // the screen was first started with.
        setIntent(intent);
        getIntent().putExtras(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Worked example: after a hint at 10000 ms, a press at 11500 ms (1500 apart) finishes
            // the screen, while a press at 12500 ms (2500 apart) shows the hint again and resets
            // the timer.
            if ((System.currentTimeMillis() - exitTime) > BACK_OFF_INTERVAL_TIME) {
                //双击退出
                ToastUtils.show("再按一次退出" + ResCompat.getString(R.string.app_name));
                exitTime = System.currentTimeMillis();
            } else {
                finishAfterTransition();
            }
            // Consumes the back key in both branches, so the default back handling never runs on
            // the first press.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出app
     */
    public void AppExit() {
        // Ends the whole process; the forced-update dialog callback calls this.
        try {
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives each tab its normal and selected icon pair, then the same normal and selected text
     * colours on all five buttons.
     */
    private void initBottomTab() {
        BottomTabHelp help = new BottomTabHelp();
        help.setDefaultBottomTabSelector(this, mTabMainPage1, R.mipmap.trade588_ic_main_1_normal, R.mipmap.trade588_ic_main_1_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage2, R.mipmap.trade588_ic_main_2_normal, R.mipmap.trade588_ic_main_2_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage3, R.mipmap.trade588_ic_main_3_normal, R.mipmap.trade588_ic_main_3_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage4, R.mipmap.trade588_ic_main_4_normal, R.mipmap.trade588_ic_main_4_select);
        help.setDefaultBottomTabSelector(this, mTabMainPage5, R.mipmap.trade588_ic_main_5_normal, R.mipmap.trade588_ic_main_5_select);
        int select_color = getC(R.color.trade588_bottom_select_color);
        int normal_color = getC(R.color.trade588_bottom_normal_color);
        help.setBottomTabColor(mTabMainPage1, normal_color, select_color);
        help.setBottomTabColor(mTabMainPage2, normal_color, select_color);
        help.setBottomTabColor(mTabMainPage3, normal_color, select_color);
        help.setBottomTabColor(mTabMainPage4, normal_color, select_color);
        help.setBottomTabColor(mTabMainPage5, normal_color, select_color);
    }


    /**
     * Positions 0, 2, 3 and 4 show homeFragmeng, guangFragment, cardFragment and meFragment.
     * Position 1 opens no fragment and leaves mContent unchanged, and any other value does
     * nothing.
     */
    private void initFragment(int position) {
        switch (position) {
            case 0:
                if (homeFragmeng == null) {
                    homeFragmeng = new HomeFragment();
                }
                changeTabFragment(homeFragmeng);
                break;
            case 1:
                //客服
                UserInfoUtil.login(new UserInfoUtil.OnLoginCallBack() {
                    @Override
                    public void onCallBack() {
                        UserInfoUtil.toOnLineKeFu(mContext);
                    }
                });
                break;
            case 2:
                if (guangFragment == null) {
                    guangFragment = new GuangFragment();
                }
                changeTabFragment(guangFragment);
                break;
            case 3:
                if (cardFragment == null) {
                    cardFragment = new CardFragment();
                }
                changeTabFragment(cardFragment);
                break;
            case 4:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                }
                changeTabFragment(meFragment);
                break;
            default:
                break;

        }
    }

    private void changeTabFragment(Fragment fragment) {
        // Reselecting the fragment already shown returns early, so no transaction is built.
        if (mContent == fragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment is added to the frame the first time it is shown; after that it is only shown
        // again, so one instance is never added twice.
        if (!fragment.isAdded()) { // 先判断是否被add过
            if (mContent != null) {
                transaction.hide(mContent); // 隐藏当前的fragment
            }
            // commitAllowingStateLoss lets the switch happen even after the activity state has
            // been saved, at the cost of that saved state missing this change.
            transaction.add(R.id.frl_content, fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            // Runs the commit at once, so isAdded is already true if the same tab is picked again
            // straight away.
            getSupportFragmentManager().executePendingTransactions();
        } else {
            if (mContent != null) {
                transaction.hide(mContent); // 隐藏当前的fragment
            }
            transaction.show(fragment).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            getSupportFragmentManager().executePendingTransactions();
        }
        mContent = fragment;
    }

    /**
     * Last "position" extra read from the intent in onResume.
     */
    private String position;

    @Override
    protected void onResume() {
        super.onResume();
        position = getIntent().getStringExtra("position");
        // A non-empty extra switches the content to the position-2 fragment once. The extra is
        // then overwritten with an empty string, so later resumes skip this block.
        if (!TextUtils.isEmpty(position)) {
            if (!mTabMainPage4.isChecked()) {
                mTabMainPage4.setChecked(true);
                initFragment(2);
                position = "";
                Intent intent = new Intent();
                intent.putExtra("position", position);
                getIntent().putExtras(intent);
            }
        }

        // Re-syncs the checked button with the fragment actually shown; after the second tab's
        // action, this moves the check back to the tab whose fragment is visible. With mContent
        // null, no button changes.
        if (mContent == homeFragmeng) {
            ILog.d("homeFragmeng");
            mTabMainPage1.setChecked(true);
        } else if (mContent == guangFragment) {
            mTabMainPage3.setChecked(true);
            ILog.d("guangFragment");
        } else if (mContent == cardFragment) {
            ILog.d("cardFragment");
            mTabMainPage4.setChecked(true);
        } else if (mContent == meFragment) {
            mTabMainPage5.setChecked(true);
            ILog.d("meFragment");
        }

    }

}
