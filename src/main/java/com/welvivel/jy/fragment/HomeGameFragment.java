/*
 * Shows a two-column grid of game listings loaded page by page through HomeGamePresenter, with the
 * request chosen by the `type` given to the constructor: `indexMore2` for type 3, otherwise
 * `indexMore(type, page)`. `loadData` asks for the current page, and the load-more listener
 * increments `page` before asking for the next one. One observer, registered in `initView`,
 * receives every response. It uses the shared `page` counter to decide whether to replace the list
 * or append to it. Tapping an item opens the details screen by `cid`, or by `unid` when `cid` is
 * empty.
 */
package com.welvivel.jy.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.GameDetailsActivity;
import com.welvivel.jy.adapter.GameKjAdapter;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.HomeGamePresenter;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class HomeGameFragment extends BaseFragment<HomeGamePresenter> {

    private RecyclerView mRecyclerView;

    /**
     * Stays 0 when the no-argument constructor is used, so requests then go through `indexMore(0,
     * page)`.
     */
    private int type;

    /**
     * One-based page counter shared by the request code and the observer; the value 1 means the
     * response replaces the whole list.
     */
    private int page = 1;
    private GameKjAdapter adapter;

    public HomeGameFragment() {

    }

    public HomeGameFragment(int type) {
        this.type = type;
    }

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_home_game;
    }

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);

        adapter = new GameKjAdapter(R.layout.trade588_item_home_delicious2);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the observer sees a page above 1 and appends.
                // For example, after the first page, `page` becomes 2 and that response is added
                // below the existing items.
                page++;
                if (type == 3) {
                    mPersenter.indexMore2(page);
                } else {
                    mPersenter.indexMore(type, page);
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameListBean item = (GameListBean) adapter.getItem(position);
                // `cid` takes precedence over `unid`; when both are empty, only a toast is shown
                // and no screen opens.
                if (!TextUtils.isEmpty(item.getCid())) {
                    GameDetailsActivity.toActivityForCid(mContext, item.getCid());
                } else {
                    if (!TextUtils.isEmpty(item.getUnid())) {
                        GameDetailsActivity.toActivityForUid(mContext, item.getUnid());
                    } else {
                        ToastUtils.show("id is null");
                    }
                }
            }
        });

        mPersenter.observe(new LiveObserver<List<GameListBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameListBean>> result) {
                // Resets the load-more state on every successful response so that another
                // load-more can fire.
                loadSuccess();
                adapter.getLoadMoreModule().loadMoreComplete();
                if (page == 1) {
                    // For page 1, the received data replaces whatever the adapter held.
                    adapter.setList(result.getData());
                } else {
                    if (result.hasData()) {
                        adapter.addData(result.getData());
                    } else {
                        // An empty later page ends load-more; `page` keeps its incremented value.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public HomeGamePresenter getPersenter() {
        // The presenter is built with the host activity.
        return new HomeGamePresenter(mActivity);
    }

    @Override
    public void loadData() {
        // Requests whatever page `page` currently holds, which is 1 on a fresh fragment.
        loadSuccess();
        if (type == 3) {
            mPersenter.indexMore2(page);
        } else {
            mPersenter.indexMore(type, page);
        }
    }
}
