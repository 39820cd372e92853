/*
 * Builds a home-page section that shows today's games in a sideways-scrolling grid of three rows,
 * plus an "all" link that asks the main screen to change page. A caller constructs the helper and
 * then calls init, which stores the context, container and data and immediately inflates the
 * section into the container; nothing appears before that call. The inner Adapter binds each
 * TodayList item to item_home_recommend_new_game, including up to three label chips built in code.
 * Tapping an item opens GameDetailsActivity with that item's game id and name.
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
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.GlideUtils;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class HomeBtNewGameHelp {

    private RecyclerView mRecyclerView;
    private Adapter adapter;
    /**
     * The data passed to init, handed as is to the adapter; it must be set before initView runs
     * because initView reads it from this field.
     */
    private List<HomeBtFlBean.TodayList> list;
    private Context mContext;
    private ViewGroup mContentView;

    public HomeBtNewGameHelp() {

    }


    /**
     * All three arguments are stored first because initView reads them from the fields; each call
     * inflates and appends another copy of the section to contentView.
     */
    public void init(Context context, ViewGroup contentView, List<HomeBtFlBean.TodayList> list) {
        this.mContext = context;
        this.mContentView = contentView;
        this.list = list;
        initView();
    }

    private void initView() {
        // Inflating with a null root drops the layout_* attributes of the layout's top element, so
        // the addView call below gives the view the container's default layout params.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_new_game, null);
        mContentView.addView(mView);

        mRecyclerView = mView.findViewById(R.id.recyclerView);
        adapter = new Adapter(R.layout.item_home_recommend_new_game);
        // With a horizontal orientation the span count of 3 is the number of rows, so items fill
        // columns of three from top to bottom and the grid scrolls sideways; seven items make
        // three columns holding 3, 3 and 1.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext,3);
        mLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Here adapter is the listener's parameter, which shadows the field; it is the
                // adapter this listener is attached to, so getItem(position) returns the tapped
                // TodayList.
                HomeBtFlBean.TodayList itemInfo = (HomeBtFlBean.TodayList) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext,itemInfo.getGameid(),itemInfo.getGamename());
            }
        });
        mView.findViewById(R.id.tv_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a ChangePageEvent with po 1, type 1 and order "newest" on the
                // "change_main_page" channel; HomeH5NewGameHelp posts the same event but with type
                // 3.
                ChangePageEvent event = new ChangePageEvent();
                event.setPo(1);
                event.setType(1);
                event.setOrder("newest");
                LiveDataBus.get().with("change_main_page").setValue(event);
            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeBtFlBean.TodayList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, HomeBtFlBean.TodayList itemInfo) {
            ImageView iv_gameicon = holder.getView(R.id.iv_gameicon);
            GlideUtils.loadImg(itemInfo.getGameicon(), iv_gameicon, R.drawable.ic_place_holder_game);
            // The size text is the raw client_size with "M" appended, so "120" shows as "120M";
            // HomeH5NewGameHelp uses the same item layout but hides this field.
            holder.setText(R.id.tv_gamename, itemInfo.getGamename())
                    .setText(R.id.tv_genre_str, itemInfo.getGenre_str())
                    .setText(R.id.tv_client_size,itemInfo.getClient_size()+"M");
            if("1".equals(itemInfo.getIs_first())){
                holder.getView(R.id.tv_first).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.tv_first).setVisibility(View.GONE);
            }
            // online_time must parse as a long, or parseLong throws and the row stays half bound;
            // the value is formatted with the HH:mm pattern and the suffix 上线 is appended.
            holder.setText(R.id.tv_online_time,TimeUtils.getDateToString(Long.parseLong(itemInfo.getOnline_time()),"HH:mm")+"上线");
            // The summary field of the shared item layout is not used in this section, so it is
            // hidden on every bind.
            holder.getView(R.id.tv_game_summary).setVisibility(View.GONE);
            LinearLayout linearLabels = holder.getView(R.id.lin_labs);
            // Without this, a recycled row would keep the chips that were added for the item it
            // showed before.
            linearLabels.removeAllViews();
            if(itemInfo.getGame_labels()!=null){
                // Shows at most three labels: nums stays 3 when there are three or more, otherwise
                // it becomes the list size, so five labels show three, two show two, and an empty
                // list adds no chip.
                int nums = 3;
                if(itemInfo.getGame_labels()!=null&&itemInfo.getGame_labels().size()>=3){
                }else {
                    nums = itemInfo.getGame_labels().size();
                }
                for (int i = 0; i < nums; i++) {
                    HomeBtFlBean.TodayList.GameLabelsBean gameLabelsBean = itemInfo.getGame_labels().get(i);
                    // Each chip is a single-line RoundTextView, cut off with an ellipsis at the
                    // end, with 10sp orange text on a light background, rounded corners, padding
                    // and a right margin that separates it from the next chip; those sizes pass
                    // through DpUtils.dip2px.
                    RoundTextView textView = new RoundTextView(getContext());
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setText(gameLabelsBean.getLabel_name());
                    textView.setTextSize(10);
                    textView.setTextColor(Color.parseColor("#FF5B1B"));
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    mParams.setMargins(0, 0, DpUtils.dip2px(getContext(),5),0);
                    textView.setLayoutParams(mParams);
                    textView.setBackgroungColor(Color.parseColor("#FFF5F1"));
                    textView.setCornerRadius(DpUtils.dip2px(getContext(),4));
                    textView.setPadding(DpUtils.dip2px(getContext(),8), DpUtils.dip2px(getContext(),2), DpUtils.dip2px(getContext(),8),DpUtils.dip2px(getContext(),2));
                    linearLabels.addView(textView);
                }
            }
            TextView zhekou = holder.getView(R.id.tv_first);
            TextView name = holder.getView(R.id.tv_gamename);


        }
    }

}
