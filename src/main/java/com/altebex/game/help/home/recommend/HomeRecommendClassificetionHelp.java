/*
 * Shows hot genres as a three-column grid of names. A tap asks the main screen to switch pages
 * instead of opening a screen itself. init stores the context, container and list, then calls
 * initView, which inflates the section, appends it, sets a 3-span GridLayoutManager and binds the
 * list. The tap handler posts a ChangePageEvent under the "change_main_page" key of LiveDataBus,
 * and whatever observes that key acts on it.
 */
package com.altebex.game.help.home.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.altebex.game.R;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class HomeRecommendClassificetionHelp {

    private Context mContext;
    private ViewGroup mContentView;
    private List<HomeRecommendBean.HotGenreList> list;

    private RecyclerView mRecyclerView;
    private Adapter adapter;

    /**
     * Each call appends another copy of the section to mContentView.
     */
    public void init(Context mContext, ViewGroup mContentView, List<HomeRecommendBean.HotGenreList> list) {

        this.mContext = mContext;
        this.mContentView = mContentView;
        this.list = list;

        initView();
    }

    private void initView() {
        // inflate view
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_recommend_classification, null);
        // add view
        mContentView.addView(view);
        // get RecyclerView
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // new adapter
        adapter = new Adapter(R.layout.item_home_recommend_classifiction);
        // new manager
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        // set manager
        mRecyclerView.setLayoutManager(layoutManager);
        // set adapter
        mRecyclerView.setAdapter(adapter);
        // set List  Data
        adapter.setList(list);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {


                // Reads the tapped item back from the adapter by position; only its genre id is
                // used.
                HomeRecommendBean.HotGenreList bean = (HomeRecommendBean.HotGenreList) adapter.getItem(position);

                // 通知切換選中tab
                ChangePageEvent changePageEvent = new ChangePageEvent();
                // The event carries a page index of 1, the tapped genre id and a type of 1; the
                // receiver reads these values.
                changePageEvent.setPo(1);
                changePageEvent.setId(bean.getGenre_id());
                changePageEvent.setType(1);
                // Observers registered under the "change_main_page" key get this event; nothing
                // here waits for a result.
                LiveDataBus.get().with("change_main_page").setValue(changePageEvent);

            }
        });
    }

    private class Adapter extends BaseQuickAdapter<HomeRecommendBean.HotGenreList, BaseViewHolder> {

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeRecommendBean.HotGenreList hotGenreList) {

            // set data
            holder.setText(R.id.tv_name, hotGenreList.getGenre_name());
        }
    }

}
