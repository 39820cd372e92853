/*
 * Base screen that builds the page in onCreate and offers start-activity shortcuts, a colour
 * lookup, and a shared loading popup. Subclasses provide the layout and the init and load steps.
 * statLoad or loadStart shows the popup, and loadSuccess or loadFailure hides it.
 */
package com.welvivel.jy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.welvivel.jy.R;

/**
 * 页面基类：setContentView(getContentView()) → getPersenter() → initView → initData → loadData
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

    public AppCompatActivity mActivity;
    public Context mContext;
    /**
     * Null unless the subclass overrides getPersenter.
     */
    public T mPersenter;
    /** 页面布局的根视图 */
    public View mContentView;
    private LoadingPopupView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        setContentView(getContentView());
        // Must run after setContentView. The first child of android.R.id.content is the root of
        // the layout that call inflated.
        mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Created before initView so the subclass can register observers on it there.
        mPersenter = getPersenter();
        initView(savedInstanceState);
        initData();
        loadData();
    }

    public T getPersenter() {
        return null;
    }

    public abstract int getContentView();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void loadData();

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void startActivity(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(mContext, clazz), requestCode);
    }

    public int getC(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    /**
     * 开始加载：显示加载框
     */
    public void loadStart() {
        if (loadingView == null) {
            // Created on first use and reused afterwards, so repeated loads share one popup
            // without a shadow background.
            loadingView = new XPopup.Builder(mContext).hasShadowBg(false).asLoading(getString(R.string.loading_view));
        }
        loadingView.show();
    }

    public void statLoad() {
        loadStart();
    }

    public void loadSuccess() {
        // Dismisses only a popup that exists and is showing, so calling this without a prior
        // loadStart does nothing.
        if (loadingView != null && loadingView.isShow()) {
            loadingView.dismiss();
        }
    }

    public void loadFailure() {
        // Failure has no separate handling here; it only hides the loading popup.
        loadSuccess();
    }
}
