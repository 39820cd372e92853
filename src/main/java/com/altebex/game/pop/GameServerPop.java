/*
 * A read-only popup that lists server names with their start times from a list passed in at
 * construction. Its only action is close, and rows do not respond to clicks. The list is handed to
 * the adapter once in onCreate and is not refreshed afterwards.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.utils.TimeUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

/**
 * 开服表
 */
public class GameServerPop extends CenterPopupView {
    private List<GameInfoBean.ServerlistBean> list;

    public GameServerPop(@NonNull Context context, List<GameInfoBean.ServerlistBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_game_server;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<GameInfoBean.ServerlistBean, BaseViewHolder> adapter = new BaseQuickAdapter<GameInfoBean.ServerlistBean, BaseViewHolder>(R.layout.item_game_server) {
            @Override
            protected void convert(BaseViewHolder holder, GameInfoBean.ServerlistBean item) {
                // begintime must be a numeric string; it is parsed as a long and formatted as
                // month-day hour:minute, and a non-numeric value throws NumberFormatException
                // while the row binds.
                holder.setText(R.id.tv_server_name, item.getServername())
                        .setText(R.id.tv_server_time, TimeUtils.getDateToString(Long.parseLong(item.getBegintime()), "MM-dd HH:mm"));
            }
        };
        recyclerView.setAdapter(adapter);
        // Shows the list as given, in its original order with no sorting; an empty or null list
        // simply leaves the popup without rows.
        adapter.setList(list);
        findViewById(R.id.tv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
