/*
 * Builds a home-page section that lists today's new games in a horizontally scrolling grid, and
 * wires up its two click paths. init stores the context, the container and the item list, then
 * initView inflates the section, appends it to the container and binds the list to a private
 * BaseQuickAdapter subclass whose convert fills each row. Tapping a row opens GameDetailsActivity
 * for that game. Tapping tv_all posts a ChangePageEvent on the LiveDataBus channel
 * "change_main_page". initView and both listeners read the fields that init sets, so init must run
 * before anything else.
 */
package com.altebex.game.help.home.blzk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class HomeZkNewGameHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.TodayList> list;

    /**
     * The fields are assigned before initView is called because initView and the click listeners
     * read them. Calling init a second time inflates and appends a second copy of the section.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.TodayList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // The view is inflated with a null parent, so the root layout params from the XML are not
        // applied. It is then added to the container as it is.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_new_game, null);
        mContentView.addView(view);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_zk_new_game);
        // With horizontal orientation the span count is the number of rows. For example, 7 items
        // fill three columns of 3, 3 and 1, and a 2-item list drops to 2 rows so that no empty row
        // is reserved.
        int spanCount = 3;
        if (list.size() < 3) {
            spanCount = list.size();
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter's own data at the tapped position, not from
                // the list field.
                HomeBtFlBean.TodayList data = (HomeBtFlBean.TodayList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });

        view.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The po, type and order values are read by whatever observes "change_main_page".
                // setValue delivers the event on the main thread, where click callbacks already
                // run.
                ChangePageEvent event = new ChangePageEvent();
                event.setPo(1);
                event.setType(2);
                event.setOrder("newest");
                LiveDataBus.get().with("change_main_page").setValue(event);
            }
        });
    }


    /**
     * Binds one TodayList item per row. BaseViewHolder instances are recycled, so each branch
     * below sets the visibility both ways and no state from a previous item remains.
     */
    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.TodayList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.TodayList todayList) {

            ImageView imageView = holder.getView(R.id.iv_gameicon);
            // The game placeholder drawable is passed along with the icon URL.
            GlideUtils.loadImg(todayList.getGameicon(), imageView, R.drawable.ic_place_holder_game);

            // client_size is shown with "M" appended, so "120" becomes "120M".
            holder.setText(R.id.tv_gamename, todayList.getGamename()).setText(R.id.tv_genre_str, todayList.getGenre_str())
                    .setText(R.id.tv_client_size, todayList.getClient_size() + "M");

            // The first badge is shown only when is_first is exactly the string "1". Null or any
            // other value hides it.
            if ("1".equals(todayList.getIs_first())) {
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }
            // The discount tag is shown only if discount is non-empty, is not the string "10", and
            // hide_discount_label is not 1. For example, "6.5" renders as "6.5" followed by the
            // suffix character.
            if (!TextUtils.isEmpty(todayList.getDiscount()) && !"10".equals(todayList.getDiscount()) && !(todayList.getHide_discount_label() == 1)) {
                holder.getView(R.id.tv_zk).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_zk, todayList.getDiscount() + "折");
            } else {
                holder.getView(R.id.tv_zk).setVisibility(View.GONE);
            }

            // online_time must be a string that Long.parseLong accepts. A null or non-numeric
            // value throws NumberFormatException while the row is bound. The parsed value is
            // formatted as HH:mm and a suffix is appended.
            holder.setText(R.id.tv_online_time, TimeUtils.getDateToString(Long.parseLong(todayList.getOnline_time()), "HH:mm") + "上线");


            LinearLayout lin_labs = holder.getView(R.id.lin_labs);
            // Clears the label chips left by the holder's previous item. Without this, chips would
            // pile up each time the holder is reused.
            lin_labs.removeAllViews();
            // Labels and summary share one slot. If any labels exist, up to three chips replace
            // the summary; otherwise the summary text is shown.
            if (todayList.getGame_labels() != null && todayList.getGame_labels().size() > 0) {
                holder.getView(R.id.tv_game_summary).setVisibility(View.GONE);
                // Caps the chips at three. For example, 5 labels give 3 chips and 2 labels give 2.
                int n = todayList.getGame_labels() == null ? 3 : (todayList.getGame_labels().size() >= 3 ? 3 : todayList.getGame_labels().size());
                for (int j = 0; j < n; j++) {
                    HomeBtFlBean.TodayList.GameLabelsBean labelsBean = todayList.getGame_labels().get(j);
                    // Each chip is a one-line RoundTextView ellipsized at the end, with 10sp text,
                    // a 5dp right margin, 4dp corners and 8dp by 2dp padding. Every dp size is
                    // converted to pixels through DpUtils.dip2px.
                    RoundTextView roundTextView = new RoundTextView(getContext());
                    roundTextView.setMaxLines(1);
                    roundTextView.setEllipsize(TextUtils.TruncateAt.END);
                    roundTextView.setText(labelsBean.getLabel_name());
                    roundTextView.setTextSize(10);
                    roundTextView.setTextColor(Color.parseColor("#FF5B1B"));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
                    roundTextView.setLayoutParams(layoutParams);
                    roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                    roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
                    roundTextView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));
                    lin_labs.addView(roundTextView);
                }
            } else {
                holder.getView(R.id.tv_game_summary).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_game_summary, todayList.getGame_summary());
            }
        }
    }

}
