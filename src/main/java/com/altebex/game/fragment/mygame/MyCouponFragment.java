/*
 * Lists the user's coupons in one of three states chosen by three tab buttons, with
 * pull-to-refresh, load-more, and a detail popup per row. changeType is the entry point for a
 * state: it stores the type, resets page to 1, restyles the tabs and calls couponRecord with the
 * matching list_type string. Refresh and load-more reuse list_type, and one observer replaces the
 * list on page 1 or appends later pages. It ends load-more when a reply has fewer than 12 items.
 */
package com.altebex.game.fragment.mygame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.lxj.xpopup.XPopup;
import com.altebex.game.R;
import com.altebex.game.adapter.MyCouponAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.MyCouponBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.pop.MyCouponDetailsPop;
import com.altebex.game.presenter.MyCouponPresenter;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class MyCouponFragment extends BaseFragment<MyCouponPresenter> implements View.OnClickListener {
    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RoundTextView mTvType1;
    private RoundTextView mTvType2;
    private RoundTextView mTvType3;

    MyCouponAdapter adapter;
    //1未使用 2已使用 3已过期
    private int type = 1;
    /**
     * Shared by changeType, refresh, load-more and the observer. It must be set before
     * couponRecord is called, because the observer reads it to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Query value for the current tab, set only in changeType, so refresh and load-more stay on
     * the selected tab.
     */
    private String list_type = "unused";

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvType1 = findViewById(R.id.tv_type1);
        mTvType2 = findViewById(R.id.tv_type2);
        mTvType3 = findViewById(R.id.tv_type3);

        mTvType1.setOnClickListener(this::onClick);
        mTvType2.setOnClickListener(this::onClick);
        mTvType3.setOnClickListener(this::onClick);

        adapter = new MyCouponAdapter(R.layout.item_my_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Inflated with no parent and handed to the adapter, which shows it when the list has no
        // items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty,null);
        ImageView iv = emptyView.findViewById(R.id.iv_img);
        TextView tv = emptyView.findViewById(R.id.tv_msg);
        iv.setImageResource(R.mipmap.icon_empty);
        tv.setText("暂无内容");
        adapter.setEmptyView(emptyView);

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPersenter.couponRecord(page, list_type);
            }
        });

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.couponRecord(page, list_type);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tapped row's bean is passed to MyCouponDetailsPop, which is shown
                    // through XPopup; the list itself is not changed.
                    MyCouponBean bean = (MyCouponBean) adapter.getItem(position);
                    new XPopup.Builder(mActivity)
                            .asCustom(new MyCouponDetailsPop(mActivity,bean))
                            .show();
                }
            });


        mPersenter.observe(new LiveObserver<List<MyCouponBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyCouponBean>> result) {
                adapter.getLoadMoreModule().loadMoreComplete();
                mRefreshLayout.setRefreshing(false);
                if (result.isSuccess()){
                    loadSuccess();
                    if (page == 1){
                        // The adapter's type is updated only on page 1, alongside the new list, so
                        // the tab switch and the list swap happen together.
                        adapter.setType(type);
                        adapter.setList(result.getData());
                    }else if(result.getData() != null){
                        adapter.addData(result.getData());
                    }
                    // For example, a page of 12 coupons leaves load-more open for the next page,
                    // while 5 coupons or a null list ends it.
                    if (result.getData() == null || result.getData().size()<12){
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                }else {
                    loadFailure();
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        //默认点击第一个
        onClick(mTvType1);
    }

    @Override
    public MyCouponPresenter getPersenter() {
        return new MyCouponPresenter(mActivity);
    }

    @Override
    protected void loadData() {
        // Only shows the loading state; the first couponRecord request comes from the
        // onClick(mTvType1) call at the end of initView.
        super.loadData();
        //加载初数据
        loadStart();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_coupon;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_type1){
            changeType(1);
        }else if (v.getId() == R.id.tv_type2){
            changeType(2);
        }else if (v.getId() == R.id.tv_type3){
            changeType(3);
        }
    }

    /**
     * Gives the chosen tab white text on color_3478f6 and the other two c_70 text on white with a
     * c_70 border of width 1, then fetches page 1. Any other type value leaves list_type and the
     * styling unchanged, but the request is still sent with page reset to 1.
     */
    private void changeType(int type){
        this.type = type;
        page = 1;
        if (type == 1){
            list_type = "unused";
            mTvType1.setTextColor(ResCompat.getColor(R.color.white));
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.color_3478f6));
            mTvType2.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType2.setBorderColor(ResCompat.getColor(R.color.c_70),1);
            mTvType3.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType3.setBorderColor(ResCompat.getColor(R.color.c_70),1);
        }else if (type == 2){
            list_type = "used";
            mTvType1.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType1.setBorderColor(ResCompat.getColor(R.color.c_70),1);
            mTvType2.setTextColor(ResCompat.getColor(R.color.white));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.color_3478f6));
            mTvType3.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType3.setBorderColor(ResCompat.getColor(R.color.c_70),1);
        }else if (type == 3){
            list_type = "expired";
            mTvType1.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType1.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType1.setBorderColor(ResCompat.getColor(R.color.c_70),1);
            mTvType2.setTextColor(ResCompat.getColor(R.color.c_70));
            mTvType2.setBackgroungColor(ResCompat.getColor(R.color.white));
            mTvType2.setBorderColor(ResCompat.getColor(R.color.c_70),1);
            mTvType3.setTextColor(ResCompat.getColor(R.color.white));
            mTvType3.setBackgroungColor(ResCompat.getColor(R.color.color_3478f6));
        }
        // The request is sent even when the tapped tab is already selected, so tapping the current
        // tab reloads it from page 1.
        mPersenter.couponRecord(page, list_type);
    }
}
