/*
 * Base RxJava observer for API calls that routes each reply to subclass callbacks and manages an
 * optional loading popup. onSubscribe keeps the Disposable and shows the popup. onNext either
 * handles a no_login reply, by clearing the saved user and posting a logout event, or hands the
 * reply to onSucceedListener. onError and onComplete both hide the popup and dispose the
 * subscription.
 */
package com.welvivel.jy.http;

import android.content.Context;

import com.garrario.library.utils.ILog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.welvivel.jy.R;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.utils.MMkvUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseResultObserver<T extends BaseResult> implements Observer<T> {

    private Context mContext;
    private Disposable disposable;
    private LoadingPopupView loadingPopupView;
    public BaseResultObserver(Context context) {
        this.mContext = context;
    }

    public BaseResultObserver(Context context, boolean showLoading) {
        this.mContext = context;
        // Only this constructor, called with true, creates the popup; otherwise showLoading and
        // hideLoading do nothing.
        if (showLoading) {
            loadingPopupView = new XPopup.Builder(mContext).dismissOnBackPressed(false).hasShadowBg(false).asLoading(mContext.getString(R.string.loading_view));
        }
    }

    public void showLoadingDialog(String loadStr) {

    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
        onSubscribeListener();
    }

    @Override
    public void onNext(T tResult) {
        if (mContext != null) {
            // Replies with state err still reach onSucceedListener, so subclasses must check isOk
            // themselves. A no_login reply never reaches them.
            if ("no_login".equals(tResult.getState())) {
                // 保存用户信息为空
                MMkvUtils.saveUserInfo(null);
                // 通知app运行环境 退出登录

                LiveDataBus.get().with("login").setValue(new LoginEvent("no_login", false));
                ILog.d("resultObserver","is logout");
            } else {
                onSucceedListener(tResult);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (mContext != null) {
            // This always passes true, so every error reaches onErrorListener through
            // getErrForException.
            onError(e, true);
        }
    }


    public void onError(Throwable e, boolean showDefaultTip) {

        System.out.println("报错：" + e.getMessage());
        if (showDefaultTip) {
            onErrorListener(getErrForException(e));
        }
       // This runs whether or not the tip was shown, so a failed call still closes the popup.
       hideLoading();
       if(disposable !=null)  disposable.dispose();
    }


    public void onSubscribeListener() {
        showLoading();
    }


    public void onOtherOperationrListener() {

    }

    public abstract void onSucceedListener(T tResult);

    public abstract void onErrorListener(String err);

    public void onCompleteListener() {
        hideLoading();
    }


    @Override
    public void onComplete() {
        // Disposal happens before onCompleteListener, so an override that skips super still ends
        // the subscription but leaves the popup open.
        if (disposable != null) {
            disposable.dispose();
        }
        onCompleteListener();
    }

    public void showLoading() {
        if(loadingPopupView != null) loadingPopupView.show();
    }

    public void hideLoading() {
        if(loadingPopupView == null) return;
        if (loadingPopupView.isShow()) {
            loadingPopupView.dismiss();
        }
    }
    /**
     * 将异常转为提示文字，无法解析域名时使用网络错误提示
     */
    private String getErrForException(Throwable e) {
        String msg = e.getMessage();
        if(msg != null && msg.contains("No address associated with hostname")){
            return mContext.getResources().getString(R.string.http_err_test1);
        }
        // This can return null when the exception has no message, so onErrorListener must accept
        // null.
        return msg;
    }


}
