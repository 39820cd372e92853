/*
 * Stand-in for the QiYu (NetEase) customer-service SDK, which no registry serves.
 * It is a chat service, so no chat is opened here: it keeps what the app asked of it
 * (the image loader, the user info set, the chats asked for, logouts) where a run or test can see it.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class Unicorn {

    public static UnicornImageLoader imageLoader;
    public static YSFUserInfo userInfo;
    /** one entry per openServiceActivity call: its title */
    public static final List<String> openedServices = new ArrayList<>();
    public static int logoutCount;

    public static void init(Context context, String appKey, UnicornImageLoader loader) {
        imageLoader = loader;
    }

    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) {
            callback.onSuccess(null);
        }
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedServices.add(title);
    }

    public static void logout() {
        userInfo = null;
        logoutCount++;
    }
}
