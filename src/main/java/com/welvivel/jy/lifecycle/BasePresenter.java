/*
 * Base for presenters that publish BaseResult values through one MutableLiveData; subclasses set
 * values and the owning Activity subscribes through observe.
 */
package com.welvivel.jy.lifecycle;

import android.app.Activity;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.welvivel.jy.http.BaseResult;

public abstract class BasePresenter<T> implements LifecycleObserver {
    public Activity mContext;
    public MutableLiveData<BaseResult<T>> liveData;

    public BasePresenter(Activity context) {
        mContext = context;
        liveData = new MutableLiveData<>();
    }

    public void observe(Observer<BaseResult<T>> observer) {
        // The Activity must be a LifecycleOwner or this cast throws; delivery then follows its
        // lifecycle.
        liveData.observe((LifecycleOwner) mContext, observer);
    }
}
