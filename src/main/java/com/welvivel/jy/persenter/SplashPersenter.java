/*
 * Drives the splash screen by fetching market and app initialization data, restoring a saved login
 * and scheduling the move onward, with the steps reported on the inherited liveData under numeric
 * tags. marketInit publishes tag 1, appInit and init publish tag 3, and toMain publishes tag 4.
 * appInit starts the auto-login chain right after firing its own request, so the two do not wait
 * for each other. autoLogin and userCenter publish nothing and only update locally stored user
 * state.
 */
package com.welvivel.jy.persenter;

import android.app.Activity;

import com.garrario.library.base.IdUtils;
import com.qiyukf.unicorn.api.Unicorn;
import com.welvivel.jy.bean.AppInitBean;
import com.welvivel.jy.bean.AuthLoginBean;
import com.welvivel.jy.bean.InitBean;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.http.BaseResultObserver;
import com.welvivel.jy.http.HttpModule;
import com.welvivel.jy.lifecycle.BasePresenter;
import com.welvivel.jy.utils.MMkvUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashPersenter extends BasePresenter {

    public SplashPersenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 初始化
     */
    public void init(boolean isLoadTheme) {
        // Publishes an empty result at once with tag 3, the same tag appInit's responses carry, so
        // an observer handling 3 reacts to either.
        liveData.setValue(new BaseResult<>().setNum(3));
    }

    /**
     * 延时跳转
     */
    public void toMain() {
        // The timer emits once after two seconds and completes, and only onComplete acts. It runs
        // on RxJava's computation scheduler, so the result is sent with postValue rather than
        // setValue, which requires the main thread.
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Long t) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                liveData.postValue(new BaseResult<>("").setNum(4));
            }
        });
    }

    public void marketInit() {
        Map<String, String> p = new HashMap<>();
        HttpModule.getInstance().marketInit(p, new BaseResultObserver<BaseResult<InitBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<InitBean> data) {
                liveData.setValue(data.setNum(1));
            }

            @Override
            public void onErrorListener(String error) {
                liveData.setValue(new BaseResult<>(error).setNum(1));
            }
        });
    }


    /**
     * 初始化 app
     */
    public void appInit() {
        Map<String, String> p = new HashMap<>();
        HttpModule.getInstance().init(p, new BaseResultObserver<BaseResult<AppInitBean>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<AppInitBean> data) {
                liveData.setValue(data.setNum(3));
            }

            @Override
            public void onErrorListener(String error) {
                liveData.setValue(new BaseResult<>(error).setNum(3));
            }
        });
        // Called right after the init request is sent, not from its callback, so auto-login
        // proceeds whether or not init succeeds.
        autoLogin();
    }
    /**
     * 自动登录
     */
    public void autoLogin() {
        Map<String, String> p = new HashMap<>();
        // Only a logged-in user with stored user info has an auth token to send; otherwise nothing
        // happens.
        if (MMkvUtils.isLogin() && MMkvUtils.getUserInfo() != null) {
            p.put("auth", MMkvUtils.getUserInfo().getAuth());
            HttpModule.getInstance().autoLogin(p, new BaseResultObserver<BaseResult<AuthLoginBean>>(mContext) {
                @Override
                public void onSucceedListener(BaseResult<AuthLoginBean> data) {
                    if (data.isOk()) {
                        userCenter();
                    } else {
                        // A rejected token clears the saved user info, logs out of Unicorn and
                        // resets IdUtils' tgid. Network errors are ignored, so the saved session
                        // then stays as it was.
                        MMkvUtils.saveUserInfo(null);
                        Unicorn.logout();
                        IdUtils.initTgid();
                    }
                }

                @Override
                public void onErrorListener(String error) {
                }
            });
        }
    }

    /**
     * 接口：个人中心
     */
    public void userCenter() {
        Map<String, String> p = new HashMap<>();
        HttpModule.getInstance().userCenter(p, new BaseResultObserver<BaseResult<UserCenter>>(mContext) {
            @Override
            public void onSucceedListener(BaseResult<UserCenter> data) {
                // Only a successful response is saved; failures and errors leave the stored user
                // center untouched.
                if (data.isOk()) {
                    MMkvUtils.saveUserCenter(data.getData());
                }
            }

            @Override
            public void onErrorListener(String error) {
            }
        });
    }
}
