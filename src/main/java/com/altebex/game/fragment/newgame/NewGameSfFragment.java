/*
 * Shows coupons and game lists, built by hand into one LinearLayout from a gameNewList response,
 * and lets the user claim a coupon. Every presenter response comes to one observer: num 1 rebuilds
 * the content, and num 2 on success reloads the list and shows a toast. A claim needs a bound
 * phone number read through MMkvUtils.
 */
package com.altebex.game.fragment.newgame;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.activity.BindPhoneActivity;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.help.newgame.NewGameListHelp;
import com.altebex.game.help.newgame.NewGameSfHelp;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.NewgameSfPresenter;
import com.altebex.game.utils.MMkvUtils;

public class NewGameSfFragment extends BaseFragment<NewgameSfPresenter> {

    private LinearLayout mLinContent;

    @Override
    protected int setContentView() {
        return R.layout.fragment_new_game_sf;
    }

    @Override
    protected void initView() {
        mLinContent = findViewById(R.id.lin_content);
        mPersenter.observe(new LiveObserver<NewGameSfBean>() {
            @Override
            public void onSuccess(BaseResult<NewGameSfBean> result) {
                if (result.getNum() == 1) {
                    if (result.isOk()) {
                        loadSuccess();
                        // Old views are removed first so each reload replaces the content instead
                        // of stacking on it.
                        mLinContent.removeAllViews();
                        // Nothing is added, neither coupons nor games, unless coupon_data has at
                        // least one entry.
                        if (result.getData() != null && result.getData().getCoupon_data() != null && result.getData().getCoupon_data().size() > 0) {
                            NewGameSfHelp sfHelp = new NewGameSfHelp();
                            sfHelp.init(mContext, mLinContent, result.getData().getCoupon_data(), new NewGameSfHelp.OnGetCouponListener() {
                                @Override
                                public void onGetCoupon(String couponId) {
                                    // A missing user record or an empty mobile number blocks the
                                    // claim and opens the bind-phone screen for a result; only a
                                    // user with a mobile number reaches getCoupon.
                                    if (MMkvUtils.getUserCenter() == null || TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                                        ToastUtils.show("您还没有绑定手机号，无法领取优惠券");
                                        BindPhoneActivity.toActivity(mActivity, 1001);
                                    } else {
                                        mPersenter.getCoupon(couponId);
                                    }
                                }
                            });
                            // Games are added after the coupons in list order, and only the last
                            // gets true: with 3 games the flags are false, false, true.
                            for (int i = 0; i < result.getData().getGame_data().size(); i++) {
                                if (i == result.getData().getGame_data().size() - 1) {
                                    NewGameListHelp listHelp = new NewGameListHelp();
                                    listHelp.init(mContext, mLinContent, result.getData().getGame_data().get(i), true);
                                } else {
                                    NewGameListHelp listHelp = new NewGameListHelp();
                                    listHelp.init(mContext, mLinContent, result.getData().getGame_data().get(i), false);
                                }
                            }
                        }
                    } else {
                        loadFailure();
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        // A successful result reloads everything, so the coupon section is rebuilt
                        // from fresh data.
                        mPersenter.gameNewList();
                        ToastUtils.show("领取成功");
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public NewgameSfPresenter getPersenter() {
        return new NewgameSfPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadStart();
        mPersenter.gameNewList();
    }
}
