/*
 * Runs the game search screen by switching one content area among three panels: a default panel
 * with hot games and saved history, a suggestion list while typing, and a paged result list after
 * a search is submitted. Typing and submitting both call the presenter's gameList with the shared
 * kw. The isSearch flag decides, when each reply arrives, whether it fills the suggestion list or
 * the result list. Replies come through two observers that are told apart by the result's num: 1
 * for the hot list and 2 for game lists. History is stored as a JSON list through MMkvUtils and
 * redrawn as chips after every change.
 */
package com.altebex.game.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.altebex.game.R;
import com.altebex.game.adapter.SearchCountAdapter;
import com.altebex.game.adapter.SearchHotAdapter;
import com.altebex.game.adapter.SearchNameAdapter;
import com.altebex.game.base.BaseActivity;
import com.altebex.game.bean.HisBean;
import com.altebex.game.bean.SearchBean;
import com.altebex.game.bean.SearchHotBean;
import com.altebex.game.http.BaseResult;
import com.altebex.game.lifecycle.LiveObserver;
import com.altebex.game.presenter.SearchPresenter;
import com.altebex.game.utils.DpUtils;
import com.altebex.game.utils.KeybordUtil;
import com.altebex.game.utils.MMkvUtils;
import com.altebex.game.view.RecyclerView;
import com.altebex.game.view.round.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索：热门搜索、搜索历史、联想列表、搜索结果
 */
public class SearchActivity extends BaseActivity<SearchPresenter> {
    private EditText mEtSearch;
    private View mSvDefault;
    private View mLinHis;
    private ChipGroup mCgHis;
    private RecyclerView mNameRecyclerView;
    private RecyclerView mRecyclerView;
    private SearchHotAdapter hotAdapter;
    private SearchNameAdapter nameAdapter;
    private SearchCountAdapter countAdapter;
    /**
     * Trimmed current keyword. The text watcher sets it on every edit and search() sets it on
     * submit, and load-more reuses it so later pages ask for the same term.
     */
    private String kw = "";
    /**
     * Result page to request. search() resets it to 1, and each load-more raises it by one before
     * the request is sent.
     */
    private int page = 1;
    private boolean isSearch;//true 搜索结果，false 联想列表

    @Override
    public int getContentView() {
        return R.layout.activity_search;
    }

