/*
 * Stand-in for the GeTui push SDK (com.igexin.sdk), which no registry serves. No push server is reached:
 * once initialized and given an intent service, it hands that service a client id (kept in SharedPreferences
 * "getui_stand_in") on the main Looper, and deliverTransmitMessage lets a run or test push a message to it.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Context context;
    private boolean initialized;
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    /**
     * pushService is ignored in this stub, whereas GeTui starts it as the app's own push service.
     */
    public void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        initialized = true;
        sendClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        this.context = context.getApplicationContext();
        intentService = service;
        sendClientId();
    }

    /** hands payload, as a transmitted message, to the registered intent service's onReceiveMessageData, on the caller's thread */
    public void deliverTransmitMessage(byte[] payload) {
        newService().onReceiveMessageData(context, new GTTransmitMessage(UUID.randomUUID().toString(), payload));
    }

    private void sendClientId() {
        if (!initialized || intentService == null) return;
        String cid = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE).getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE).edit().putString("cid", cid).apply();
        }
        String id = cid;
        new Handler(Looper.getMainLooper()).post(() -> newService().onReceiveClientId(context, id));
    }

    private GTIntentService newService() {
        if (intentService == null) throw new IllegalStateException("registerPushIntentService was not called");
        try {
            GTIntentService service = intentService.getDeclaredConstructor().newInstance();
            service.attach(context);
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
