/*
 * Adapts a LiveData observer of BaseResult values, forwarding every change, null included, to the
 * abstract onSuccess callback.
 */
package com.welvivel.jy.lifecycle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.welvivel.jy.http.BaseResult;

public abstract class LiveObserver<T> implements Observer<BaseResult<T>> {
    @Override
    public void onChanged(@Nullable BaseResult<T> baseResult) {
        onSuccess(baseResult);
    }

    public abstract void onSuccess(BaseResult<T> baseResult);
}
