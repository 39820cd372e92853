/*
 * Lists past server and role records for one game in a centered popup and lets the user pick one.
 * The constructor stores the game name and record list, and onCreate hands the list to an inner
 * adapter whose po field holds the selected row. Tapping a row moves po and redraws the list.
 * Tapping complete dismisses the popup and either passes the record at po to the listener or, when
 * there are no records, shows a "暂无记录" toast.
 */
package com.altebex.game.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.altebex.game.R;
import com.altebex.game.bean.RebateServerHisBean;
import com.altebex.game.view.RecyclerView;

import java.util.List;

/**
 * 历史记录选择角色
 */
public class RebateApplySelecteServerHisPop extends CenterPopupView {

    private RecyclerView mRecyclerView;
    private TextView mTvComplete;
    /**
     * Shown in tv_gamename on every row, whatever record the row holds.
     */
    private String gameName;
    private Adapter adapter;
    private List<RebateServerHisBean> list;
    private OnSelectedListener onSelectedListener;

    public RebateApplySelecteServerHisPop(@NonNull Context context, String name,
                                          List<RebateServerHisBean> list, OnSelectedListener listener) {
        super(context);
        onSelectedListener = listener;
        gameName = name;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvComplete = findViewById(R.id.tv_complete);

        adapter = new Adapter(R.layout.item_rebate_apply_selecte_server_his);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        adapter.setList(list);
        // A row tap only changes the selection index; the listener fires only from the complete
        // button.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ((Adapter) adapter).setPo(position);
            }
        });

        findViewById(R.id.tv_complete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With at least one record, po is 0 unless a row was tapped, so the first record
                // is sent by default.
                if (adapter.getData() != null && adapter.getData().size() != 0) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onSelected(adapter.getItem(adapter.getPo()));
                    }
                } else {
                    ToastUtils.show("暂无记录");
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_rebate_apply_selecte_server_his;
    }

    private class Adapter extends BaseQuickAdapter<RebateServerHisBean, BaseViewHolder> {

        /**
         * Selected row position. It starts at 0, so the first row is highlighted before any tap.
         */
        private int po = 0;

        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        public int getPo() {
            return po;
        }

        public void setPo(int po) {
            this.po = po;
            // A full refresh is needed so that the previously selected row also redraws, with the
            // unselected icon.
            notifyDataSetChanged();
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RebateServerHisBean bean) {
            // Row text joins server name, role name and role id with a full-width comma. For
            // example, server S1, role Knight and id 9 read "S1，Knight，9".
            holder.setText(R.id.tv_gamename, gameName)
                    .setText(R.id.tv_server, bean.getServername() + "，" + bean.getRole_name() + "，" + bean.getRole_id());
            ImageView iv_se = holder.getView(R.id.iv_se);
            // The highlight follows list position, not the record itself.
            if (po == holder.getLayoutPosition()) {
                iv_se.setImageResource(R.mipmap.icon_server_selected);
            } else {
                iv_se.setImageResource(R.mipmap.icon_server_unselect);
            }
        }
    }

    public interface OnSelectedListener {
        void onSelected(RebateServerHisBean rebateServerHisBean);
    }
}
