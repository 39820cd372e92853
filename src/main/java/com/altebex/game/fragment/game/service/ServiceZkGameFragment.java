/*
 * Lists ServerBean entries for game type "2" in pages, using a ServerZkAdapter with the
 * item_server_zk row layout and a filter chosen from four tabs. A tab tap reaches changeDt, which
 * starts over at page 1, highlights the tapped tab and calls ServicePresenter.serverlist.
 * Load-more sends the next page with the same filter. All replies reach one LiveObserver that
 * checks result.isSuccess() and uses the shared page counter to choose between replacing and
 * appending rows. A row tap opens GameDetailsActivity with that row's id and name.
 */
package com.altebex.game.fragment.game.service;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.garrario.library.utils.ResCompat;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.adapter.ServerZkAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.ServicePresenter;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.List;

public class ServiceZkGameFragment extends BaseFragment<ServicePresenter> implements View.OnClickListener {
    private RecyclerView mRecyclerView;

    private ServerZkAdapter zkAdapter;
    /**
     * Shared by changeDt, the load-more listener and the observer. A value of 1 tells the observer
     * to replace the list; a larger value tells it to append.
     */
    private int page = 1;
    /**
     * Fixed game type sent with every serverlist call; no method here changes it.
     */
    private String gameType = "2";
    /**
     * Filter value for serverlist. It starts equal to the first tab's value and is replaced only
     * in changeDt.
     */
    private String dt = "jijiang";

    /**
     * Tab views restyled together in changeDt so that only the chosen one carries the c_FE7E3E
     * background and white text.
     */
    private RoundTextView mTvDt1;
    private RoundTextView mTvDt2;
    private RoundTextView mTvDt3;
    private RoundTextView mTvDt4;

    @Override
    protected void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvDt1=findViewById(R.id.tv_dt1);
        mTvDt2=findViewById(R.id.tv_dt2);
        mTvDt3=findViewById(R.id.tv_dt3);
        mTvDt4=findViewById(R.id.tv_dt4);

        // The method reference sends every tab tap to onClick below, which branches on the view
        // id.
        mTvDt1.setOnClickListener(this::onClick);
        mTvDt2.setOnClickListener(this::onClick);
        mTvDt3.setOnClickListener(this::onClick);
        mTvDt4.setOnClickListener(this::onClick);

        zkAdapter = new ServerZkAdapter(R.layout.item_server_zk);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(zkAdapter);

        // The cast is valid because the observer only ever fills this adapter with ServerBean
        // rows.
        zkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ServerBean item = (ServerBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, item.getGameid(), item.getGamename());
            }
        });

        // Only the page moves forward here; dt is kept, so appended rows come from the same
        // filter.
        zkAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                mPersenter.serverlist(gameType, dt, page);
            }
        });


        // Registered once, this observer handles replies for both first pages and later pages. It
        // has no request id, so it relies on the current page value.
        mPersenter.observe(new LiveObserver<List<ServerBean>>() {
            @Override
            public void onSuccess(BaseResult<List<ServerBean>> result) {
                // The footer's loading state is cleared before the result is checked, so it never
                // stays spinning after a reply.
                zkAdapter.getLoadMoreModule().loadMoreComplete();
                if (result.isSuccess()) {
                    loadSuccess();
                    // For example, a tab tap sets page to 1 and the list is swapped; a second
                    // load-more leaves page at 3 and the rows are added after the existing ones.
                    if (page == 1) {
                        zkAdapter.setList(result.getData());
                    } else {
                        zkAdapter.addData(result.getData());
                    }
                    // Fewer than 12 rows means no further page is expected. For example, 12 rows
                    // keep load-more active while 7 end it. A null data list does not end it.
                    if (result.getData() != null && result.getData().size() < 12) {
                        zkAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    // When isSuccess() is false, the failure state is shown and paging is ended,
                    // so scrolling makes no more calls.
                    loadFailure();
                    zkAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
    }





    /**
     * Shows the loading state and then fires the first tab's click path, which sets dt, styles the
     * tabs and issues the page 1 request. It depends on initView having found mTvDt1 first.
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadStart();
        onClick(mTvDt1);
    }

    /**
     * Builds the ServicePresenter for this fragment from the hosting activity.
     */
    @Override
    public ServicePresenter getPersenter() {
        return new ServicePresenter(mActivity);
    }

    /**
     * Unknown view ids match no branch and leave the state untouched.
     */
    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.tv_dt1) {
            changeDt(1);
        } else if (v.getId()==R.id.tv_dt2) {
            changeDt(2);
        } else if (v.getId()==R.id.tv_dt3) {
            changeDt(3);
        }  else if (v.getId()==R.id.tv_dt4) {
            changeDt(4);
        }

    }
    /**
     * Type 1 to 4 picks both the dt value and which tab is highlighted. Any other type keeps the
     * current dt and colours, but still requests page 1.
     */
    private void changeDt(int type) {

        // Reset before anything else, so the next reply replaces rows from the earlier filter
        // instead of being appended to them.
        page=1;

        if (type==1) {
            dt="jijiang";
            mTvDt1.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvDt1.setTextColor(ResCompat.getColor(R.color.white));
            mTvDt2.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt2.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt3.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt3.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt4.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt4.setTextColor(ResCompat.getColor(R.color.c_9b));
        } else if (type==2) {
            dt="jinri";
            mTvDt1.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt1.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt2.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvDt2.setTextColor(ResCompat.getColor(R.color.white));
            mTvDt3.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt3.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt4.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt4.setTextColor(ResCompat.getColor(R.color.c_9b));
        } else if (type==3) {
            dt="tomorrow";
            mTvDt1.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt1.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt2.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt2.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt3.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvDt3.setTextColor(ResCompat.getColor(R.color.white));
            mTvDt4.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt4.setTextColor(ResCompat.getColor(R.color.c_9b));
        } else if (type==4) {
            dt="qiri";
            mTvDt1.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt1.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt2.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt2.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt3.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            mTvDt3.setTextColor(ResCompat.getColor(R.color.c_9b));
            mTvDt4.setBackgroungColor(ResCompat.getColor(R.color.c_FE7E3E));
            mTvDt4.setTextColor(ResCompat.getColor(R.color.white));
        }

        // The request always follows the restyle. Its result is handled by the observer registered
        // in initView.
        mPersenter.serverlist(gameType, dt, page);

    }


    /**
     * Layout id for the base class. It must contain recyclerView and tv_dt1 to tv_dt4, which
     * initView looks up by id.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_service_zk_game;
    }

}
