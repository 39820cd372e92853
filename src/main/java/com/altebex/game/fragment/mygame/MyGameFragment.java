/*
 * Shows the user's favorited games as a paged list with pull-to-refresh, load-more, tap to open
 * details and long-press to cancel a favorite. All responses reach the one observer set up in
 * initView, which tells them apart by getNum(). The page field is shared by refresh, load-more and
 * the first load, and the observer reads it to decide whether to replace or append rows.
 */
package com.altebex.game.fragment.mygame;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.adapter.MyGameAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.MyGameBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.MyGamePresenter;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.view.RecyclerView;

import java.util.List;

public class MyGameFragment extends BaseFragment<MyGamePresenter> {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Page number sent to userGame. It starts at 1, is reset to 1 by refresh and by a successful
     * num 2 result, and goes up by one on each load-more.
     */
    private int page = 1;
    private MyGameAdapter adapter;

    @Override
    protected int setContentView() {
        return R.layout.fragment_my_game;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.recyclerView);
        adapter = new MyGameAdapter(R.layout.item_my_game);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        TextView headerView = new TextView(mContext);
        headerView.setTextColor(ResCompat.getColor(R.color.c_F99225));
        headerView.setBackgroundColor(ResCompat.getColor(R.color.c_FFF3E5));
        headerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtils.dip2px(mContext, 35)));
        headerView.setText("长按可取消收藏");
        headerView.setGravity(Gravity.CENTER);
        adapter.addHeaderView(headerView);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_img);
        TextView textView = emptyView.findViewById(R.id.tv_msg);
        imageView.setImageResource(R.mipmap.icon_empty);
        textView.setText("暂无内容");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MyGameBean gameBean = (MyGameBean) adapter.getItem(position);
                // Only the positive button sends a cancel request; the negative button does
                // nothing beyond closing the dialog.
                new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("是否取消收藏该游戏？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list is not edited here; rows change only when a later
                                // response reaches the observer.
                                mPersenter.gameFavoriteCancel(gameBean.getGameid());
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
                return true;
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so the observer replaces the whole list
                // instead of appending.
                page = 1;
                mPersenter.userGame(page);
            }
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request, so the observer sees a page above 1 and
                // appends the response. For example, after pages 1 and 2 have loaded, a load-more
                // asks for page 3.
                page++;
                mPersenter.userGame(page);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MyGameBean gameBean = (MyGameBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, gameBean.getGameid(), gameBean.getGamename());
            }
        });
        mPersenter.observe(new LiveObserver<List<MyGameBean>>() {
            @Override
            public void onSuccess(BaseResult<List<MyGameBean>> result) {
                // Num 1 results update the list; num 2 results only trigger a reload or show a
                // message.
                if (result.getNum() == 1) {
                    // Both indicators are stopped first, whatever the outcome, so neither spinner
                    // is left running.
                    adapter.getLoadMoreModule().loadMoreComplete();
                    mRefreshLayout.setRefreshing(false);
                    if (result.isSuccess()) {
                        loadSuccess();
                        if (page == 1) {
                            adapter.setList(result.getData());
                        } else {
                            adapter.addData(result.getData());
                        }
                        // A page shorter than 12 items is taken as the last one: 7 rows on page 3
                        // are appended and load-more stops. Null data skips this check and leaves
                        // load-more enabled.
                        if (result.getData() != null && result.getData().size() < 12) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else {
                        loadFailure();
                        // On failure load-more is ended too, so reaching the bottom does not keep
                        // requesting.
                        adapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else if (result.getNum() == 2) {
                    if (result.isSuccess()) {
                        // On success the list is reloaded from page 1 with the refresh spinner
                        // shown, which the num 1 branch later turns off.
                        page = 1;
                        mRefreshLayout.setRefreshing(true);
                        mPersenter.userGame(page);
                    } else {
                        // On failure only the server's message is shown; the list stays unchanged.
                        ToastUtils.show(result.getMsg());
                    }
                }
            }
        });
    }

    @Override
    public MyGamePresenter getPersenter() {
        return new MyGamePresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the loading state, then requests the current page, which is 1 on the first load.
        loadStart();
        mPersenter.userGame(page);
    }
}
