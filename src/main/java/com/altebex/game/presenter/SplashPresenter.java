/*
 * Fetches initialization data with an empty request and posts the InitBean reply, or a BaseResult
 * built from the error message, to the inherited liveData tagged 1.
 */
package com.altebex.game.presenter;

import android.app.Activity;

import com.welvivel.jy.bean.InitBean;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.altebex.game.lifecycle.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter {
    public SplashPresenter(Activity mContext) {
        super(mContext);
    }

    public void toMain() {
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The empty map means the init request carries no parameters. Success and failure both arrive
     * as a BaseResult tagged 1, so an observer handles one type for either outcome.
     */
    public void marketInit() {
        HashMap<String, String> map = new HashMap<>();
        HttpModule.getInstance().marketInit(map, new BaseResultObserver<BaseResult<InitBean>>(mContext) {

            @Override
            public void onSucceedListener(BaseResult<InitBean> t) {
                liveData.setValue(t.setNum(1));
            }

            @Override
            public void onErrorListener(String errorMsg) {
                // The error message becomes the result, so a failed init still produces a value.
                liveData.setValue(new BaseResult<InitBean>(errorMsg).setNum(1));
            }
        });
    }
}
