/*
 * Lists BT games under a horizontal strip of genres, with paging and a jump to a requested genre.
 * loadData asks the presenter for genres; the genre result puts four local entries ahead of the
 * server genres, then loads the first entry's games or, when a ChangePageEvent is pending, the
 * matching entry's games. A genre click and a jump both reset page to 1 and call gameList with
 * that entry's id, order, kw and has_hd, while load-more increments page and reuses the entry at
 * the adapter's selected index. Presenter results are told apart by num: 1 is the genre list, 2
 * the game list.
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
import com.altebex.game.adapter.BtGameAdapter;
import com.altebex.game.adapter.GameGenerAdapter;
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

/**
 * @description：BT
 */

public class BtGameFragment extends BaseFragment<BtGamePresenter> {

    private RecyclerView mGenreRecyclerView;
    private RecyclerView mRecyclerView;

    private GameGenerAdapter generAdapter;
    private BtGameAdapter btGameAdapter;

    private String gameType = "1";  //游戏类型  1bt游戏
    /**
     * Page of the latest gameList request; 1 makes the reply replace the list, higher values
     * append to it.
     */
    int page = 1;
    private String order = "";
    private String kw = "";

    /**
     * Pending jump request; it is never cleared, so any later genre result applies it again.
     */
    private ChangePageEvent changePageEvent;

    /**
     * Applies at once when genres are loaded; otherwise changeGener returns early and the genre
     * result applies the stored event later.
     */
    public void setChangeGener(ChangePageEvent changePageEvent){
        this.changePageEvent = changePageEvent;
        changeGener();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_bt_game;
    }

    @Override
    public BtGamePresenter getPersenter() {
        return new BtGamePresenter(mActivity);
    }

    @Override
    protected void initView() {
        mGenreRecyclerView = findViewById(R.id.genre_recyclerView);
        mRecyclerView = findViewById(R.id.recyclerView);
        generAdapter = new GameGenerAdapter(R.layout.item_game_genre);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mGenreRecyclerView.setLayoutManager(linearLayoutManager);
        mGenreRecyclerView.setAdapter(generAdapter);

        btGameAdapter = new BtGameAdapter(R.layout.item_game_bt);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(btGameAdapter);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty,null);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        TextView tv_msg = view.findViewById(R.id.tv_msg);
        iv_img.setImageResource(R.mipmap.icon_empty);
        tv_msg.setText("暂无内容");
        btGameAdapter.setEmptyView(view);


        generAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // The selected index is what load-more reads back; resetting page makes the reply
                // replace the current list.
                generAdapter.setSpo(position);
                page = 1;
                GameGenreBean item = (GameGenreBean) baseQuickAdapter.getItem(position);
                mPersenter.gameList(item.getGenre_id(),item.getOrder(),item.getKw(),gameType,item.getHas_hd(),page);
            }
        });

        btGameAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page is advanced before the request, so the reply sees, for example, page 2 and
                // appends.
                page++;
                int spo = generAdapter.getSpo();
                GameGenreBean item = generAdapter.getData().get(spo);
                mPersenter.gameList(item.getGenre_id(),item.getOrder(),item.getKw(),gameType,item.getHas_hd(),page);
            }
        });

        btGameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                BtGameBean item = (BtGameBean) baseQuickAdapter.getItem(position);
                GameDetailsActivity.toActivity(mContext,item.getGameid(),item.getGamename());
            }
        });

        //分类游戏
        mPersenter.observe(new LiveObserver<List<GameGenreBean>>() {

            @Override
            public void onSuccess(BaseResult<List<GameGenreBean>> tBaseResult) {
                if(tBaseResult.getNum() == 1){
                    if(tBaseResult.isOk()){
                        loadSuccess();
                        // Server genres follow the four local entries, so the server genre at
                        // index k appears at k + 4.
                        List<GameGenreBean> data = addPublicData();
                        data.addAll(tBaseResult.getData());
                        generAdapter.setList(data);

                        if(changePageEvent == null){
                            // Position 0 is the local hot entry, whose genre id and kw are never
                            // set; the first load only starts when the server returned at least
                            // one genre.
                            if(tBaseResult.getData() != null && tBaseResult.getData().size() > 0){
                                mPersenter.gameList(generAdapter.getData().get(0).getGenre_id(),generAdapter.getData().get(0).getOrder(),generAdapter.getData().get(0).getKw(),gameType,generAdapter.getData().get(0).getHas_hd(),page);
                            }
                        }else {
                            changeGener();
                        }
                    }else {
                        loadFailure();
                    }
                }
            }
        });

        //游戏列表
        mPersenter.observe(new LiveObserver<List<BtGameBean>>() {

            @Override
            public void onSuccess(BaseResult<List<BtGameBean>> tBaseResult) {
                if(tBaseResult.getNum() == 2) {
                    // Ends the load-more spinner before the result is checked, so it also stops on
                    // failure.
                    btGameAdapter.getLoadMoreModule().loadMoreComplete();
                    if(tBaseResult.isOk()){
                        if(page == 1){
                            btGameAdapter.setList(tBaseResult.getData());
                        }else {
                            btGameAdapter.addData(tBaseResult.getData());
                        }
                        if(tBaseResult.getData() != null){
                            // A page with fewer than 12 items is treated as the last: 12 items
                            // keep load-more active, 7 end it.
                            if(tBaseResult.getData().size() < 12) btGameAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    }else {
                        // A failed page also disables further load-more.
                        btGameAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }
        });

    }

    @Override
    protected void loadData() {
        super.loadData();
        // Shows the loading state until the genre result calls loadSuccess or loadFailure.
        loadStart();
        mPersenter.gameGenre();
    }

    //更改分类和游戏信息
    private void changeGener(){
        if(changePageEvent == null) return;
        // Without loaded genres there is nothing to match, so the event waits for the genre
        // result.
        if(generAdapter == null || generAdapter.getData() == null || generAdapter.getData().size() <= 0) return;
        String id = changePageEvent.getId();
        String order = changePageEvent.getOrder();
        String kw = changePageEvent.getKw();
        // Only the first non-empty field among id, order and kw is tried; if it matches no entry,
        // nothing is selected or requested. Example: empty id and order "newest" match index 1,
        // which is selected, scrolled to and requested at page 1.
        if(!TextUtils.isEmpty(id)){
            for (int i =0;i < generAdapter.getData().size();i++){
                if(id.equals(generAdapter.getData().get(i).getGenre_id())){
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(),generAdapter.getData().get(i).getOrder(),generAdapter.getData().get(i).getKw(),gameType,generAdapter.getData().get(i).getHas_hd(),page);
                    break;
                }
            }
        }else if(!TextUtils.isEmpty(order)){
            for (int i =0;i < generAdapter.getData().size();i++){
                if(order.equals(generAdapter.getData().get(i).getOrder())){
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(),generAdapter.getData().get(i).getOrder(),generAdapter.getData().get(i).getKw(),gameType,generAdapter.getData().get(i).getHas_hd(),page);
                    break;
                }
            }
        }else if(!TextUtils.isEmpty(kw)){
            for (int i =0;i < generAdapter.getData().size();i++){
                if(kw.equals(generAdapter.getData().get(i).getKw())){
                    generAdapter.setSpo(i);
                    mGenreRecyclerView.smoothScrollToPosition(i);
                    page = 1;
                    mPersenter.gameList(generAdapter.getData().get(i).getGenre_id(),generAdapter.getData().get(i).getOrder(),generAdapter.getData().get(i).getKw(),gameType,generAdapter.getData().get(i).getHas_hd(),page);
                    break;
                }
            }
        }
    }

    //插入公共数据
    private List<GameGenreBean> addPublicData(){
        List<GameGenreBean> list = new ArrayList<>();
        GameGenreBean hot = new GameGenreBean();
        hot.setGenre_name("热门");
        hot.setOrder("hot");
        list.add(hot);
        GameGenreBean newest = new GameGenreBean();
        newest.setGenre_name("新游");
        newest.setOrder("newest");
        list.add(newest);
        GameGenreBean svip = new GameGenreBean();
        svip.setGenre_name("满V");
        svip.setKw("满V");
        list.add(svip);
        GameGenreBean gm = new GameGenreBean();
        gm.setGenre_name("GM");
        gm.setKw("GM");
        list.add(gm);

        return list;
    }

}