    @Override
    public SearchPresenter getPersenter() {
        return new SearchPresenter(mActivity);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search);
        mSvDefault = findViewById(R.id.sv_default);
        mLinHis = findViewById(R.id.lin_his);
        mCgHis = findViewById(R.id.cg_his);
        mNameRecyclerView = findViewById(R.id.name_recyclerView);
        mRecyclerView = findViewById(R.id.recyclerView);
        RecyclerView hotRecyclerView = findViewById(R.id.hot_recyclerView);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_search).setOnClickListener(v -> search(mEtSearch.getText().toString()));
        // Overwrites the stored history and then redraws the chips from whatever is read back.
        findViewById(R.id.tv_clear).setOnClickListener(v -> {
            MMkvUtils.saveSearchHistoey("");
            showHistory();
        });
        // The keyboard search action submits like the search button. Returning true consumes the
        // event, and other actions fall through to default handling.
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mEtSearch.getText().toString());
                return true;
            }
            return false;
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates kw. Clearing the box goes back to the default panel, while
                // any non-empty text asks for page 1 as suggestions, setting isSearch to false
                // first.
                kw = s.toString().trim();
                if (TextUtils.isEmpty(kw)) {
                    showList(mSvDefault);
                } else {
                    isSearch = false;
                    mPersenter.gameList(kw, 1);
                }
            }
        });

        // Shared by the suggestion and result adapters, which both hold SearchBean items. The hot
        // adapter needs its own listener because its items are SearchHotBean.SBest.
        OnItemClickListener toDetails = (adapter, view, position) -> {
            SearchBean bean = (SearchBean) adapter.getItem(position);
            GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getGamename());
        };
        hotAdapter = new SearchHotAdapter(R.layout.item_search_hot);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        hotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchHotBean.SBest bean = (SearchHotBean.SBest) adapter.getItem(position);
            GameDetailsActivity.toActivity(mContext, bean.getGameid(), bean.getTitle());
        });

        nameAdapter = new SearchNameAdapter(R.layout.item_search_name);
        mNameRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mNameRecyclerView.setAdapter(nameAdapter);
        nameAdapter.setOnItemClickListener(toDetails);

        countAdapter = new SearchCountAdapter(R.layout.item_search_count);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(countAdapter);
        countAdapter.setOnItemClickListener(toDetails);
        // This empty view appears when a search reply sets an empty result list.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null);
        ((TextView) emptyView.findViewById(R.id.tv_msg)).setText("没有找到相关游戏");
        countAdapter.setEmptyView(emptyView);
        // Load-more moves to the next page and requests it with the same kw. The list observer
        // appends the reply.
        countAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            mPersenter.gameList(kw, page);
        });

        mPersenter.observe(new LiveObserver<SearchHotBean>() {
            @Override
            public void onSuccess(BaseResult<SearchHotBean> t) {
                // Only replies tagged num 1 and marked ok fill the hot list, using the S_best list
                // inside the hot bean.
                if (t.getNum() == 1 && t.isOk()) {
                    hotAdapter.setList(t.getData().getS_best());
                }
            }
        });
        mPersenter.observe(new LiveObserver<List<SearchBean>>() {
            @Override
            public void onSuccess(BaseResult<List<SearchBean>> t) {
                // Replies with another num belong to the other observer. A reply that arrives
                // after the box was cleared is dropped, so it cannot replace the default panel.
                if (t.getNum() != 2 || TextUtils.isEmpty(kw)) return;
                if (!isSearch) {
                    // For suggestions, a failed reply clears the list by passing null, and the
                    // suggestion panel is shown in either case.
                    nameAdapter.setList(t.isOk() ? t.getData() : null);
                    showList(mNameRecyclerView);
                    return;
                }
                // Completes the pending load-more state before branching, so a failure can then
                // mark the end and a success can add data.
                countAdapter.getLoadMoreModule().loadMoreComplete();
                if (!t.isOk()) {
                    ToastUtils.show(t.getMsg());
                    countAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                // Page 1 replaces the list and later pages append. A reply shorter than 24 items
                // ends paging: for example, 24 items on page 1 and then 6 on page 2 stops loading
                // after page 2.
                if (page == 1) {
                    countAdapter.setList(t.getData());
                } else {
                    countAdapter.addData(t.getData());
                }
                if (t.getData().size() < 24) countAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
    }

    @Override
    public void initData() {
        showHistory();
    }

    @Override
    public void loadData() {
        mPersenter.gameSBest();
    }

    /**
     * Rejects blank input with a toast. Otherwise it fixes kw, switches to result mode at page 1,
     * records history, hides the keyboard and shows the result panel before the request, so the
     * reply lands in countAdapter.
     */
    private void search(String text) {
        String key = text.trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtils.show("请输入游戏名称");
            return;
        }
        kw = key;
        isSearch = true;
        page = 1;
        saveHistory(key);
        KeybordUtil.closeKeybord(mActivity);
        showList(mRecyclerView);
        mPersenter.gameList(kw, page);
    }

    /**
     * 保存搜索历史，最近的在前，最多10条
     */
    private void saveHistory(String key) {
        List<HisBean> list = MMkvUtils.getSearchHistory();
        if (list == null) list = new ArrayList<>();
        // Walks from the end so that removing an entry does not shift indices still to be checked.
        // Every earlier copy of the key is removed: for example, [a, b, c] with key b becomes [a,
        // c].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (key.equals(list.get(i).getKw())) list.remove(i);
        }
        HisBean bean = new HisBean();
        bean.setKw(key);
        // The newest key goes to the front, so [a, c] becomes [b, a, c]. The next loop then drops
        // entries from the tail until at most ten remain.
        list.add(0, bean);
        while (list.size() > 10) list.remove(list.size() - 1);
        MMkvUtils.saveSearchHistoey(new Gson().toJson(list));
        showHistory();
    }

    private void showHistory() {
        // Removes old chips first so repeated calls never duplicate them. The section is hidden
        // when the stored list is null or empty.
        mCgHis.removeAllViews();
        List<HisBean> list = MMkvUtils.getSearchHistory();
        mLinHis.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
        if (list == null) return;
        for (HisBean bean : list) {
            RoundTextView textView = new RoundTextView(mContext);
            textView.setText(bean.getKw());
            textView.setTextSize(13);
            textView.setTextColor(ResCompat.getColor(R.color.c3));
            textView.setBackgroungColor(ResCompat.getColor(R.color.c_F5F5F7));
            textView.setCornerRadius(DpUtils.dip2px(mContext, 14));
            textView.setPadding(DpUtils.dip2px(mContext, 12), DpUtils.dip2px(mContext, 4), DpUtils.dip2px(mContext, 12), DpUtils.dip2px(mContext, 4));
            // setText fires the text watcher first, which requests suggestions. search() then runs
            // and leaves isSearch true with page 1.
            textView.setOnClickListener(v -> {
                mEtSearch.setText(bean.getKw());
                mEtSearch.setSelection(bean.getKw().length());
                search(bean.getKw());
            });
            mCgHis.addView(textView);
        }
    }

    /**
     * Shows only the panel passed in and hides the other two. Passing any other view hides all
     * three.
     */
    private void showList(View view) {
        mSvDefault.setVisibility(view == mSvDefault ? View.VISIBLE : View.GONE);
        mNameRecyclerView.setVisibility(view == mNameRecyclerView ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(view == mRecyclerView ? View.VISIBLE : View.GONE);
    }
}
