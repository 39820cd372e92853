/*
 * Builds the profile tab: it binds the header and menu views, routes every menu tap through one
 * onClick, and redraws the header from the login state read through MMkvUtils. initUserData is the
 * one place that switches the screen between its logged-in and logged-out layouts. It runs from
 * loadData, after logout, and whenever a String is posted on the "up_data_center_info" LiveDataBus
 * channel. Cache clearing waits for the user to confirm in a dialog before DataCleanManager runs.
 */
package com.altebex.game.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.altebex.game.R;
import com.altebex.game.activity.AuthenticationActivity;
import com.altebex.game.activity.BindPhoneActivity;
import com.altebex.game.activity.ChangePassActivity;
import com.altebex.game.activity.DownLoadActivity;
import com.altebex.game.activity.KeFuActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.MessageActivity;
import com.altebex.game.activity.MyGameActivity;
import com.altebex.game.activity.NoticeActivity;
import com.altebex.game.activity.VipMemberActivity;
import com.altebex.game.activity.WalletActivity;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.utils.DataCleanManager;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.round.RoundTextView;

public class MeFragment extends BaseFragment implements View.OnClickListener {

    private ImageView mIvUser;
    /**用户登录用户名*/
    private TextView mTvUserName;
    /**
     * Shows the user's pingtaibi value from UserCenter and is visible only while logged in.
     */
    private TextView mTvYy;
    private TextView mTvPtb;
    /**
     * Visible only while logged out, the reverse of mTvPtb and mTvYy.
     */
    private TextView mTvHy;
    /**支付记录 */
    private RoundTextView mTvPayDetails;
    /**登出*/
    private RoundTextView mTvLogout;

    @Override
    protected void initView() {
        mIvUser = findViewById(R.id.iv_user);
        mTvHy = findViewById(R.id.tv_hy);
        mTvPtb = findViewById(R.id.tv_ptb);
        mTvYy = findViewById(R.id.tv_yy);
        mTvPayDetails = findViewById(R.id.tv_pay_details);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvLogout = findViewById(R.id.tv_logout);

        // All entries share onClick, which picks the action by view id, so a new entry needs both
        // a listener here and a branch there.
        findViewById(R.id.lin_user).setOnClickListener(this::onClick);
        findViewById(R.id.tv_logout).setOnClickListener(this::onClick);
        findViewById(R.id.tv_change_pass).setOnClickListener(this::onClick);
        findViewById(R.id.tv_authentication).setOnClickListener(this::onClick);
        findViewById(R.id.tv_bind_phone).setOnClickListener(this::onClick);
        findViewById(R.id.tv_vip_member).setOnClickListener(this::onClick);
        findViewById(R.id.tv_message).setOnClickListener(this::onClick);

        findViewById(R.id.tv_game).setOnClickListener(this::onClick);
        findViewById(R.id.tv_coupon).setOnClickListener(this::onClick);
        findViewById(R.id.tv_pay_details).setOnClickListener(this::onClick);
        findViewById(R.id.tv_kefu).setOnClickListener(this::onClick);
        findViewById(R.id.tv_download).setOnClickListener(this::onClick);
        findViewById(R.id.tv_notice).setOnClickListener(this::onClick);
        findViewById(R.id.tv_hc).setOnClickListener(this::onClick);


        // The String payload is ignored, so any post on this channel only redraws the header from
        // stored data.
        LiveDataBus.get().with("up_data_center_info",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String o) {
                initUserData();
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        initUserData();
    }

    /**
     * Logged in, it shows the login avatar, mTvPtb, mTvYy, pay details and logout, hides mTvHy,
     * and fills name and pingtaibi from UserCenter. Logged out, it shows the guest avatar and
     * prompt text and reverses each of those visibilities.
     */
    private void initUserData(){
        if (MMkvUtils.isLogin()){
            mIvUser.setImageResource(R.mipmap.icon_user_login);
            mTvHy.setVisibility(View.GONE);
            mTvPtb.setVisibility(View.VISIBLE);
            mTvYy.setVisibility(View.VISIBLE);
            mTvPayDetails.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.VISIBLE);
            // If the flag says logged in but no UserCenter is stored, name and balance are left as
            // they were, and a LoginEvent(LOGIN, false) is posted on the "login" channel instead.
            if (MMkvUtils.getUserCenter() != null) {
                UserCenter user = MMkvUtils.getUserCenter();
                mTvUserName.setText(user.getUsername());
                mTvYy.setText(user.getPingtaibi());
            }else {
                LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN,false));
            }
        }else {
            mIvUser.setImageResource(R.mipmap.icon_user_nologin);
            mTvUserName.setText("请点击登录/注册");
            mTvHy.setVisibility(View.VISIBLE);
            mTvPtb.setVisibility(View.GONE);
            mTvYy.setVisibility(View.GONE);
            mTvPayDetails.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Tapping the header opens login only when logged out; when logged in it does nothing.
        if (v.getId() == R.id.lin_user) {
            if ( !MMkvUtils.isLogin()){
                LoginActivity.toActivity(mContext);
            }
        }else if (v.getId() == R.id.tv_logout) {
            //登出
            MMkvUtils.saveUserInfo(null);
            // initUserData runs last so that it redraws from the state left after
            // saveUserInfo(null), Unicorn.logout() and IdUtils.initTgid().
            Unicorn.logout();
            IdUtils.initTgid();
            initUserData();
        }else if (v.getId() == R.id.tv_change_pass){
            ChangePassActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_authentication){
            AuthenticationActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_bind_phone){
            BindPhoneActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_vip_member){
            VipMemberActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_message){
            MessageActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_game){
            // The game and coupon entries open the same MyGameActivity and differ only by the int
            // they pass: 0 here and 2 for coupons.
            MyGameActivity.toActivity(mContext,0);
        }else if (v.getId() == R.id.tv_coupon){
            //优惠卷
            MyGameActivity.toActivity(mContext,2);
        }else if (v.getId() == R.id.tv_pay_details){
            //我的钱包
            WalletActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_kefu){
            //在线客服
            KeFuActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_download){
            DownLoadActivity.toActivity(mContext);
        }else if (v.getId() == R.id.tv_notice){
            startActivity(NoticeActivity.class);
        }else if (v.getId() == R.id.tv_hc){
            clearCache();
        }
    }


    private void clearCache(){
        // Nothing is cleared unless the user picks the positive button, and both buttons dismiss
        // the dialog themselves.
        new androidx.appcompat.app.AlertDialog.Builder(mActivity)
                .setTitle("提示")
                .setMessage("是否清除缓存")
                .setPositiveButton("是", (di, i) -> {
                    di.dismiss();
                    DataCleanManager.clearIntExtCache(mContext);
                    ToastUtils.show("清理缓存成功");
                })
                .setNegativeButton("否", (di, i) -> di.dismiss())
                .create()
                .show();
    }
    /**
     * No presenter, since this screen sends no request of its own and reads its data through
     * MMkvUtils.
     */
    @Override
    public BasePresenter getPersenter() {
        return null;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }
}
