/*
 * Gift pack detail screen for one game, opened with "gameid" and "plat_id" extras. BaseActivity's
 * onCreate creates the presenter and runs initView, which registers two observers, then loadData
 * shows the loading popup and requests game info. When info arrives, CardDetailsHelp fills
 * linContent and returns a lifecycle listener. Taps on its items come back through
 * onClickListener, which can show popups or request a code. Claiming a code needs a logged-in
 * user, and its result is shown in a CardPop that uses the validity text saved when the request
 * was made.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.CardgetBean;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.help.CardDetailsHelp;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.CardDetailsPresenter;
import com.welvivel.jy.pop.CardInfoPop;
import com.welvivel.jy.pop.CardPop;
import com.welvivel.jy.pop.CardTipPop;
import com.welvivel.jy.utils.MMkvUtils;

/**
 * 礼包详情：游戏介绍和礼包列表，可领取激活码
 */
public class CardDetailsActivity extends BaseTitleActivity<CardDetailsPresenter> {

    private LinearLayout linContent;
    /**
     * Stays null until game info loads successfully, so the lifecycle callbacks check it before
     * forwarding.
     */
    private CardDetailsHelp.OnLifecycleListener onLifecycleListener;
    /**
     * The validity text of the most recent claim request, read when the claim result arrives. A
     * newer request replaces it.
     */
    private String cardTime;

    public static void toActivity(Context context, String gameid, String plat_id) {
        // Both extras are read back in loadData and passed to the game info request.
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("gameid", gameid);
        intent.putExtra("plat_id", plat_id);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_card_details;
    }

    @Override
    public CardDetailsPresenter getPersenter() {
        return new CardDetailsPresenter(mActivity);
    }

    @Override
    public String getTitleName() {
        return "礼包详情";
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        linContent = findViewById(R.id.lin_content);
        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> result) {
                // Results from this presenter are told apart by getNum. This observer handles only
                // 1, the game info response.
                if (result.getNum() != 1) {
                    return;
                }
                // Called for both success and failure, so the loading popup is closed either way.
                loadSuccess();
                if (result.isOk()) {
                    // The helper builds the content views, and its listener is kept for onPause
                    // and onDestroy.
                    onLifecycleListener = new CardDetailsHelp().setView(linContent, mActivity, result.getData(), onClickListener);
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
        mPersenter.observe(new LiveObserver<CardgetBean>() {
            @Override
            public void onSuccess(BaseResult<CardgetBean> result) {
                // Handles only getNum 2, the card claim response. The loading popup is not touched
                // here.
                if (result.getNum() != 2) {
                    return;
                }
                if (result.isOk()) {
                    // The validity text comes from cardTime, because the claim result only
                    // supplies the card code.
                    new XPopup.Builder(mContext).asCustom(new CardPop(mContext, cardTime, result.getData().getCard())).show();
                } else {
                    ToastUtils.show(result.getMsg());
                }
            }
        });
    }

    /**
     * A field initializer runs during construction, before onCreate, so the listener exists by the
     * time the game info result is handed to CardDetailsHelp.
     */
    private final CardDetailsHelp.OnClickListener onClickListener = new CardDetailsHelp.OnClickListener() {
        @Override
        public void showCardInfo(String cardcontent) {
            new XPopup.Builder(mContext).asCustom(new CardInfoPop(mContext, cardcontent)).show();
        }

        @Override
        public void getCard(String youxiaoqi, String cardid) {
            // Without a login, the login screen opens and no request is sent.
            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            // Must be stored before the request so the result handler has it when building the
            // popup.
            cardTime = youxiaoqi;
            mPersenter.getCard(cardid);
        }

        @Override
        public void showCardTip() {
            new XPopup.Builder(mContext).asCustom(new CardTipPop(mContext)).show();
        }
    };

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        // Shows the loading popup, which the game info observer closes.
        statLoad();
        mPersenter.gameinfo(getIntent().getStringExtra("gameid"), getIntent().getStringExtra("plat_id"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifecycleListener != null) {
            onLifecycleListener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (onLifecycleListener != null) {
            onLifecycleListener.onDestroy();
        }
    }
}
