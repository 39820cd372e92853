/*
 * Shows hot games as a horizontally scrolling grid. The 3-span GridLayoutManager is turned
 * horizontal, so it forms three rows filled column by column. Each cell has an icon, name, genre
 * text, client size and up to three label chips. init stores the context, container and list, and
 * initView inflates the section, appends it and binds the list; a tap opens GameDetailsActivity
 * for that game. Most of the work happens in convert, which builds the label chips in code on
 * every bind because their number differs per game.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class HomeRecommendHotHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeRecommendBean.HotList> list;

    private RecyclerView mRecyclerView;
    private Adapter adapter;

    /**
     * Each call appends another copy of the section to mContentView.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeRecommendBean.HotList> list) {


        this.mContext = mContext;
        this.mContentView = mContentView;


        this.list = list;

        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_hot, null);
        // add view
        mContentView.addView(view);
        // get RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);


        // new adapter
        adapter = new Adapter(R.layout.item_home_recommend_hot);
        // new manager
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // orientation horizontal
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // set manager
        mRecyclerView.setLayoutManager(layoutManager);
        // set adapter
        mRecyclerView.setAdapter(adapter);
        // set List  Data
        adapter.setList(list);


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Looked up through the adapter by position; only gameid and gamename are passed
                // on.
                HomeRecommendBean.HotList bean = (HomeRecommendBean.HotList) adapter.getItem(position);

                GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeRecommendBean.HotList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeRecommendBean.HotList bean) {

            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);

            // 加载icon 图片
            GlideUtils.loadImg(bean.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);


            // set data
            holder.setText(R.id.tv_gamename, bean.getGamename());
            holder.setText(R.id.tv_genre_str, bean.getGenre_str());
            // The size is shown with M appended, so a value of 120 reads 120M.
            holder.setText(R.id.tv_client_size, bean.getClient_size()+"M");

            LinearLayout lin_labs = holder.getView(R.id.lin_labs);
            // View holders are recycled, so chips left from the game last bound to this cell must
            // be cleared, or they would build up across binds.
            lin_labs.removeAllViews();

            // count ends as the smaller of the label count and 3, with a null list counting as 0.
            // Five labels give 3, two give 2, and null gives 0.
            int count = 3;

            // Both null checks guard the loop below, which calls getGame_labels().get(i) and would
            // throw on a null list.
            if (bean.getGame_labels() == null || bean.getGame_labels().size() < 3) {
                count = bean.getGame_labels() == null ? 0 : bean.getGame_labels().size();
            }

            // Runs zero times when count is 0, leaving lin_labs empty after the clear above.
            for (int i = 0; i < count; i++) {
                HomeRecommendBean.HotList.GameLabelsBean labelsBean = bean.getGame_labels().get(i);

                // Each chip is a RoundTextView built with the adapter's context. It is kept to one
                // line with an end ellipsis, so a long label is cut instead of wrapping.
                RoundTextView roundTextView = new RoundTextView(getContext());
                roundTextView.setMaxLines(1);//设置最大 行
                roundTextView.setEllipsize(TextUtils.TruncateAt.END);
                roundTextView.setText(labelsBean.getLabel_name());//赋值
                // TextView.setTextSize with a bare number uses sp units, so this is 10sp.
                roundTextView.setTextSize(10);//赋值
                roundTextView.setTextColor(Color.parseColor("#FF5B1B"));//赋值

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The right margin comes from DpUtils.dip2px with 5, which spaces the chips apart;
                // the last chip keeps it too.
                layoutParams.setMargins(0, 0, DpUtils.dip2px(getContext(), 5), 0);
                roundTextView.setLayoutParams(layoutParams);

                // Background color, corner radius and padding are set on the chip in code; the
                // radius and padding values also go through dip2px.
                roundTextView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                roundTextView.setCornerRadius(DpUtils.dip2px(getContext(), 4));
                roundTextView.setPadding(DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2), DpUtils.dip2px(getContext(), 8), DpUtils.dip2px(getContext(), 2));

                // Chips are appended in list order, so the first three labels of the list are the
                // ones shown.
                lin_labs.addView(roundTextView);

            }
        }
    }

}
