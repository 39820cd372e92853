/*
 * Lists activation cards grouped by game: each outer row shows the game's icon and name and hosts
 * a nested list of its cards. Every bind of an outer row builds a new MyCardContentAdapter,
 * attaches it to the row's RecyclerView with a vertical LinearLayoutManager, fills it from
 * getNuminfo and sets a listener that copies a card code to the clipboard. The inner adapter
 * registers R.id.tv_copy as its child-click view and hides the divider on its last row.
 */
package com.welvivel.jy.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrario.library.utils.AppUtils;
import com.welvivel.jy.R;
import com.welvivel.jy.bean.UserCardBean;
import com.welvivel.jy.utils.GlideUtils;
import com.welvivel.jy.view.RecyclerView;

public class MyGameCardAdapter extends BaseQuickAdapter<UserCardBean, BaseViewHolder> implements LoadMoreModule {
    public MyGameCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserCardBean item) {
        helper.setText(R.id.tv_gamename, item.getGameinfo().getGamename());
        ImageView iv_gameicon = helper.getView(R.id.iv_gameicon);
        GlideUtils.loadImg(item.getGameinfo().getGameicon(), iv_gameicon);

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A fresh inner adapter on each bind means the nested list never keeps the cards of the
        // item this holder showed before.
        MyCardContentAdapter myCardContentAdapter = new MyCardContentAdapter(R.layout.trade588_item_my_game_card_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(myCardContentAdapter);
        myCardContentAdapter.setList(item.getNuminfo());
        myCardContentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // R.id.tv_copy is the only child view registered on the inner adapter, and the
                // position given here indexes that inner list.
                if (id == R.id.tv_copy) {
                    UserCardBean.Numinfo numinfo = (UserCardBean.Numinfo) adapter.getItem(position);
                    AppUtils.putTextIntoClip(getContext(), numinfo.getCard());
                }
            }
        });
    }

    public static class MyCardContentAdapter extends BaseQuickAdapter<UserCardBean.Numinfo, BaseViewHolder> {
        public MyCardContentAdapter(int layoutResId) {
            super(layoutResId);
            addChildClickViewIds(R.id.tv_copy);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, UserCardBean.Numinfo item) {
            helper.setText(R.id.tv_cardname, item.getCardname())
                    .setText(R.id.tv_card, "激活码：" + item.getCard());
            // The divider is hidden on the final row only, and INVISIBLE keeps its space; with
            // three cards, position 2 hides it while 0 and 1 show it.
            if (getData().size() - 1 == helper.getLayoutPosition()) {
                helper.getView(R.id.line).setVisibility(View.INVISIBLE);
            } else {
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
            }
        }
    }
}
