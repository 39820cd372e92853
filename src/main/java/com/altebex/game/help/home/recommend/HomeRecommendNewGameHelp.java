/*
 * Builds the home page's newest-games section: init stores the context, target container and list,
 * then initView inflates the section layout, appends it to the container and binds the list to the
 * inner adapter in a three-row horizontal grid. The "all" link opens NewGameActivity with 0, and
 * tapping a cell opens GameDetailsActivity with that game's id and name. Each call to init
 * inflates and appends another copy of the section, so one instance serves one container.
 */
package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.NewGameActivity;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class HomeRecommendNewGameHelp {
    private Context mContext;
    private ViewGroup mContentView;

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    /**
     * Kept only to hand to adapter.setList in initView.
     */
    private List<HomeRecommendBean.NewestList> list;

    public void init(Context context, ViewGroup contentView, List<HomeRecommendBean.NewestList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // mContentView before addView attaches it at the end of the container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_new_game, null);
        mContentView.addView(view);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_recommend_new_game);
        // With horizontal orientation the span count of 3 sets the number of rows, so items fill
        // each column top to bottom before scrolling sideways; e.g. 7 items form columns of 3, 3
        // and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看全部
                NewGameActivity.toActivity(mContext, 0);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the NewestList at the tapped data position.
                HomeRecommendBean.NewestList bean = (HomeRecommendBean.NewestList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeRecommendBean.NewestList, BaseViewHolder> {


        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeRecommendBean.NewestList item) {
            ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);

            GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            // Size is the raw client_size value with "M" appended, e.g. "35.2" becomes "35.2M".
            helper.setText(R.id.tv_gamename, item.getGamename())
                    .setText(R.id.tv_genre_str, item.getGenre_str())
                    .setText(R.id.tv_client_size, item.getClient_size() + "M");

            if ("1".equals(item.getIs_first())) {//首发
                helper.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_first).setVisibility(View.GONE);
            }
            // online_time must be a numeric string, since Long.parseLong throws on null or
            // non-digit text; the value is formatted by TimeUtils with "HH:mm" and followed by a
            // fixed suffix.
            helper.setText(R.id.tv_online_time, TimeUtils.getDateToString(Long.parseLong(item.getOnline_time()), "HH:mm") + "上线");


            LinearLayout linearLabels = helper.getView(R.id.lin_labs);
            // Cleared first so a recycled holder does not keep chips from the game it showed
            // before.
            linearLabels.removeAllViews();
            if (item.getGame_labels() != null) {
                // Caps the chips at three: 5 labels give count 3, 2 labels give 2.
                int count = item.getGame_labels() == null || item.getGame_labels().size() < 3 ? item.getGame_labels().size() : 3;
                for (int i = 0; i < count; i++) {
                    // The summary is hidden as soon as at least one chip is drawn.
                    helper.getView(R.id.tv_game_summary).setVisibility(View.GONE);
                    HomeRecommendBean.NewestList.GameLabelsBean bean = item.getGame_labels().get(i);
                    // Each chip is built in code as a one-line, end-ellipsized RoundTextView with
                    // 10sp text, 4dp corners, 8dp by 2dp padding and a 5dp right margin that
                    // spaces it from the next chip.
                    RoundTextView roundTextView = new RoundTextView(getContext());
                    roundTextView.setMaxLines(1);
                    roundTextView.setEllipsize(TextUtils.TruncateAt.END);
                    roundTextView.setText(bean.getLabel_name());
                    roundTextView.setTextSize(10);
                    roundTextView.setTextColor(Color.parseColor("#FF5B1B"));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
                    roundTextView.setLayoutParams(params);
                    roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                    roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
                    roundTextView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));

                    linearLabels.addView(roundTextView);
                }
            } else {
                // Without a label list, the game summary is shown instead of chips.
                helper.getView(R.id.tv_game_summary).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_game_summary, item.getGame_summary());
            }

        }
    }
}
