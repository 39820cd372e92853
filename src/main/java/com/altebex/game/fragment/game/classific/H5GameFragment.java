/*
 * Shows a horizontal strip of game categories above a vertical, paged list of games, and every
 * list request uses game type "3". loadData asks the presenter for categories. The category
 * observer puts four fixed entries in front of them, then loads either the first entry's games or
 * the entry named by a pending ChangePageEvent. Category taps, the event path and load-more all
 * call gameList with one entry's fields and the shared page counter. The list observer reads that
 * same counter to decide whether to replace or append rows, and load-more pages whichever entry
 * the category adapter's getSpo returns.
 */
package com.altebex.game.fragment.game.classific;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.altebex.game.R;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.adapter.GameGenerAdapter;
import com.altebex.game.adapter.H5GameAdapter;
import com.altebex.game.base.BaseFragment;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.BtGamePresenter;
import com.altebex.game.view.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class H5GameFragment extends BaseFragment<BtGamePresenter> {

    private RecyclerView mRecyclerView;
    private RecyclerView mGenreRecyclerView;
    private H5GameAdapter h5GameAdapter;
    private GameGenerAdapter generAdapter;

    /**
     * Passed as the game type argument of every gameList call made here.
     */
    private String gameType = "3";
    /**
     * Page of the latest gameList request: set to 1 on each category change and raised by
     * load-more. The list observer compares it with 1 when a result arrives, so it must not change
     * between request and response.
     */
    int page = 1;
    /**
     * Pending category selection. It is never cleared, so each later category result applies it
     * again in place of the default first-entry request.
     */
    private ChangePageEvent changePageEvent;

    /**
     * If categories have not been loaded yet, changeGener returns early and the category observer
     * applies the stored event once they arrive.
     */
    public void setChangeGener(ChangePageEvent changePageEvent) {
        this.changePageEvent = changePageEvent;
        changeGener();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_h5_game;
    }

    @Override
    protected void initView() {
        mGenreRecyclerView = findViewById(R.id.genre_recyclerView);
        mRecyclerView = findViewById(R.id.recyclerView);
        generAdapter = new GameGenerAdapter(R.layout.item_game_genre);
        LinearLayoutManager generManager = new LinearLayoutManager(mContext);
        generManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGenreRecyclerView.setLayoutManager(generManager);
        mGenreRecyclerView.setAdapter(generAdapter);

        //游戏列表
        h5GameAdapter = new H5GameAdapter(R.layout.item_game_h5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(h5GameAdapter);

        // Inflated without a parent and handed to the adapter, which shows it when the game list
        // has no rows.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        ivImg.setImageResource(R.mipmap.icon_empty);
        tvMsg.setText("暂无内容");
        h5GameAdapter.setEmptyView(view);

        generAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection is stored before the request so that later load-more pages follow this
                // entry.
                generAdapter.setSpo(position);
                // Back to page 1 so the list observer replaces the rows instead of appending to
                // the previous category's list.
                page = 1;
                GameGenreBean item = (GameGenreBean) adapter.getItem(position);
                mPersenter.gameList(item.getGenre_id(), item.getOrder(), item.getKw(), gameType, item.getHas_hd(), page);
            }
        });
        h5GameAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so the observer sees a page above 1 and appends. For
                // example, after the first page (page 1), the first load-more asks for page 2.
                page++;
                int spo = generAdapter.getSpo();
                GameGenreBean genreBean = generAdapter.getData().get(spo);
                mPersenter.gameList(genreBean.getGenre_id(), genreBean.getOrder(), genreBean.getKw(), gameType, genreBean.getHas_hd(), page);
            }
        });
        h5GameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view1, int position) {
                BtGameBean data = (BtGameBean) adapter.getItem(position);
                GameDetailsActivity.toActivity(mContext, data.getGameid(), data.getGamename());
            }
        });

        mPersenter.observe(new LiveObserver<List<GameGenreBean>>() {
            @Override
            public void onSuccess(BaseResult<List<GameGenreBean>> result) {
                // Both observers hang on the same presenter, and getNum 1 marks a category result,
                // so any other result is ignored here.
                if (result.getNum() == 1) {//游戏类型
                    if (result.isOk()) {
                        // Ends the loading state begun in loadData; only this branch and
                        // loadFailure end it.
                        loadSuccess();
                        // The fixed entries take positions 0 to 3 and server categories follow.
                        // For example, 5 server categories give an adapter list of 9 entries.
                        List<GameGenreBean> generBeans = addPublicData();
                        generBeans.addAll(result.getData());
                        generAdapter.setList(generBeans);
                        if (changePageEvent == null) {
                            // The size check is on the server list, but the request uses position
                            // 0, the fixed "hot" entry. An empty server list therefore sends no
                            // game request, and page is used as it stands, not reset.
                            if (result.getData() != null && result.getData().size() > 0) {
                                mPersenter.gameList(generAdapter.getData().get(0).getGenre_id(), generAdapter.getData().get(0).getOrder(), generAdapter.getData().get(0).getKw(), gameType, generAdapter.getData().get(0).getHas_hd(), page);
                            }
                        } else {
                            changeGener();
                        }
                    } else {
                        loadFailure();
                    }
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<BtGameBean>>() {
            @Override
            public void onSuccess(BaseResult<List<BtGameBean>> result) {
                if (result.getNum() == 2) {//游戏列表
                    // Stops the load-more spinner before the success check, so it ends on both
                    // outcomes.
                    h5GameAdapter.getLoadMoreModule().loadMoreComplete();
                    if (result.isSuccess()) {
                        // Page 1 means a fresh category, so its rows replace the old ones.
                        if (page == 1) {
                            h5GameAdapter.setList(result.getData());
                        } else {
                            h5GameAdapter.addData(result.getData());
                        }
                        // A page with fewer than 12 rows is taken as the last one. For example,
                        // pages of 12, 12 and 5 rows give three requests and then loadMoreEnd; a
                        // full last page of 12 leaves load-more on for one more request. Null data
                        // skips this check.
                        if (result.getData() != null && result.getData().size() < 12) h5GameAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // A failed list response also stops further load-more requests.
                        h5GameAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public BtGamePresenter getPersenter() {
        // A new presenter bound to the host activity.
        return new BtGamePresenter(mActivity);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only categories are requested here; the game list follows from the category observer.
        loadStart();
        mPersenter.gameGenre();
    }

    /**
     * Builds a fresh list on each call. Three entries carry only an order ("hot", "newest",
     * "discount") and the fourth carries only has_hd 1. None has a genre_id or kw, so changeGener
     * can match the first three by order and can never match the fourth.
     */
    private List<GameGenreBean> addPublicData() {
        List<GameGenreBean> generBeans = new ArrayList<>();
        GameGenreBean hot = new GameGenreBean();
        hot.setGenre_name("热门");
        hot.setOrder("hot");
        generBeans.add(hot);
        GameGenreBean newest = new GameGenreBean();
        newest.setGenre_name("新游");
        newest.setOrder("newest");
        generBeans.add(newest);
        GameGenreBean discount = new GameGenreBean();
        discount.setGenre_name("折扣低");
        discount.setOrder("discount");
        generBeans.add(discount);
        GameGenreBean hasActivity = new GameGenreBean();
        hasActivity.setGenre_name("有活动");
        hasActivity.setHas_hd(1);
        generBeans.add(hasActivity);
        return generBeans;
    }

    /**
     * Selects the entry matching the pending event, scrolls the strip to it and requests its first
     * page. Nothing is requested if there is no event, no category list or no match.
     */
    private void changeGener() {
        if (changePageEvent == null) {
            return;
        }
        // Covers calls from setChangeGener made before initView or before any category result.
        if (generAdapter == null || generAdapter.getData() == null || generAdapter.getData().size() <= 0) {
            return;
        }
        String id = changePageEvent.getId();
        String order = changePageEvent.getOrder();
        String kw = changePageEvent.getKw();
        // Only the first non-empty field among id, order and kw is tried. An event with id "7" and
        // order "hot" never falls back to order when no entry has genre_id "7".
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < generAdapter.getData().size(); i++) {
                if (id.equals(generAdapter.getData().get(i).getGenre_id())) {
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(), generAdapter.getData().get(i).getOrder(), generAdapter.getData().get(i).getKw(), gameType, generAdapter.getData().get(i).getHas_hd(), page);
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(order)) {
            // Example: order "discount" matches position 2, the third fixed entry, so gameList
            // goes out with order "discount", has_hd of that entry and page 1.
            for (int i = 0; i < generAdapter.getData().size(); i++) {
                if (order.equals(generAdapter.getData().get(i).getOrder())) {
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(), generAdapter.getData().get(i).getOrder(), generAdapter.getData().get(i).getKw(), gameType, generAdapter.getData().get(i).getHas_hd(), page);
                    return;
                }
            }
        } else if (!TextUtils.isEmpty(kw)) {
            // Fixed entries have no kw, so only server categories can match here.
            for (int i = 0; i < generAdapter.getData().size(); i++) {
                if (kw.equals(generAdapter.getData().get(i).getKw())) {
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(), generAdapter.getData().get(i).getOrder(), generAdapter.getData().get(i).getKw(), gameType, generAdapter.getData().get(i).getHas_hd(), page);
                    return;
                }
            }
        }
    }
}
