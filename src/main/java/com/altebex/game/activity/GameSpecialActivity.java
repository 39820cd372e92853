/*
 * Shows one game collection page. toActivity passes a container id as an Intent extra, initData
 * reads it back, and loadData shows the loading state and asks GameSpecialPresenter for that
 * container. The presenter result, observed in initView, fills the title, the description and a
 * vertical game list, or switches the page to its failure state. Tapping a row opens
 * GameDetailsActivity for that game.
 */
package com.altebex.game.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.altebex.game.R;
import com.altebex.game.adapter.GameSpecialAdapter;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.bean.GameContainerBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.GameSpecialPresenter;
import com.altebex.game.utils.StateBarUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

public class GameSpecialActivity extends BaseActivity<GameSpecialPresenter> {
    private String container_id;
    private TextView mTvTitle;
    private RoundTextView mTvDescription;
    private RecyclerView mRecyclerView;
    private LinearLayout mLinTitleBar;
    private GameSpecialAdapter adapter;

    /**
     * The extra key "container_id" must match the key read in initData. A null id is passed
     * through unchanged to the presenter.
     */
    public static void toActivity(Context context, String container_id) {
        Intent intent = new Intent(context, GameSpecialActivity.class);
        intent.putExtra("container_id", container_id);
        context.startActivity(intent);
    }

    @Override
    public GameSpecialPresenter getPersenter() {
        return new GameSpecialPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StateBarUtils.setImmersive(mActivity, true);
        mTvTitle = findViewById(R.id.tv_special_title);
        mTvDescription = findViewById(R.id.tv_description);
        mRecyclerView = findViewById(R.id.recyclerView);
        mLinTitleBar = findViewById(R.id.lin_title_bar);
        adapter = new GameSpecialAdapter(R.layout.item_game_special);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter is filled only from GameContainerBean.getList, so each item can be
                // cast to ListBean. Its game id and name are handed on to the details page.
                GameContainerBean.ListBean item = (GameContainerBean.ListBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mActivity, item.getGameid(), item.getGamename());
            }
        });
        mPersenter.observe(new LiveObserver<GameContainerBean>() {
            @Override
            public void onSuccess(BaseResult<GameContainerBean> data) {
                // A response that is not ok shows the failure view and leaves the earlier title,
                // description and list as they were.
                if (data.isOk()) {
                    loadSuccess();
                    mTvTitle.setText(data.getData().getTitle());
                    mTvDescription.setText(data.getData().getDescription());
                    adapter.setList(data.getData().getList());
                } else {
                    loadFailure();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The id is kept in a field because loadData, not this method, sends the request. Without
        // the extra this is null.
        container_id = getIntent().getStringExtra("container_id");
    }

    @Override
    public void loadData() {
        // The loading state is shown before the request and stays until the observer calls
        // loadSuccess or loadFailure.
        statLoad();
        mPersenter.gameContainer(container_id);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_game_special;
    }
}
