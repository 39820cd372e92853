/*
 * Generic fragment base that inflates the subclass layout and then, in onViewCreated, builds the
 * presenter, calls initView, then loadData. Because of that order, subclasses can use mPersenter
 * inside both methods. Loading-state calls go to the host activity only when it is a BaseActivity;
 * otherwise they do nothing.
 */
package com.welvivel.jy.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 碎片基类：setContentView() → getPersenter() → initView → loadData
 */
public abstract class BaseFragment<T> extends BaseViewFragment {

    public AppCompatActivity mActivity;
    public Context mContext;
    public T mPersenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Captured here so subclasses can use them in initView; the cast throws ClassCastException
        // if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) getActivity();
        mContext = getContext();
        // Stored in mRootView so BaseViewFragment.findViewById can search it; attachToRoot is
        // false because the framework attaches the returned view itself.
        mRootView = inflater.inflate(setContentView(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPersenter = getPersenter();
        initView();
        loadData();
    }

    /**
     * Default is null, so a subclass that uses mPersenter must override this or it gets a
     * NullPointerException.
     */
    public T getPersenter() {
        return null;
    }

    protected abstract int setContentView();

    protected abstract void initView();

    protected void loadData() {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(mContext, clazz));
    }

    public void loadStart() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity<?>) mActivity).loadStart();
        }
    }

    /**
     * Same as loadStart.
     */
    public void statLoad() {
        loadStart();
    }

    public void loadSuccess() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity<?>) mActivity).loadSuccess();
        }
    }

    /**
     * Ends loading through the same path as loadSuccess; no separate failure state is forwarded.
     */
    public void loadFailure() {
        loadSuccess();
    }
}
