/* Stand-in for the QiYu (NetEase) customer-service SDK, which no registry serves: only the members this app calls. */
package com.qiyukf.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
