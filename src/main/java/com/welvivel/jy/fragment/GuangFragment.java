/*
 * Two-column paged product list whose sort order follows a radio group. The presenter's indexMore
 * gets a page number and an optional orderby, and one observer handles every result. Refresh, a
 * sort change and the first load reset to page 1, while load-more increments the page first.
 * Results carry no page, so the observer decides between replacing and appending from the shared
 * page field.
 */
package com.welvivel.jy.fragment;

import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.GameDetailsActivity;
import com.welvivel.jy.adapter.GuangKjAdapter;
import com.welvivel.jy.base.BaseFragment;
import com.welvivel.jy.bean.GameKjBean;
import com.welvivel.jy.help.BottomTabHelp;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.GuangPresenter;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

/**
 * 逛逛：按“最新”或“推荐”排序的商品，分页
 */
public class GuangFragment extends BaseFragment<GuangPresenter> {

    private SwipeRefreshLayout mRefreshLayout;
    private GuangKjAdapter adapter;
    /**
     * Page of the latest request; starts at 1 and goes back by one when a request fails.
     */
    private int page = 1;
    /**
     * Null means default ordering; it becomes "sort" only while rb_sort is checked.
     */
    private String orderby;

    @Override
    protected int setContentView() {
        return R.layout.trade588_fragment_guang;
    }

    @Override
    public GuangPresenter getPersenter() {
        return new GuangPresenter(mActivity);
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new GuangKjAdapter(R.layout.trade588_item_guang_kj);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);

        BottomTabHelp help = new BottomTabHelp();
        int normal = ResCompat.getColor(R.color.c_9b);
        int select = ResCompat.getColor(R.color.c_20B5FF);
        help.setBottomTabColor((RadioButton) findViewById(R.id.rb_new), normal, select);
        help.setBottomTabColor((RadioButton) findViewById(R.id.rb_sort), normal, select);
        ((RadioGroup) findViewById(R.id.rg_order)).setOnCheckedChangeListener((group, checkedId) -> {
            // Any other checked id, including rb_new, clears orderby, and the list restarts from
            // page 1.
            orderby = checkedId == R.id.rb_sort ? "sort" : null;
            refresh();
        });

        mRefreshLayout.setOnRefreshListener(this::refresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Incremented before the request so the observer sees page > 1 and appends.
            page++;
            mPersenter.indexMore(page, orderby, null);
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            GameKjBean item = adapter.getItem(position);
            // cid comes first; unid is used only when cid is empty, and a toast appears when both
            // are empty.
            if (!TextUtils.isEmpty(item.getCid())) {
                GameDetailsActivity.toActivityForCid(mContext, item.getCid());
            } else if (!TextUtils.isEmpty(item.getUnid())) {
                GameDetailsActivity.toActivityForUid(mContext, item.getUnid());
            } else {
                ToastUtils.show("id is null");
            }
        });
        mPersenter.observe(new LiveObserver<List<GameKjBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameKjBean>> result) {
                mRefreshLayout.setRefreshing(false);
                // Runs for every result so the load-more state ends even after a refresh.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (!result.isOk()) {
                    // Rolls the page back, e.g. a failed load of page 3 leaves page at 2, so the
                    // next load-more asks for 3 again; a failed first page drops to 0, and the
                    // next load-more then requests page 1.
                    page--;
                    adapter.getLoadMoreModule().loadMoreFail();
                    ToastUtils.show(result.getMsg());
                } else if (page == 1) {
                    // Page 1 replaces the whole list.
                    adapter.setList(result.getData());
                } else if (result.hasData()) {
                    adapter.addData(result.getData());
                } else {
                    // An empty later page marks load-more as finished, so no more pages are
                    // requested.
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }

    private void refresh() {
        page = 1;
        // Shows the spinner for refreshes that do not come from a pull gesture, such as a sort
        // change or the first load.
        mRefreshLayout.setRefreshing(true);
        mPersenter.indexMore(page, orderby, null);
    }

    @Override
    protected void loadData() {
        refresh();
    }
}
