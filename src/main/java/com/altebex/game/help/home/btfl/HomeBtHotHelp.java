/*
 * Builds the home-page hot games section: a titled horizontal grid three rows high, where each row
 * shows an icon, a name, a genre, a size and up to three label chips. init stores the context, the
 * container and the list, then initView inflates the section, appends it, sets the title and binds
 * the list to a private adapter. A tap on a row opens GameDetailsActivity for the tapped game.
 * initView and the listener read the fields that init sets.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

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

public class HomeBtHotHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeBtFlBean.HotList> list;

    public void init(Context mContext, ViewGroup mContentView, List<HomeBtFlBean.HotList> list) {
        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;
        initView();

    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_hot, null);
        mContentView.addView(view);

        TextView title = view.findViewById(R.id.tv_title);
        // The title is set in code, so any text in the layout is replaced.
        title.setText("近期热门");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_recommend_hot);
        // The span stays at 3 whatever the list size, and with horizontal orientation the span is
        // the row count. For example, 7 items fill columns of 3, 3 and 1, and 2 items leave the
        // third row empty.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The item is read from the adapter data at the tapped position, not from the list
                // field.
                HomeBtFlBean.HotList data = (HomeBtFlBean.HotList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.HotList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.HotList hotList) {

            ImageView imageView = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(hotList.getGameicon(), imageView, R.drawable.ic_place_holder_game);

            // client_size is shown with "M" appended, so "60" becomes "60M".
            holder.setText(R.id.tv_gamename, hotList.getGamename()).setText(R.id.tv_genre_str, hotList.getGenre_str())
                    .setText(R.id.tv_client_size, hotList.getClient_size() + "M");

            LinearLayout lin_labs = holder.getView(R.id.lin_labs);
            // Clears the chips of the holder's previous item. Without this, reused holders would
            // accumulate chips.
            lin_labs.removeAllViews();
            // n is the label count capped at three, and 0 when labels are null. For example, 1
            // label gives 1 chip and 6 labels give 3.
            int n = hotList.getGame_labels() == null ? 0 : (hotList.getGame_labels().size() >= 3 ? 3 : hotList.getGame_labels().size());
            for (int j = 0; j < n; j++) {
                HomeBtFlBean.HotList.GameLabelsBean labelsBean = hotList.getGame_labels().get(j);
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
