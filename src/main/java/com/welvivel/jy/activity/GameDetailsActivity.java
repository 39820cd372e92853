/*
 * Shows one item's detail page, selected by either an "unid" or a "cid" intent extra, and lets the
 * user claim the item or get cards listed on it. loadData calls gameinfo with both ids.
 * GameDetailsHelp lays out the result and returns a lifecycle listener, which this activity
 * forwards pause and destroy calls to. Three observers on the same presenter each handle one
 * getNum() tag: 1 for details, 2 for a card request and 3 for a claim. A card request stores its
 * time in cardTime before calling getCard, and the reply reads it back. A successful claim opens a
 * web page built from the returned unid and the stored login.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.AccountBean;
import com.welvivel.jy.bean.CardgetBean;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.help.GameDetailsHelp;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.GameDetailsPresenter;
import com.welvivel.jy.pop.CardInfoPop;
import com.welvivel.jy.pop.CardPop;
import com.welvivel.jy.pop.CardTipPop;
import com.welvivel.jy.pop.ConfirmUsernumgetPop;
import com.welvivel.jy.pop.UserNumgetErrPop;
import com.welvivel.jy.pop.UserNumgetPop;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.TimeUtils;

public class GameDetailsActivity extends BaseTitleActivity<GameDetailsPresenter> {
    private String unid;
    private String cid;
    private LinearLayout linContent;
    private GameDetailsHelp help;
    private TextView tvTime;

    /**
     * The parameter named uid is stored under the "unid" key, which initData reads back.
     */
    public static void toActivityForUid(Context context, String uid) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("unid", uid);
        context.startActivity(intent);
    }

    public static void toActivityForCid(Context context, String cid) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    private NestedScrollView scrollView;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_game_details;
    }

    @Override
    public GameDetailsPresenter getPersenter() {
        return new GameDetailsPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        linContent = findViewById(R.id.lin_content);
        scrollView = findViewById(R.id.scrollView);
        tvTime = findViewById(R.id.tv_time);
        mPersenter.observe(new LiveObserver<GameDetailsBean>() {
            @Override
            public void onSuccess(BaseResult<GameDetailsBean> baseResult) {
                if (baseResult.getNum() == 1) {
                    if (baseResult.isOk()) {
                        help = new GameDetailsHelp();
                        // The helper is rebuilt on every successful details result, and its
                        // listener replaces any earlier one.
                        onLifecycleListener = help.setView(linContent, mActivity, baseResult.getData(), onClickListener);
                        if (baseResult.getData() != null && baseResult.getData().getType() == 4 &&
                                baseResult.getData().getUnkzinfo() != null && !TextUtils.isEmpty(baseResult.getData().getUnkzinfo().getCangettime())) {
                            long cangettime = Long.parseLong(baseResult.getData().getUnkzinfo().getCangettime());
                            if (cangettime > System.currentTimeMillis() / 1000) {
                                tvTime.setVisibility(View.VISIBLE);
                                String date = TimeUtils.getDateToString(cangettime, "MM月dd日 HH:mm");
                                tvTime.setText(date + "上架");
                            }
                        }
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<CardgetBean>() {
            @Override
            public void onSuccess(BaseResult<CardgetBean> baseResult) {
                if (baseResult.getNum() == 2) {
                    if (baseResult.isOk()) {
                        new XPopup.Builder(mContext)
                                .asCustom(new CardPop(mContext, cardTime, baseResult.getData().getCard())).show();
                    } else {
                        ToastUtils.show(baseResult.getMsg());
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<AccountBean>() {
            @Override
            public void onSuccess(BaseResult<AccountBean> baseResult) {
                if (baseResult.getNum() == 3) {
                    if (baseResult.isOk()) {
                        toH5(baseResult.getData().getUnid());
                    } else {
                        // Failed claims are routed by state. "ok1" shows UserNumgetPop, and "err1"
                        // shows an error pop whose confirm opens MainActivity with position "2".
                        // "ok3" sends the user to certification, and any other state toasts the
                        // message.
                        if ("ok1".equals(baseResult.getState())) {
                            // help is non-null here, because userNumget only sends a claim after
                            // the details have loaded.
                            new XPopup.Builder(mContext).asCustom(new UserNumgetPop(mContext, 2, help.getGamename(), "", "")).show();
                        } else if ("err1".equals(baseResult.getState())) {
                            new XPopup.Builder(mContext).asCustom(new UserNumgetErrPop(mContext, new UserNumgetErrPop.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    intent.putExtra("position", "2");
                                    startActivity(intent);
                                }
                            })).show();
                        } else if ("ok3".equals(baseResult.getState())) {
                            CertificationActivity.toActivity(mActivity);
                        } else {
                            ToastUtils.show(baseResult.getMsg());
                        }
                    }

                }
            }
        });

    }

    private GameDetailsHelp.OnLifecycleListener onLifecycleListener;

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

    @Override
    public void onBackPressed() {
        // Back press forwards onDestroy to the listener right after the default handling, before
        // the activity's own onDestroy runs.
        super.onBackPressed();
        if (onLifecycleListener != null) {
            onLifecycleListener.onDestroy();
        }
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            unid = getIntent().getStringExtra("unid");
            cid = getIntent().getStringExtra("cid");
        }
    }

    @Override
    public void loadData() {
        loadSuccess();
        // Either id may be null, depending on which toActivity method started the screen.
        mPersenter.gameinfo(unid, cid);
    }

    public void toKefu(View view) {
        H5Activity.ToActivity(mActivity, H5Url.kefu, "帮助中心");
    }

    /**
     * Does nothing until the details have loaded, and sends logged-out users to LoginActivity.
     */
    public void userNumget(View view) {
        if (help == null || help.getData() == null) {
            return;
        }
        if (!MMkvUtils.isLogin()) {
            startActivity(LoginActivity.class);
            return;
        }
        // A cangettime that is empty or "0" skips the wait. Otherwise a claim before that second
        // toasts the label text set by the details observer and stops.
        if (help.getData().getType() == 4 && help.getData().getUnkzinfo() != null && !TextUtils.isEmpty(help.getData().getUnkzinfo().getCangettime()) && !"0".equals(help.getData().getUnkzinfo().getCangettime())) {
            long cangettime = Long.parseLong(help.getData().getUnkzinfo().getCangettime());
            if (System.currentTimeMillis() / 1000 < cangettime) {
                ToastUtils.show(tvTime.getText().toString());
                return;
            }
        }
        if (help != null) {
            String need_integral = "";
            // Free items (getFree() == 1) pass an empty cost to the confirm pop. Other items pass
            // getNeed_integral().
            if (help.getData().getFree() != 1) {
                need_integral = help.getData().getNeed_integral();
            }
            help.getData().getFree();
            // With a cid the claim is sent at once. Without one the user first confirms in
            // ConfirmUsernumgetPop, which receives the cost.
            if (!TextUtils.isEmpty(cid)) {
                mPersenter.usernumget(unid, cid);
            } else {
                new XPopup.Builder(mContext).asCustom(new ConfirmUsernumgetPop(mContext, need_integral, new ConfirmUsernumgetPop.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPersenter.usernumget(unid, cid);
                    }
                })).show();
            }
        }

    }

    private String cardTime;

    /**
     * These callbacks are handed to GameDetailsHelp for the card buttons. getCard requires a login
     * and remembers the time for the popup shown after the reply.
     */
    private GameDetailsHelp.OnClickListener onClickListener = new GameDetailsHelp.OnClickListener() {
        @Override
        public void getCard(String time, String id) {
            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
                return;
            }
            cardTime = time;
            mPersenter.getCard(id);
        }

        @Override
        public void showCardTip() {
            new XPopup.Builder(mContext).asCustom(new CardTipPop(mContext)).show();
        }

        @Override
        public void showCardInfo(String card) {
            new XPopup.Builder(mContext).asCustom(new CardInfoPop(mContext, card)).show();
        }
    };

    private void toH5(String unid) {
        // The query string carries the claimed unid, the stored uid and token, and the channel
        // from IdUtils.getChannelFromApk().
        String url = "https://www.trade-host.example/index.php/Appnq/kefunum?unid=" + unid + "&uid=" + MMkvUtils.getUserInfo().getUid() + "&token=" + MMkvUtils.getUserInfo().getToken() + "&tgid=" + IdUtils.getChannelFromApk();
        String title;
        // The title uses the platform name from the loaded details when help exists, and the
        // generic text otherwise.
        if (help != null) {
            title = help.getData().getGameinfo().getPlatname() + "手游账号专营";
        } else {
            title = "手游账号专营";
        }
        H5Activity.ToActivity(mContext, url, title);
    }

    @Override
    public String getTitleName() {
        return "商品详情";
    }
}
