/*
 * Builds a vertical list of all games that can grow page by page. init stores the context, the
 * container and the first page, then initView inflates the section, appends it and binds the list
 * to a private adapter. addData later appends further pages to the same adapter. Each row shows an
 * icon, a name, a genre, a size, a first badge and up to three label chips, and a tap opens
 * GameDetailsActivity for that game.
 */
package com.altebex.game.help.home.btfl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class HomeBtAllGameHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.AllList> list;

    /**
     * Appends a further page to the adapter created by init. Before init the adapter is null and
     * the call is ignored, so that page is dropped.
     */
    public void addData(List<HomeBtFlBean.AllList> all) {
        if (adapter != null) {
            adapter.addData(all);
        }
    }

    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.AllList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_bt_all_game, null);
        mContentView.addView(view);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_bt_all_game);
        // A LinearLayoutManager is vertical by default, so the rows stack downwards.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item comes from the adapter data, so rows appended through addData open
                // their own details too.
                HomeBtFlBean.AllList data = (HomeBtFlBean.AllList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.AllList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.AllList allList) {

            ImageView imageView = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(allList.getGameicon(), imageView, R.drawable.ic_place_holder_game);

            // client_size is shown with "M" appended, so "85" becomes "85M".
            holder.setText(R.id.tv_gamename, allList.getGamename()).setText(R.id.tv_genre_str, allList.getGenre_str())
                    .setText(R.id.tv_client_size, allList.getClient_size() + "M");

            // Visibility is set in both branches because recycled holders keep the last item's
            // state. Only the exact string "1" shows the badge.
            if ("1".equals(allList.getIs_first())) {
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }


            // The online time view in the row layout is always hidden in this list.
            holder.getView(R.id.tv_online_time).setVisibility(View.GONE);


            LinearLayout lin_labs = holder.getView(R.id.lin_labs);
            // Removes the chips left from the holder's previous item before the new ones are
            // added.
            lin_labs.removeAllViews();
            // n is the label count capped at three, and 0 when labels are null, so the loop never
            // reads a null list. For example, 4 labels give 3 chips and none give 0.
            int n = allList.getGame_labels() == null ? 0 : (allList.getGame_labels().size() >= 3 ? 3 : allList.getGame_labels().size());
            for (int j = 0; j < n; j++) {
                HomeBtFlBean.AllList.GameLabelsBean labelsBean = allList.getGame_labels().get(j);
                // Each chip is a one-line RoundTextView ellipsized at the end, with 10sp text, a
                // 5dp right margin, 4dp corners and 8dp by 2dp padding converted through
                // DpUtils.dip2px.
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

        }
    }
}
