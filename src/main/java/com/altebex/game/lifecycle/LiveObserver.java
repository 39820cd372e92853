/*
 * Adapts a LiveData observer so every change, whatever the result holds, is passed to onSuccess.
 */
package com.altebex.game.lifecycle;

import androidx.lifecycle.Observer;

import com.altebex.game.http.BaseResult;

public abstract class LiveObserver<T> implements Observer<BaseResult<T>> {

    @Override
    public void onChanged(BaseResult<T> tBaseResult) {
        onSuccess(tBaseResult);
    }

    public abstract void onSuccess(BaseResult<T> result);

}
