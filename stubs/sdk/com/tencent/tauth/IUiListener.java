/*
 * Stand-in for the QQ SDK's IUiListener (see Tencent): how a share answers.
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
