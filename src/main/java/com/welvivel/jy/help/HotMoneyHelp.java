/*
 * Builds a home-page section of horizontally scrolling item cards from a list passed in at
 * construction. It fits into BaseHelp by supplying a layout id and two title strings. Its onCreate
 * styles the inherited container and recycler view, then attaches a HotMoneyAdapter filled with
 * the stored list. loadData is empty, so the cards show only what the constructor received.
 */
package com.welvivel.jy.help;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvivel.jy.R;
import com.welvivel.jy.adapter.HotMoneyAdapter;
import com.welvivel.jy.base.BaseHelp;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.utils.DpUtils;

import java.util.List;

public class HotMoneyHelp extends BaseHelp {

    private HotMoneyAdapter adapter;
    private List<HomeBean.BplistDTO> lists;
    public HotMoneyHelp(ViewGroup mRootView, List<HomeBean.BplistDTO> lists) {
        super(mRootView);
        // Kept by reference until onCreate hands it to the adapter.
        this.lists = lists;
    }

    @Override
    protected int setContentView() {
        return R.layout.trade588_layout_main_base_help;
    }

    @Override
    protected void onCreate() {
        linContent.setBackgroundColor(Color.parseColor("#ffffff"));
        // The cast needs linContent's parent to be a LinearLayout, or it throws
        // ClassCastException. The params are edited in place and then set back so the view
        // requests a new layout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linContent.getLayoutParams();
        lp.setMargins(0, DpUtils.dip2px(mContext,13),0,0);
        linContent.setLayoutParams(lp);


        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
        // The margins are 15dp left and top, 0 right and 20dp bottom. With no right margin, the
        // horizontal list scrolls flush to the container's right edge.
        lp2.setMargins(DpUtils.dip2px(mContext,15),DpUtils.dip2px(mContext,15),0,DpUtils.dip2px(mContext,20));
        mRecyclerView.setLayoutParams(lp2);

        adapter = new HotMoneyAdapter(R.layout.trade588_item_home_hot_money);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        adapter.setList(lists);

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });



    }

    @Override
    protected void loadData() {
    }

    @Override
    public String setTitle() {
        return "爆品推荐";
    }

    @Override
    public String setTitle2() {
        return "热门福利号免费领";
    }

}
