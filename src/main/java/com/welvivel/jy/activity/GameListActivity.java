/*
 * Shows a paged list of games that can be refreshed by swiping, and the query depends on an
 * integer type passed in the launching intent. toActivity stores the type, initData reads it back,
 * and both the title and the request branch follow from it: type 3 goes to indexMore2, and any
 * other value goes to indexMore along with the type. The first load, pull-to-refresh and load-more
 * all share the page counter, and one observer merges each response into the adapter according to
 * that counter. Tapping a row opens the game details by cid, falling back to unid.
 */
package com.welvivel.jy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.adapter.GameListAdapter1;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.GameListPresenter;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class GameListActivity extends BaseTitleActivity<GameListPresenter> {

    /**
     * Set only in initData from the "type" extra; it becomes -1 when the intent lacks that extra,
     * which gives the fallback title and is passed unchanged to indexMore.
     */
    private int type;


    private RecyclerView mRecyclerView;
    private GameListAdapter1 adapter1;
    private SwipeRefreshLayout mRefreshLayout;

    /**
     * Only 1, 2 and 3 map to named titles in getTitleName, and only 3 switches requests to
     * indexMore2.
     */
    public static void toActivity(Context mActivity, int type) {
        Intent intent = new Intent(mActivity, GameListActivity.class);
        intent.putExtra("type", type);
        mActivity.startActivity(intent);
    }

    @Override
    public String getTitleName() {
        // The title depends on type having been set by initData; any value other than 1, 2 or 3
        // falls through to the generic title.
        if (type == 1) {
            return "今日上新";
        } else if (type == 2) {
            return "真香推荐";
        }  else if (type == 3) {
            return "爆品推荐";
        }

        return "标题";
    }

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_game_list;
    }

    @Override
    public GameListPresenter getPersenter() {
        return new GameListPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout=findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1 = new GameListAdapter1(R.layout.trade588_item_game_account);
        mRecyclerView.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // cid wins when both ids are present; an item with neither only gets a toast and
                // no navigation.
                GameListBean item = (GameListBean) baseQuickAdapter.getItem(i);
                if (!TextUtils.isEmpty(item.getCid())){
                    GameDetailsActivity.toActivityForCid(mContext,item.getCid());
                }else if (!TextUtils.isEmpty(item.getUnid())){
                    GameDetailsActivity.toActivityForUid(mContext,item.getUnid());
                }else {
                    ToastUtils.show("id is null");
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the observer replace the whole list with setList instead of
                // appending to it.
                page=1;
                if (type ==3){
                    mPersenter.indexMore2(page);
                }else
                mPersenter.indexMore(type,page);
            }
        });
        adapter1.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the response is treated as a page to
                // append; after the first load, reaching the end asks for page 2.
                page++;
                if (type ==3){
                    mPersenter.indexMore2(page);
                }else
                mPersenter.indexMore(type,page);
            }
        });
        mPersenter.observe(new LiveObserver<List<GameListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameListBean>> result) {
                // Both the refresh spinner and the load-more state are cleared for every result
                // reaching this observer, before the num check, so neither stays stuck after a
                // response that is not applied.
                mRefreshLayout.setRefreshing(false);
                adapter1.getLoadMoreModule().loadMoreComplete();
                // Only results whose getNum() is 1 change the list. On page 1 the data replaces
                // the list even when empty; on a later page, empty data calls loadMoreEnd so
                // loading stops, e.g. page 3 returning nothing ends further loads.
                if (result.getNum() == 1) {
                    if (page==1){
                        adapter1.setList(result.getData());
                    }else {
                        if (result.hasData()){
                            adapter1.addData(result.getData());
                        }else {
                            adapter1.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", -1);
        }
    }

    /**
     * Shared by the first load, refresh and load-more; it starts at 1 and only the refresh
     * listener sets it back.
     */
    private int page = 1;

    @Override
    public void loadData() {
        // Marks the screen as loaded before the first request returns, then asks for the current
        // page through the same type branch that refresh uses.
        loadSuccess();
        if (type ==3){
            mPersenter.indexMore2(page);
        }else
        mPersenter.indexMore(type, page);
    }


}
