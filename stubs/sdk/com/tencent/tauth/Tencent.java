/*
 * Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves. No QQ app or share service is
 * reached: it keeps each share it was asked for (sharedToQQ / sharedToQzone) and answers the listener
 * onError at once (QQ is not installed).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    public final List<Bundle> sharedToQQ = new ArrayList<>();
    public final List<Bundle> sharedToQzone = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        sharedToQQ.add(params);
        listener.onError(new UiError(-6, "未安装QQ", null));
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        sharedToQzone.add(params);
        listener.onError(new UiError(-6, "未安装QQ", null));
    }
}
