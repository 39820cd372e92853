/*
 * Holds the inflated root view and gives a typed lookup into it; the root must be set, which
 * BaseFragment does in onCreateView, before any lookup.
 */
package com.welvivel.jy.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * 不带泛型的父类：子类以原始类型继承 BaseFragment 时，findViewById 仍保留泛型返回值
 */
public abstract class BaseViewFragment extends Fragment {

    protected View mRootView;

    public <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
    }
}
