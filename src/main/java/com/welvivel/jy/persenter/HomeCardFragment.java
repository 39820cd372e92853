/*
 * Shows a paged list of cards and opens a card's details when an item is tapped. loadData asks the
 * presenter for the current page. The load-more listener advances page and requests again. One
 * observer receives every response: page 1 replaces the list, later pages append, and a later page
 * with no data closes load-more. Because the observer reads the shared page field to choose
 * between replace and append, page must be updated before each request.
 */
package com.welvivel.jy.persenter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.CardDetailsActivity;
import com.welvivel.jy.adapter.CardListAdapter;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.bean.CardListBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class HomeCardFragment extends BaseFragment<CardListPresenter> {


    private RecyclerView mRecyclerView;

    private CardListAdapter adapter;

    /**
     * Current page, starting at 1; the observer compares it with 1 to decide whether a response
     * replaces or extends the list.
     */
    private int page = 1;

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_home_game;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new CardListAdapter(R.layout.trade588_item_card_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cast relies on this adapter holding only CardListBean items.
                CardListBean bean = (CardListBean) adapter.getItem(position);
                CardDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getPlat_id());
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so a response for page 2 arrives while page is
                // already 2 and takes the append branch.
                page++;
                mPersenter.cardlist(page);
            }
        });
        // The adapter does not request the next page on its own when the end of the list is
        // reached.
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        mPersenter.observe(new LiveObserver<List<CardListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<CardListBean>> bean) {
                // Both calls run before isOk is checked, so the loading state clears even when the
                // request failed.
                loadSuccess();
                adapter.getLoadMoreModule().loadMoreComplete();
                if (bean.isOk()) {
                    // For example, the first loadData call with page 1 swaps in the whole list
                    // instead of adding to stale items.
                    if (page == 1) {
                        adapter.setList(bean.getData());
                    } else {
                        if (bean.hasData()) {
                            adapter.addData(bean.getData());
                        } else {
                            // An empty later page ends load-more, so the listener stops asking for
                            // further pages.
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            }
        });
    }


    @Override
    public CardListPresenter getPersenter() {
        return new CardListPresenter(mActivity);
    }

    @Override
    public void loadData() {
        mPersenter.cardlist(page);
    }

}
