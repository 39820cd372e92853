/*
 * Fills a game detail page's welfare, rebate, activity, screenshot and similar-games sections from
 * a GameInfoBean. initView builds the three lists and their click handlers. setData then hides the
 * empty sections and initData fills only the visible ones, so setData needs initView to have run,
 * because it touches the layouts directly. The activity list puts made-up entries for a coupon and
 * a discount in front of the server's activities. Tapping the coupon entry calls the
 * OnShowCouponListener passed to the constructor, and entries with a url open in H5Activity. This
 * fragment uses no presenter.
 */
package com.altebex.game.fragment.gameinfo;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.RebateMainActivity;
import com.altebex.game.adapter.BannerAdapter;
import com.altebex.game.adapter.GameInfoActivityAdapter;
import com.altebex.game.adapter.GameInfoLikeAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.imageselector.Image;
import com.altebex.game.imageselector.PreviewActivity;
import com.altebex.game.lifecycle.BasePresenter;
import com.altebex.game.pop.FanLiExplainPop;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.view.ExpandableTextView;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class GameInfoFlFragment extends BaseFragment {

    /**
     * The last game passed to setData. The screenshot tap handler and the rebate button read it
     * when clicked.
     */
    private GameInfoBean data;
    private ExpandableTextView mTvFuli;
    private GameInfoActivityAdapter activityAdapter;
    private RecyclerView mActivityRecyclerView;
    private BannerAdapter bannerAdapter;
    private RecyclerView mImgRecyclerView;
    private ExpandableTextView mTvGameDescription;
    private GameInfoLikeAdapter likeAdapter;
    private RecyclerView mLikeRecyclerView;
    private LinearLayout mLinFuli;
    private LinearLayout mLinFanli;
    private LinearLayout mLinActivity;
    /**
     * Supplied by the host and possibly null, so it is checked before each use.
     */
    private OnShowCouponListener onShowCouponListener;
    private RoundTextView mTvFanli;
    private ExpandableTextView mtvRebateContent;

    public GameInfoFlFragment(OnShowCouponListener onShowCouponListener) {
        this.onShowCouponListener = onShowCouponListener;
    }

    /**
     * Hiding a section here is what makes initData skip it.
     */
    public void setData(GameInfoBean data) {
        this.data = data;

        if (TextUtils.isEmpty(data.getBenefit_content())) {
            mLinFuli.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getRebate_content())) {
            mLinFanli.setVisibility(View.GONE);
        }

        // The activity section is hidden when the server sends no activities, so the coupon and
        // discount entries built in initData only show alongside at least one server activity.
        if (data.getActivity() == null || data.getActivity().size() == 0) {
            mLinActivity.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_game_info_fl;
    }

    @Override
    protected void initView() {
        mTvFuli = findViewById(R.id.tv_fuli);
        mtvRebateContent = findViewById(R.id.tv_rebate_content);
        mActivityRecyclerView = findViewById(R.id.activity_recyclerView);
        mImgRecyclerView = findViewById(R.id.img_recyclerView);
        mTvGameDescription = findViewById(R.id.tv_game_description);
        mLikeRecyclerView = findViewById(R.id.like_recyclerView);
        mLinFuli = findViewById(R.id.lin_fuli);
        mLinFanli = findViewById(R.id.lin_fanli);
        mLinActivity = findViewById(R.id.lin_activity);
        mTvFanli = findViewById(R.id.tv_fanli);


        activityAdapter = new GameInfoActivityAdapter(R.layout.item_game_info_activity);
        mActivityRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mActivityRecyclerView.setAdapter(activityAdapter);

        // Screenshots scroll sideways in a horizontal strip.
        bannerAdapter = new BannerAdapter(R.layout.item_game_info_img);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImgRecyclerView.setLayoutManager(manager);
        mImgRecyclerView.setAdapter(bannerAdapter);

        // Similar games also scroll horizontally.
        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLikeRecyclerView.setLayoutManager(manager1);
        likeAdapter = new GameInfoLikeAdapter(R.layout.item_game_info_like);
        mLikeRecyclerView.setAdapter(likeAdapter);

        // A non-empty url always wins and opens the page in H5Activity. The made-up entries carry
        // no url, so they fall to the id checks: "0" (coupon) calls the listener, and "1"
        // (discount) does nothing.
        activityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameInfoBean.ActivityBean bean = (GameInfoBean.ActivityBean) adapter.getItem(position);
                if (TextUtils.isEmpty(bean.getUrl())) {
                    if ("0".equals(bean.getId())) {
                        if (onShowCouponListener != null) {
                            onShowCouponListener.onShow();
                        }
                    } else if ("1".equals(bean.getId())) {

                    }
                } else {
                    H5Activity.ToActivity(mContext, bean.getUrl(), bean.getTitle());
                }
            }
        });

        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The full screenshot list is rebuilt on each tap so the preview can page through
                // every image. Each Image uses the same path for both the normal and the high
                // path.
                ArrayList<Image> imgs = new ArrayList<>();
                for (String path : data.getScreenshot()) {
                    Image image = new Image();
                    image.setType(1);
                    image.setHigh_path(path);
                    image.setPath(path);
                    imgs.add(image);
                }
                // The tapped position is passed so the preview starts at that screenshot.
                PreviewActivity.openActivity(mActivity, imgs, true, position, true);
            }
        });

        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameInfoBean.LikeGameListBean bean = (GameInfoBean.LikeGameListBean) adapter.getItem(position);
                // Opens the details page of the tapped similar game by its id and name.
                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });


    }

    @Override
    public BasePresenter getPersenter() {
        // No presenter: this fragment makes no requests of its own.
        return null;
    }

    /**
     * Does nothing until setData has stored a game.
     */
    private void initData() {
        if (data != null) {
            // The screen width minus 60dp, passed to each ExpandableTextView's initWidth. For
            // example, a 1080px-wide screen where 60dp is 180px gives 900.
            int width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DpUtils.dip2px(mContext, 60);
            // Each expandable text collapses to 5 lines with c_FF5B1B suffixes. The benefit and
            // rebate texts are parsed as HTML, while the description below is set as plain text.
            if (mLinFuli.getVisibility() == View.VISIBLE) {
                mTvFuli.initWidth(width);
                mTvFuli.setMaxLines(5);//最多显示的行数
                mTvFuli.setHasAnimation(true);//显示动画
                mTvFuli.setCloseInNewLine(true);//收起的时候是否另起一行
                mTvFuli.setOpenSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));//后缀的字体颜色
                mTvFuli.setCloseSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));
                mTvFuli.setOriginalText(Html.fromHtml(data.getBenefit_content()));
            }

            if (mLinFanli.getVisibility() == View.VISIBLE) {
                mtvRebateContent.initWidth(width);
                mtvRebateContent.setMaxLines(5);//最多显示的行数
                mtvRebateContent.setHasAnimation(true);//显示动画
                mtvRebateContent.setCloseInNewLine(true);//收起的时候是否另起一行
                mtvRebateContent.setOpenSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));//后缀的字体颜色
                mtvRebateContent.setCloseSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));
                mtvRebateContent.setOriginalText(Html.fromHtml(data.getRebate_content()));
                // A max_rate above 0 labels the button "申请返利" and opens RebateMainActivity on tap.
                // Otherwise it reads "自动返利" and the tap shows FanLiExplainPop. The click re-reads
                // data, so the action follows the game set most recently.
                if (data.getMax_rate() > 0) {
                    mTvFanli.setText("申请返利");
                } else {
                    mTvFanli.setText("自动返利");
                }

                // This is the same tv_fanli view held in mTvFanli.
                findViewById(R.id.tv_fanli).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.getMax_rate() > 0) {
                            RebateMainActivity.toActivity(mContext);
                        } else {
                            new XPopup.Builder(mContext).asCustom(new FanLiExplainPop(mContext)).show();
                        }
                    }
                });
            }

            if (mLinActivity.getVisibility() == View.VISIBLE) {
                // The order is the coupon entry first, then the discount entry, then the server's
                // activities.
                List<GameInfoBean.ActivityBean> list = new ArrayList<>();
                // Added only when coupon_amount is above 0. Its id "0" sends taps to the coupon
                // listener.
                if (data.getCoupon_amount() > 0) {
                    GameInfoBean.ActivityBean bean = new GameInfoBean.ActivityBean();
                    bean.setTitle("该游戏有代金券可领，免费领取");
                    bean.setId("0");
                    bean.setTitle2("代金券");
                    list.add(bean);
                }

                // Added when a discount is given, is not "10" (10折 means full price), and
                // hide_discount_label is not 1. Example: a discount of "8.5" gives the title
                // "自动打折，游戏内直充即享8.5折优惠".
                if (data.getDiscount() != null && !TextUtils.isEmpty(data.getDiscount()) && !"10".equals(data.getDiscount()) && data.getHide_discount_label() != 1) {
                    GameInfoBean.ActivityBean bean = new GameInfoBean.ActivityBean();
                    bean.setTitle("自动打折，游戏内直充即享" + data.getDiscount() + "折优惠");
                    bean.setId("1");
                    bean.setTitle2("自动折扣");
                    list.add(bean);
                }

                list.addAll(data.getActivity());

                activityAdapter.setList(list);
            }


            // Screenshots, the description and similar games are filled whatever the section
            // visibility.
            bannerAdapter.setList(data.getScreenshot());


            mTvGameDescription.initWidth(width);
            mTvGameDescription.setMaxLines(5);//最多显示的行数
            mTvGameDescription.setHasAnimation(true);//显示动画
            mTvGameDescription.setCloseInNewLine(true);//收起的时候是否另起一行
            mTvGameDescription.setOpenSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));//后缀的字体颜色
            mTvGameDescription.setCloseSuffixColor(ResCompat.getColor(R.color.c_FF5B1B));
            mTvGameDescription.setOriginalText(data.getGame_description());

            likeAdapter.setList(data.getLike_game_list());
        }
    }


    /**
     * Implemented by the host to show coupons when the coupon entry in the activity list is
     * tapped.
     */
    public interface OnShowCouponListener {
        void onShow();
    }
}
