/*
 * Unlike the BaseHelp sections, this class builds and attaches its view in the constructor. It
 * inflates a layout into the given container and shows at most three items in a three-column grid.
 * Tapping an item opens that game's details, and the more button opens a game list.
 */
package com.welvivel.jy.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welvivel.jy.R;
import com.welvivel.jy.activity.GameDetailsActivity;
import com.welvivel.jy.activity.GameListActivity;
import com.welvivel.jy.adapter.HomeHotMoneyAdapter;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.view.RecyclerView;

import java.util.List;

public class HotMoneyHelp2 {

    private Context context;
    private ViewGroup contentView;
    private RecyclerView recyclerView;
    private HomeHotMoneyAdapter adapter;
    private List<HomeBean.BplistDTO> lists;
    public HotMoneyHelp2(Context context, ViewGroup contentView, List<HomeBean.BplistDTO> lists) {
        this.context =context;
        this.contentView = contentView;
        this.lists = lists;
        init();
    }

    private void init(){
        // Inflating with a null parent drops the root's XML layout parameters, so addView gives
        // the view the container's default parameters.
        View view = LayoutInflater.from(contentView.getContext()).inflate(R.layout.trade588_layout_home_hot_money, null);
        contentView.addView(view);
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new HomeHotMoneyAdapter(R.layout.trade588_item_home_hot_money2);
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        recyclerView.setAdapter(adapter);
        // A longer list is cut to its first three entries, which fill one grid row. subList is a
        // view backed by the caller's list, not a copy. The click handler reads this same
        // shortened list, so positions line up with the visible items.
        if(lists!=null&& lists.size()>3) lists = lists.subList(0,3);
        adapter.setList(lists);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                GameDetailsActivity.toActivityForCid(context,lists.get(position).getCid());
            }
        });
        view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListActivity.toActivity(context,3);
            }
        });
    }

}
