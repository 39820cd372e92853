/*
 * Base for home-page modules that inflate their own layout into a host ViewGroup. init() must be
 * called once after construction: it appends the view, looks up the optional shared views, fills
 * the two titles, then runs onCreate and loadData in that order. findViewById searches only this
 * module's inflated view.
 */
package com.welvivel.jy.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvivel.jy.R;

/**
 * 首页模块：把 setContentView() 的布局加到 mRootView，标题取 setTitle()/setTitle2()
 */
public abstract class BaseHelp {

    protected ViewGroup mRootView;
    protected Context mContext;
    protected View mView;
    protected LinearLayout linContent;
    protected RecyclerView mRecyclerView;
    protected TextView mTvMore;

    public BaseHelp(ViewGroup mRootView) {
        this.mRootView = mRootView;
        this.mContext = mRootView.getContext();
    }

    public void init() {
        // Inflated with attachToRoot false and then added explicitly, so mView is the module's own
        // root rather than the parent.
        mView = LayoutInflater.from(mContext).inflate(setContentView(), mRootView, false);
        mRootView.addView(mView);
        // A subclass layout may lack these ids, and the matching fields then stay null.
        linContent = findViewById(R.id.lin_content);
        mRecyclerView = findViewById(R.id.recyclerView);
        mTvMore = findViewById(R.id.tv_more);
        setText(R.id.tv_title, setTitle());
        setText(R.id.tv_title2, setTitle2());
        onCreate();
        loadData();
    }

    private void setText(int id, String text) {
        TextView textView = findViewById(id);
        // A missing view or an empty or null title leaves the layout's own text in place.
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Valid only after init(), because mView is null until then.
     */
    public <V extends View> V findViewById(int id) {
        return mView.findViewById(id);
    }

    protected abstract int setContentView();

    protected abstract void onCreate();

    protected abstract void loadData();

    public abstract String setTitle();

    public abstract String setTitle2();
}
