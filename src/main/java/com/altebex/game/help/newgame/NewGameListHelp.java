/*
 * Renders one titled block of new games from a NewGameSfBean.GameData: init stores its arguments,
 * then initView inflates the section layout, sets the title from data.getName() and lists
 * data.getList() vertically. When isMore is true a footer is added that opens GameActivity. Each
 * row shows icon, name, genre and size, a first-free badge, either a discount tag or an action
 * button, and up to three label chips or the summary; tapping a row opens GameDetailsActivity with
 * that game's id and name.
 */
package com.altebex.game.help.newgame;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameActivity;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class NewGameListHelp {
    private Context mContext;
    private ViewGroup mContentView;

    private RecyclerView mRecyclerView;

    private NewGameSfBean.GameData data;
    /**
     * Read only inside initView, so it must be passed to init; changing it later has no effect on
     * the built block.
     */
    private boolean isMore = false;

    public void init(Context context, ViewGroup contentView, NewGameSfBean.GameData data, boolean isMore) {
        this.mContext = context;
        this.mContentView = contentView;
        this.data = data;
        this.isMore = isMore;
        initView();
    }

    private void initView() {
        // Inflated with a null parent and appended to the end of the container, so each init call
        // adds one more block.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_new_game_sf_zl, null);
        mContentView.addView(view);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        Adapter adapter = new Adapter(R.layout.item_new_game_sf_list);
        mRecyclerView.setAdapter(adapter);
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.getName());
        adapter.setList(data.getList());

        // The footer is inflated on every call but attached only when isMore is true.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.layout_new_game_more, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //查看更多
               GameActivity.toActivity(mContext);
            }
        });
        if (isMore){
            adapter.addFooterView(footView);
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the ListBean at the tapped data position.
                NewGameSfBean.GameData.ListBean bean = (NewGameSfBean.GameData.ListBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<NewGameSfBean.GameData.ListBean, BaseViewHolder> {


        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewGameSfBean.GameData.ListBean item) {
            ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);

            GlideUtils.loadImg(item.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            // An empty or null client_size shows "0.0M"; any other value is shown raw with "M"
            // appended.
            helper.setText(R.id.tv_gamename, item.getGamename())
                    .setText(R.id.tv_genre_str, item.getGenre_str())
                    .setText(R.id.tv_client_size, TextUtils.isEmpty(item.getClient_size()) ? "0.0M" : item.getClient_size() + "M");


            // is_first_free is an int; only the value 1 shows the badge, and any other value hides
            // it.
            if (item.getIs_first_free() == 1) {
                helper.getView(R.id.tv_is_first_free).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_is_first_free).setVisibility(View.GONE);
            }

            RoundTextView tv_zk = helper.getView(R.id.tv_zk);
            // The discount tag shows only when discount is non-empty and not "10"; e.g. "8.5"
            // shows "8.5折" and hides the button, while "10" or an empty value hides the tag and
            // shows the button instead.
            if (!TextUtils.isEmpty(item.getDiscount()) && !"10".equals(item.getDiscount())) {
                tv_zk.setText(item.getDiscount() + "折");
                tv_zk.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_down).setVisibility(View.GONE);
            } else {
                tv_zk.setVisibility(View.GONE);
                helper.getView(R.id.tv_down).setVisibility(View.VISIBLE);
                // game_type "3" gets the first button text and every other type gets the second.
                if ("3".equals(item.getGame_type())) {
                    helper.setText(R.id.tv_down, "开始");
                } else {
                    helper.setText(R.id.tv_down, "下载");
                }
            }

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
                    NewGameSfBean.GameData.ListBean.GameLabelsBean bean = item.getGame_labels().get(i);
                    // Each chip is a one-line, end-ellipsized RoundTextView with 10sp text, 4dp
                    // corners, 8dp by 2dp padding and a 5dp right margin.
                    RoundTextView roundTextView = new RoundTextView(getContext());
                    roundTextView.setMaxLines(1);
                    roundTextView.setEllipsize(TextUtils.TruncateAt.END);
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
