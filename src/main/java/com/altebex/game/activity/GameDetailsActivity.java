/*
 * Shows one game's detail screen and lets the user reserve, download, install, open or play it.
 * The game id passed in the intent drives a presenter request whose result fills the header, the
 * video banner, the server line and two tab fragments. The main button's label comes from
 * setDownView, which merges the stored game info, whether the package is installed and the state
 * of the download task for the game's URL. Presenter results arrive through observers filtered by
 * the number each result carries. Download callbacks are matched to this game's task before they
 * update the button.
 */
package com.altebex.game.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.altebex.game.R;
import com.altebex.game.adapter.ViewPageAdapter;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.download.DownHelp;
import com.altebex.game.download.DownloadExtendBean;
import com.altebex.game.fragment.gameinfo.GameInfoCardFragment;
import com.altebex.game.fragment.gameinfo.GameInfoFlFragment;
import com.altebex.game.h5.BrowserActivity;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.permission.PermissionActivity;
import com.altebex.game.pop.GameCouponPop;
import com.altebex.game.pop.GameServerPop;
import com.altebex.game.presenter.GameDetailsPresenter;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.utils.StateBarUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.DownloadProgressButton;
import com.altebex.game.view.round.RoundTextView;
import com.zqhy.sdk.db.SdkManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GameDetailsActivity extends BaseActivity<GameDetailsPresenter> {
    private TabLayout mTabLayout;
    private ViewPager mViewPage;
    private GameInfoFlFragment flFragment;
    private View emptyView;
    private CoordinatorLayout coordinatorLayout;
    private TextView mTvServerTime, mTvServerName, mTvServerNew, mTvCouponNum, mTvGameName, mTvOnlineText, mTvZk;
    private DownloadProgressButton mProgressButton;
    private StandardGSYVideoPlayer videoPlayer;
    private GameInfoBean gameInfoBean;
    private GameCouponPop couponPop;
    private boolean isHaveServer = false;
    private GameInfoCardFragment cardFragment;
    private LinearLayout mLinZk;
    /**
     * Page fragments and their tab titles are parallel lists, so index 0 of each belongs to the
     * same page and both must grow together.
     */
    List<Fragment> fragments = new ArrayList();
    List<String> titles = new ArrayList();
    private String gameId;
    /**
     * Stays null until a result numbered 2 with a non-empty list arrives; both coupon entry points
     * check it before opening the popup.
     */
    private List<GameCouponBean> couponList;


    /**
     * The extra keys written here are the ones initData reads back, so they must change together.
     */
    public static void toActivity(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, GameDetailsActivity.class);
        intent.putExtra("gameid", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_game_details;
    }

    /**
     * Refreshes the button each time the screen returns, for example after the user installed or
     * removed the app elsewhere. Before the game info has loaded this call only logs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDownView(null);
    }

    @Override
    public GameDetailsPresenter getPersenter() {
        return new GameDetailsPresenter(mActivity);
    }

    /**
     * Binds views, builds the two tabs, wires click handlers and registers presenter observers;
     * initData and loadData rely on these views and observers existing.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewPage = findViewById(R.id.viewPage);
        emptyView = findViewById(R.id.empty_view);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        mTvServerTime = findViewById(R.id.tv_server_time);
        mTvServerName = findViewById(R.id.tv_server_name);
        mTvServerNew = findViewById(R.id.tv_server_new);
        mTvCouponNum = findViewById(R.id.tv_coupon_num);
        mTvGameName = findViewById(R.id.tv_game_name);
        mProgressButton = findViewById(R.id.progress_button);
        mTvOnlineText = findViewById(R.id.tv_online_text);
        videoPlayer = findViewById(R.id.videoPlayer);
        mLinZk = findViewById(R.id.lin_zk);
        mTvZk = findViewById(R.id.tv_zk);


        mTabLayout.setupWithViewPager(mViewPage);
        // The first tab can ask for the coupon popup itself; its callback opens the same popup as
        // the coupon row below.
        fragments.add(flFragment = new GameInfoFlFragment(new GameInfoFlFragment.OnShowCouponListener() {
            @Override
            public void onShow() {
                if (couponList != null && couponList.size() > 0) {
                    // The popup is kept in a field so a later coupon-list result can push fresh
                    // data into it while it is showing.
                    couponPop = (GameCouponPop) new XPopup.Builder(mActivity)
                            .asCustom(new GameCouponPop(mActivity, couponList, new GameCouponPop.OnGetCouponListener() {
                                @Override
                                public void getCoupon(String couponId) {
                                    // Claiming a coupon needs a bound phone number; without a user
                                    // record or mobile, the user is sent to bind one with request
                                    // code 1001, which onActivityResult handles.
                                    if (MMkvUtils.getUserCenter() == null || TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                                        ToastUtils.show("您还没有绑定手机号，无法领取优惠券");
                                        BindPhoneActivity.toActivity(mActivity, 1001);
                                    } else {
                                        mPersenter.getCoupon(couponId);
                                    }

                                }
                            }));
                    couponPop.show();

                }
            }
        }));
        fragments.add(cardFragment = new GameInfoCardFragment());
        titles.add("福利");
        titles.add("礼包");

        ViewPageAdapter viewPageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPage.setAdapter(viewPageAdapter);
        // With two fragments the limit is 1, so both pages are kept alive beside each other when
        // the user swipes.
        mViewPage.setOffscreenPageLimit(fragments.size() - 1);
        coordinatorLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ILog.d("onScrollChange", "scrollY:--" + scrollX);

            }
        });
        findViewById(R.id.rl_server).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHaveServer is only set by setServer when at least one server opens in the
                // future, so the server list popup opens only in that case.
                if (isHaveServer) {
                    new XPopup.Builder(mActivity)
                            .asCustom(new GameServerPop(mContext, gameInfoBean.getServerlist()))
                            .show();
                }
            }
        });
        findViewById(R.id.rl_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponList != null && couponList.size() > 0) {
                    couponPop = (GameCouponPop) new XPopup.Builder(mActivity)
                            .asCustom(new GameCouponPop(mActivity, couponList, new GameCouponPop.OnGetCouponListener() {
                                @Override
                                public void getCoupon(String couponId) {
                                    if (MMkvUtils.getUserCenter() == null || TextUtils.isEmpty(MMkvUtils.getUserCenter().getMobile())) {
                                        ToastUtils.show("您还没有绑定手机号，无法领取优惠券");
                                        BindPhoneActivity.toActivity(mActivity, 1001);
                                    } else {
                                        mPersenter.getCoupon(couponId);
                                    }

                                }
                            }));
                    couponPop.show();

                }
            }
        });
        findViewById(R.id.iv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadActivity.toActivity(mContext);
            }
        });
        // Clicks are ignored until game info has loaded, and a logged-out user is sent to login
        // first.
        mProgressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gameInfoBean != null) {
                    if (!MMkvUtils.isLogin()) {
                        LoginActivity.toActivity(mContext);
                        return;
                    }
                    // The appointment begin time is in seconds, so it is scaled to milliseconds
                    // before comparing with the clock; a begin time at or after now means the
                    // click reserves instead of downloading. A value of "0" gives 0, which is in
                    // the past, so it falls through to the play path.
                    if (!TextUtils.isEmpty(gameInfoBean.getAppointment_begintime()) && Long.parseLong(gameInfoBean.getAppointment_begintime()) * 1000 >= System.currentTimeMillis()) {
                        mPersenter.reserve(gameInfoBean.getGameid());
                    } else {
                        // Game type "3" is played in the in-app browser from its download URL;
                        // other types open the installed package or go through permission() to
                        // drive the download.
                        if ("3".equals(gameInfoBean.getGame_type())) {
                            BrowserActivity.newInstance(mActivity, gameInfoBean.getGame_download_url(), true, gameInfoBean.getGamename(), gameInfoBean.getGameid());
                        } else {
                            if (AppUtils.isAppInstalled(gameInfoBean.getClient_package_name())) {
                                AppUtils.openApp(mContext, gameInfoBean.getClient_package_name());
                            } else {
                                permission();

                            }
                        }
                    }
                }
            }
        });
        // Handles the game info result; the check on getNum() keeps this observer to results
        // numbered 1 and ignores the others.
        mPersenter.observe(new LiveObserver<GameInfoBean>() {
            @Override
            public void onSuccess(BaseResult<GameInfoBean> result) {
                if (result.getNum() != 1) return;
                if (result.isOk()) {
                    loadSuccess();
                    gameInfoBean = result.getData();
                    // A name already shown from the intent extra is kept; the fetched name only
                    // fills an empty title.
                    if (TextUtils.isEmpty(mTvGameName.getText().toString().trim())) {
                        mTvGameName.setText(gameInfoBean.getGamename());
                    }
                    setVideoBanner(gameInfoBean.getVideo_pic(), gameInfoBean.getVideo_url());
                    setAccountInfo();
                    flFragment.setData(gameInfoBean);
                    cardFragment.setData(gameInfoBean);
                    setServer();

                    // Shows the download button unless the game is still in reservation. Traced
                    // cases: "0" shows the reservation state, an empty string shows the download
                    // button, a past time shows the download button, and a future time shows the
                    // reservation state.
                    if (!"0".equals(gameInfoBean.getAppointment_begintime()) && (TextUtils.isEmpty(gameInfoBean.getAppointment_begintime()) || Long.parseLong(gameInfoBean.getAppointment_begintime()) * 1000 < System.currentTimeMillis())) {
                        setDownView(null);
                    } else {
                        mTvOnlineText.setVisibility(View.VISIBLE);
                        mTvOnlineText.setText(gameInfoBean.getOnline_text());
                        // A game status of 1 means the user has already reserved, so the button is
                        // greyed and labelled as reserved; any other status offers the
                        // reservation.
                        if (gameInfoBean.getGame_status() == 1) {
                            mProgressButton.setCurrentText("已预约");
                            mProgressButton.setmBackgroundColor(ResCompat.getColor(R.color.c_9b));
                        } else {
                            mProgressButton.setCurrentText("预约");
                            mProgressButton.setmBackgroundColor(ResCompat.getColor(R.color.c_FF5B1B));
                        }
                    }
                } else {
                    loadFailure();
                }
            }
        });
        // Coupon list results carry number 2; an empty or null list only shows a count of zero and
        // leaves couponList as it was.
        mPersenter.observe(new LiveObserver<List<GameCouponBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameCouponBean>> result) {
                if (result.getNum() == 2 && result.isSuccess()) {
                    if (result.getData() == null || result.getData().size() == 0) {
                        mTvCouponNum.setText("（0）");
                    } else {
                        mTvCouponNum.setText("（" + result.getData().size() + "）");
                        couponList = result.getData();
                        if (couponPop != null && couponPop.isShow()) {
                            couponPop.setData(couponList);
                        }
                    }
                }

            }
        });
        // Results numbered 3 come from a coupon claim and those numbered 4 from a reservation. A
        // successful claim reloads the coupon list so counts and the open popup update. A
        // successful reservation reloads the game info, which redraws the button as reserved.
        mPersenter.observe(new LiveObserver() {
            @Override
            public void onSuccess(BaseResult result) {
                if (result.getNum() == 3) {
                    if (result.isSuccess()) {
                        ToastUtils.show("领取成功");
                        mPersenter.couponList(gameId);
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                } else if (result.getNum() == 4) {
                    if (result.isSuccess()) {
                        mPersenter.gameInfo(gameId);
                        ToastUtils.show(result.getMsg());
                    } else {
                        ToastUtils.show(result.getMsg());
                    }
                }


            }
        });

    }


    /**
     * Runs after initView, so mTvGameName is already bound when the passed-in name is applied.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("gameid");
            String gameName = getIntent().getStringExtra("gameName");
            if (!TextUtils.isEmpty(gameName)) {
                mTvGameName.setText(gameName);
            }
        }
    }

    /**
     * Registers the download listener before the first request; onDestroy unregisters it to keep
     * the pair balanced.
     */
    @Override
    public void loadData() {
        statLoad();
        DownHelp.registerAria(mContext);
        mPersenter.gameInfo(gameId);

    }

    /**
     * With no video URL the player is hidden. Otherwise a cover ImageView shows a placeholder
     * until the cover picture loads, and the player's back button is hidden.
     */
    private void setVideoBanner(String picStr, String videoStr) {
        if (TextUtils.isEmpty(videoStr)) {
            videoPlayer.setVisibility(View.GONE);
        } else {
            videoPlayer.setUp(videoStr, true, "");
            //视频封面
            ImageView ivVideo = new ImageView(mContext);
            ivVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ivVideo.setImageResource(R.drawable.ic_place_holder);
            GlideUtils.loadImg(picStr, ivVideo, R.drawable.ic_place_holder);
            videoPlayer.setThumbImageView(ivVideo);
            videoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from gameInfoBean, so it must only run after that field is set.
     */
    private void setAccountInfo() {
        ImageView iv_icon = findViewById(R.id.iv_gameicon);
        TextView tv_gamename = findViewById(R.id.tv_gamename);
        TextView tv_count = findViewById(R.id.tv_play_count);
        GlideUtils.loadImg(gameInfoBean.getGameicon(), iv_icon, R.drawable.ic_place_holder_game);
        tv_gamename.setText(gameInfoBean.getGamename());
        // Types "1" and "2" show the client size and player count, for example "512M  3000人在玩".
        // Type "3" shows only the count, and other types leave the text unchanged.
        if ("1".equals(gameInfoBean.getGame_type()) || "2".equals(gameInfoBean.getGame_type())) {
            tv_count.setText(gameInfoBean.getClient_size() + "M  " + gameInfoBean.getPlay_count() + "人在玩");
        } else if ("3".equals(gameInfoBean.getGame_type())) {
            tv_count.setText(gameInfoBean.getPlay_count() + "人在玩");
        }
        LinearLayout genreStr = findViewById(R.id.lin_genre_str);
        // Clearing first stops a repeated load, such as after a reservation, from stacking
        // duplicate genre chips.
        genreStr.removeAllViews();
        View item_genre = LayoutInflater.from(mContext).inflate(R.layout.layout_game_genre, null);
        TextView tv_name = item_genre.findViewById(R.id.tv_name);
        if ("1".equals(gameInfoBean.getGame_type())) {
            tv_name.setText("官方变态版");
        } else if ("2".equals(gameInfoBean.getGame_type())) {
            tv_name.setText("折扣游戏");
        } else if ("3".equals(gameInfoBean.getGame_type())) {
            tv_name.setText("H5游戏");
        }
        genreStr.addView(item_genre);
        // The first chip is the type label; the genre string is then split on the bullet
        // character, which is escaped for the regex, and each part becomes its own chip. For
        // example "RPG•Fantasy" adds two chips after the type chip.
        String[] strings = gameInfoBean.getGenre_str().split("\\•");
        for (int i = 0; i < strings.length; i++) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.layout_game_genre, null);
            TextView tv_tname = item.findViewById(R.id.tv_name);
            tv_tname.setText(strings[i]);
            genreStr.addView(item);
        }
        LinearLayout labels = findViewById(R.id.lin_labels);
        labels.removeAllViews();
        // Labels are shown only for type "1", and at most the first three are shown: five labels
        // give count 3, two labels give count 2.
        if ("1".equals(gameInfoBean.getGame_type()) && gameInfoBean.getGame_labels() != null) {
            int count = 0;
            List<GameInfoBean.GameLabelsBean> game_labels = gameInfoBean.getGame_labels();
            if (game_labels == null || gameInfoBean.getGame_labels().size() < 3) {
                count = gameInfoBean.getGame_labels().size();
            } else {
                count = 3;
            }
            for (int i = 0; i < count; i++) {
                GameInfoBean.GameLabelsBean gameLabelsBean = gameInfoBean.getGame_labels().get(i);
                RoundTextView labelView = new RoundTextView(mContext);
                labelView.setText(gameLabelsBean.getLabel_name());
                labelView.setTextSize(10);
                labelView.setTextColor(Color.parseColor("#FF5B1B"));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, DpUtils.dip2px(mContext, 5), 0);
                labelView.setLayoutParams(params);
                labelView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                labelView.setCornerRadius(DpUtils.dip2px(mContext, 4));
                labelView.setPadding(DpUtils.dip2px(mContext, 8), DpUtils.dip2px(mContext, 2), DpUtils.dip2px(mContext, 8), DpUtils.dip2px(mContext, 2));
                labels.addView(labelView);
            }
        } else {
            labels.setVisibility(View.GONE);
        }

        // The discount badge is shown only when the discount is non-empty, not "10", and the hide
        // flag is not 1; every other case hides it.
        if (!(!TextUtils.isEmpty(gameInfoBean.getDiscount()) && !"10".equals(gameInfoBean.getDiscount()) && gameInfoBean.getHide_discount_label() != 1)) {
            mLinZk.setVisibility(View.GONE);
        } else {
            mLinZk.setVisibility(View.VISIBLE);
            mTvZk.setText(gameInfoBean.getDiscount());
        }
    }

    /**
     * Finds the server that opens soonest in the future and shows its name and start time; with no
     * list or no future server it shows the fixed "dynamic opening" text.
     */
    private void setServer() {
        long currentTime = System.currentTimeMillis();
        // The starting minimum gap in milliseconds; it is larger than any realistic wait, so the
        // first future server always replaces it.
        long beginTime = Long.parseLong("10000000000000");
        String serName = "";
        String time = "";
        if (gameInfoBean.getServerlist() == null) {
            mTvServerNew.setVisibility(View.GONE);
            mTvServerTime.setText("动态开服");
            mTvServerName.setText("以游戏内实际开服为准");
            return;
        } else {
            for (GameInfoBean.ServerlistBean bean : gameInfoBean.getServerlist()) {
                // Begin times are in seconds; only servers opening now or later are considered.
                // For example, with servers at now+2h and now+30min, the 30-minute gap is smaller
                // and wins.
                if (Long.parseLong(bean.getBegintime()) * 1000 >= currentTime) {
                    isHaveServer = true;
                    if ((Long.parseLong(bean.getBegintime()) * 1000 - currentTime) < beginTime) {
                        beginTime = Long.parseLong(bean.getBegintime()) * 1000 - currentTime;
                        serName = bean.getServername();
                        time = bean.getBegintime();
                    }

                }
            }
        }
        if (isHaveServer) {
            mTvServerNew.setVisibility(View.VISIBLE);
            mTvServerName.setText(serName);
            // time keeps the raw begin time in seconds, as it came from the server list, before it
            // is formatted.
            mTvServerTime.setText(TimeUtils.descriptiveData(Long.parseLong(time), "HH:mm"));
        } else {
            mTvServerNew.setVisibility(View.GONE);
            mTvServerTime.setText("动态开服");
            mTvServerName.setText("以游戏内实际开服为准");
        }

    }


    /**
     * Passing null makes this method look the task up by the game's download URL. Callers with a
     * fresh task entity pass it directly.
     */
    private void setDownView(DownloadEntity entity) {
        if (entity == null && gameInfoBean != null) entity = DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url());
        if (entity != null) {
            ILog.d("downloadView", "state:---" + entity.getState());
        } else {
            ILog.d("downloadView", "downloadEntity is  null");
        }
        if (gameInfoBean != null) {
            // H5 games have no download, so the label is fixed and the download state is ignored.
            if ("3".equals(gameInfoBean.getGame_type())) {
                mProgressButton.setCurrentText("开始玩");
                return;
            }
            if (AppUtils.isAppInstalled(gameInfoBean.getClient_package_name())) {
                mProgressButton.setCurrentText("打开");
            } else {
                // Cancelled and "other" states count as no download, so the button resets to its
                // plain download state.
                if (entity != null && entity.getState() != IEntity.STATE_CANCEL && entity.getState() != IEntity.STATE_OTHER) {
                    if (entity.getState() == IEntity.STATE_FAIL) {
                        mProgressButton.setCurrentText("下载失败...");
                    } else if (entity.getState() == IEntity.STATE_COMPLETE) {
                        mProgressButton.setCurrentText("安装");
                        mProgressButton.setMaxProgress(100);
                        mProgressButton.setProgress(100);
                    } else if (entity.getState() == IEntity.STATE_STOP || entity.getState() == IEntity.STATE_WAIT) {
                        mProgressButton.setCurrentText("暂停中...");
                        mProgressButton.setState(1);
                        // Sizes are divided by 1024 so byte counts fit the button's int range; a
                        // 300 MB file gives a max of 307200.
                        mProgressButton.setMaxProgress((int) (entity.getFileSize() / 1024));
                        mProgressButton.setProgress(entity.getCurrentProgress() / 1024);
                    } else if (entity.getState() == IEntity.STATE_RUNNING || entity.getState() == IEntity.STATE_PRE || entity.getState() == IEntity.STATE_POST_PRE) {
                        mProgressButton.setCurrentText("已下载" + entity.getPercent() + "%");
                        mProgressButton.setState(1);
                        mProgressButton.setMaxProgress((int) (entity.getFileSize() / 1024));
                        mProgressButton.setProgress(entity.getCurrentProgress() / 1024);
                    }
                } else {
                    mProgressButton.setState(0);
                    mProgressButton.setCurrentText("下载");
                }
            }
        }

    }

    /**
     * Each task callback below acts only when the task's entity id matches the task stored for
     * this game's URL, so progress from other downloads does not change this button.
     */
    void taskStart(DownloadTask task) {
        ILog.d("DownloadTask", "开始");
        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
        }
    }

    void running(DownloadTask task) {
        ILog.d("DownloadTask", "执行中...");

        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
        }
    }

    void taskStop(DownloadTask task) {
        ILog.d("DownloadTask", "停止");
        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
        }
    }

    void taskFail(DownloadTask task) {
        ILog.d("DownloadTask", "失败");
        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
        }
    }

    /**
     * Besides updating the button, a finished download is sent straight to the installer, but only
     * while this screen is in the foreground.
     */
    void taskComplete(DownloadTask task) {
        ILog.d("DownloadTask", "完成");
        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
            if (AppUtils.isForeground(mActivity, mActivity.getClass().getName())) {
                AppUtils.install(mContext, new File(task.getEntity().getFilePath()));
            }
        }
    }

    void onPre(DownloadTask task) {
        ILog.d("DownloadTask", "预处理");
        if (gameInfoBean != null && task != null && task.getEntity() != null &&
                DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()) != null &&
                task.getEntity().getId() == DownHelp.getTadkForUrl(mContext, gameInfoBean.getGame_download_url()).getId()) {
            setDownView(task.getEntity());
        }
    }

    /**
     * The cancelled task is not used; the button is rebuilt from the stored task for this game's
     * URL, if any.
     */
    void taskCancel(DownloadTask task) {
        ILog.d("DownloadTask", "删除");
        setDownView(null);
    }

    /**
     * Unregisters the download listener that loadData registered and releases every video player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownHelp.unRegister(mContext);
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoPlayer != null) videoPlayer.onVideoPause();

    }

    /**
     * Clearing the player's callbacks before leaving stops playback events from reaching a screen
     * that is closing.
     */
    @Override
    public void onBackPressed() {
        if (videoPlayer != null) videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    /**
     * Asks for storage read and write access. When it is granted, the button acts on the current
     * task state: no task, cancelled or failed starts a download; running pauses it; stopped or
     * waiting resumes it; complete installs the file. Pre-start states do nothing.
     */
    private void permission() {
        PermissionActivity.request(mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, false,
                new PermissionActivity.PermissionCallback() {
                    @Override
                    public void over(boolean granted, boolean neverAsk) {
                        if (granted) {
                            SdkManager.getInstance().cacheAppTgid("tsyule");
                            DownloadEntity downloadEntity = DownHelp.getTadkForUrl(mActivity, gameInfoBean.getGame_download_url());
                            if (downloadEntity == null || downloadEntity.getState() == IEntity.STATE_CANCEL || downloadEntity.getState() == IEntity.STATE_FAIL) {
                                //开始下载
                                DownloadExtendBean downloadExtendBean = new DownloadExtendBean();
                                downloadExtendBean.setDownload_url(gameInfoBean.getGame_download_url());
                                downloadExtendBean.setGame_icon(gameInfoBean.getGameicon());
                                downloadExtendBean.setGame_name(gameInfoBean.getGamename());
                                downloadExtendBean.setPackage_name(gameInfoBean.getClient_package_name());
                                // The extra data for the download is the game's URL, icon, name
                                // and package, serialised with Gson, so the download list can show
                                // and open the game.
                                DownHelp.startDownload(mActivity, gameInfoBean.getGame_download_url(), gameInfoBean.getGamename(), new Gson().toJson(downloadExtendBean));
                            } else if (downloadEntity.getState() == IEntity.STATE_RUNNING) {
                                //正常下载，点击暂停
                                DownHelp.stopDownload(mActivity, downloadEntity.getId());
                            } else if (downloadEntity.getState() == IEntity.STATE_STOP || downloadEntity.getState() == IEntity.STATE_WAIT) {
                                //继续下载
                                DownHelp.resumeDownload(mActivity, downloadEntity.getId());
                            } else if (downloadEntity.getState() == IEntity.STATE_COMPLETE) {
                                AppUtils.install(mContext, new File(downloadEntity.getFilePath()));
                            }

                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 matches the phone-binding launch in the coupon handlers; on success
        // the user info is reloaded so the next claim sees the bound mobile.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            mPersenter.getUserInfo();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ILog.d("121212", "1212");
    }
}
