/*
 * Lists the user's claimed cards page by page through MyCardPresenter.userCard, with
 * pull-to-refresh, load-more, and copying a card code on tap. The page field is the shared state:
 * refresh sets it to 1, load-more increments it, and the one observer reads it to decide whether a
 * reply replaces the list or extends it. A reply shorter than 12 items is taken as the last page.
 */
package com.altebex.game.fragment.mygame;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.adapter.MyCardAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.MyCardBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.MyCardPresenter;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class MyCardFragment extends BaseFragment<MyCardPresenter> {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    MyCardAdapter adapter;
    /**
     * The page most recently requested. The observer reads it, so it has to be set before userCard
     * is called.
     */
    private int page = 1;

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new MyCardAdapter(R.layout.item_my_card);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // The footer is a plain full-width TextView, 35dp tall, built in code and added once, so
        // it stays below the list across pages.
        TextView tv = new TextView(mContext);
        tv.setTextColor(ResCompat.getColor(R.color.c_9b));
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DpUtils.dip2px(mContext,35)));
        tv.setText("保留近期30日内的礼包领取记录哦~");
        tv.setGravity(Gravity.CENTER);
        adapter.addFooterView(tv);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Copies the tapped row's getCard() value to the clipboard.
                MyCardBean cardBean = (MyCardBean) adapter.getItem(position);
                AppUtils.putTextIntoClip(mContext,cardBean.getCard());
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPersenter.userCard(page);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.userCard(page);
            }
        });

        mPersenter.observe(new LiveObserver<List<MyCardBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyCardBean>> result) {
                // Both spinners are stopped before success is checked, so a failed reply does not
                // leave refresh or load-more spinning.
                adapter.getLoadMoreModule().loadMoreComplete();
                mRefreshLayout.setRefreshing(false);
                if (result.isSuccess()){
                    loadSuccess();
                    // Page 1 (first load or refresh) replaces the list; later pages append to it.
                    if (page==1){
                        adapter.setList(result.getData());
                    }else {
                        adapter.addData(result.getData());
                    }
                    // For example, 12 items keep load-more open for the next page, while 7 items
                    // end it. A null list skips this check.
                    if (result.getData() != null && result.getData().size()<12){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }else {
                    // On failure, load-more is ended so scrolling asks for no further page.
                    loadFailure();
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    @Override
    public MyCardPresenter getPersenter() {
        return new MyCardPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        // loadStart shows the loading state, then the current page is requested; that page is 1
        // unless a refresh or load-more has already run.
        super.loadData();
        //加载初数据
        loadStart();
        mPersenter.userCard(page);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_game;
    }
}
