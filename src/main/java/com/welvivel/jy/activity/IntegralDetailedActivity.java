/*
 * Lists the user's point records in a single column. loadData shows the loading state and asks the
 * presenter for the records. The observer registered in initView then switches the page to loaded
 * and fills the list on success, or shows the failure state otherwise.
 */
package com.welvivel.jy.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvivel.jy.R;
import com.welvivel.jy.adapter.IntegralDetaileAdapter;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.IntegralDetaileBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.lifecycle.LiveObserver;
import com.welvivel.jy.persenter.IntegralDetailePresenter;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class IntegralDetailedActivity extends BaseTitleActivity<IntegralDetailePresenter> {

    private RecyclerView recyclerView;

    private IntegralDetaileAdapter adapter;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_integal_detaile;
    }

    @Override
    public IntegralDetailePresenter getPersenter() {
        return new IntegralDetailePresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new IntegralDetaileAdapter(R.layout.trade588_item_integral_detaile);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        mPersenter.observe(new LiveObserver<List<IntegralDetaileBean>>() {
            @Override
            public void onSuccess(BaseResult<List<IntegralDetaileBean>> result) {
                // A failed result leaves the adapter's current list untouched and only switches to
                // the failure view.
                if (result.isOk()) {
                    loadSuccess();
                    adapter.setList(result.getData());
                } else {
                    loadFailure();
                }
            }
        });

    }

    @Override
    public void loadData() {
        // The loading state stays on screen until the observer calls loadSuccess or loadFailure
        // for this response.
        statLoad();
        mPersenter.communityIntegralBalance();
    }

    @Override
    public String getTitleName() {
        return "积分明细";
    }

    @Override
    public void initData() {

    }
}
