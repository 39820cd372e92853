/*
 * Stand-in for GeTui's PushService (see PushManager): the service the app's GeTuiPushService extends; it does nothing.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
