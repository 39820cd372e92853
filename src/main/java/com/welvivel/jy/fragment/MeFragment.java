/*
 * Account and settings screen. `initView` routes every row to the single `onClick` dispatcher and
 * fills the user header from the login state stored through MMkvUtils. The header is refilled
 * whenever "up_data_center_info" is posted on LiveDataBus and again after logout. `onClick`
 * branches on the view id to open activities or H5 pages, show the cache-clearing dialog, log out,
 * or show the account cancellation popup. No presenter is used.
 */
package com.welvivel.jy.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.qiyukf.unicorn.api.Unicorn;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.CertificationActivity;
import com.welvivel.jy.activity.ChangePassActivity;
import com.welvivel.jy.activity.ChangePhoneActivity;
import com.welvivel.jy.activity.IntegralActivity;
import com.welvivel.jy.activity.MessageActivity;
import com.welvivel.jy.activity.MyGameAccountActivity;
import com.welvivel.jy.activity.MyGameCardActivity;
import com.welvivel.jy.activity.SettingPassActivity;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.pop.AccountCancellationPop;
import com.welvivel.jy.utils.DataCleanManager;
import com.welvivel.jy.utils.MMkvUtils;

public class MeFragment extends BaseFragment implements View.OnClickListener {
    private TextView mTvVersionName;

    private TextView mTvUserName;

    private TextView mTvPhone;

    private ImageView mIvLogout;

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_me;
    }

    @Override
    protected void initView() {
        mTvVersionName = findViewById(R.id.tv_version_name);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvPhone = findViewById(R.id.tv_phone);
        mIvLogout = findViewById(R.id.iv_logout);

        // Every row registered here is handled by an id branch in `onClick`; a new row needs both
        // a registration here and a branch there.
        findViewById(R.id.lin_user_info).setOnClickListener(this::onClick);
        findViewById(R.id.tv_message).setOnClickListener(this::onClick);
        findViewById(R.id.tv_yq).setOnClickListener(this::onClick);
        findViewById(R.id.tv_game_account).setOnClickListener(this::onClick);
        findViewById(R.id.tv_game_card).setOnClickListener(this::onClick);
        findViewById(R.id.tv_certification).setOnClickListener(this::onClick);
        findViewById(R.id.tv_change_phone).setOnClickListener(this::onClick);
        findViewById(R.id.tv_change_pass).setOnClickListener(this::onClick);
        findViewById(R.id.tv_hc).setOnClickListener(this::onClick);
        findViewById(R.id.tv_integral).setOnClickListener(this::onClick);
        findViewById(R.id.tv_about_me).setOnClickListener(this::onClick);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.tv_priv_agreement).setOnClickListener(this::onClick);
        findViewById(R.id.iv_logout).setOnClickListener(this::onClick);
        findViewById(R.id.tv_zx).setOnClickListener(this::onClick);

        // Fills the header once, then refills it on each post to "up_data_center_info" while this
        // fragment's lifecycle is active; the posted string itself is ignored.
        initUserData();
        LiveDataBus.get().with("up_data_center_info", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String it) {
                initUserData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume rather than once in `initView`.
        mTvVersionName.setText("版本号：" + "1.0");
    }

    private void initUserData() {
        // When logged in, shows the stored username and the logout icon; otherwise shows the login
        // prompt texts and hides the logout icon.
        if (MMkvUtils.isLogin()) {
            UserInfo userInfo = MMkvUtils.getUserInfo();
            mTvUserName.setText(userInfo.getUsername());
            mIvLogout.setVisibility(View.VISIBLE);
            // User-center data can be missing even while logged in; the phone line is then left
            // blank.
            if (MMkvUtils.getUserCenter() != null) {
                mTvPhone.setText("手机：" + MMkvUtils.getUserCenter().getMobile());
            } else {
                mTvPhone.setText("");
            }
        } else {
            mTvUserName.setText("登录/注册");
            mTvPhone.setText("您还未进行登录");
            mIvLogout.setVisibility(View.GONE);
        }
    }

    private void clearCache() {
        // Cache is cleared only from the positive button, and the success toast follows the
        // clearing call; the negative button just dismisses.
        new AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("是否清除缓存")
                .setPositiveButton("是", (di, i) -> {
                    di.dismiss();
                    DataCleanManager.clearIntExtCache(mContext);
                    ToastUtils.show("清理缓存成功");
                })
                .setNegativeButton("否", (di, i) -> {
                    di.dismiss();
                })
                .create()
                .show();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lin_user_info) {
            // Tapping the user header does nothing when already logged in.
            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
            }
        } else if (v.getId() == R.id.tv_message) {
            MessageActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_yq) {
            H5Activity.ToActivity(mActivity, H5Url.share, "邀请好友",true);
        } else if (v.getId() == R.id.tv_game_account) {
            MyGameAccountActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_game_card) {
            MyGameCardActivity.toActivity(mContext);
        } else if (v.getId() == R.id.tv_certification) {
            CertificationActivity.toActivity(mActivity);
        } else if (v.getId() == R.id.tv_change_phone) {
            ChangePhoneActivity.toActivity(mActivity);
        } else if (v.getId() == R.id.tv_change_pass) {
            // Needs both a login and cached user-center data, otherwise sends the user to login.
            // An empty stored password opens the set-password screen, and a non-empty one opens
            // change-password.
            if (MMkvUtils.isLogin() && MMkvUtils.getUserCenter() != null) {
                if (TextUtils.isEmpty(MMkvUtils.getUserCenter().getPassword())) {
                    SettingPassActivity.toActivity(mContext);
                } else {
                    ChangePassActivity.toActivity(mContext);
                }
            } else {
                startActivity(LoginActivity.class);
            }
        } else if (v.getId() == R.id.tv_hc) {
            clearCache();
        } else if (v.getId() == R.id.tv_about_me) {
            H5Activity.ToActivity(mActivity, H5Url.about, "关于我们");
        } else if (v.getId() == R.id.tv_user_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
        } else if (v.getId() == R.id.tv_priv_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
        } else if (v.getId() == R.id.tv_integral) {
            IntegralActivity.toActivity(mActivity);
        } else if (v.getId() == R.id.iv_logout) {
            // Logout clears the saved user info, calls `Unicorn.logout`, reinitialises the tgid
            // through IdUtils, and only then refreshes the header so it reads the cleared state.
            MMkvUtils.saveUserInfo(null);
            Unicorn.logout();
            IdUtils.initTgid();
            initUserData();
        } else if (v.getId() == R.id.tv_zx) {
            // Shows the account cancellation popup through XPopup on the host activity.
            new XPopup.Builder(mActivity).asCustom(new AccountCancellationPop(mActivity)).show();
        }
    }

    @Override
    public BasePresenter getPersenter() {
        // Returns null because this screen makes no presenter calls.
        return null;
    }
}
