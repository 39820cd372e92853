/*
 * Receives callbacks from the push SDK, mostly only logging them. A transmitted payload is parsed
 * as JSON into a MessageVo; if the user is logged in it is shown as a system notification that
 * opens MessageActivity. Whether or not the user is logged in, the message is also stored through
 * MMkvUtils by its message type. The client id handed over by the SDK is stored for later reads.
 */
package com.altebex.game.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.garrario.library.utils.ILog;
import com.altebex.game.bean.MessageVo;
import com.altebex.game.notify.NotificationUtils;
import com.altebex.game.utils.MMkvUtils;

public class GeTuiIntentService extends GTIntentService {

    /**
     * Id for the next notification: it starts at 1 and rises by one per shown notification, so ids
     * differ within one process, and it is back at 1 after the process restarts.
     */
    private static int count = 1;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        ILog.d("GeTuiIntentService","onReceiveServicePid:---"+pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        ILog.d("GeTuiIntentService","onReceiveMessageData:---"+msg.getMessageId());
        byte[] payload = msg.getPayload();
        if (payload != null) {
            String pushData = new String(payload);
            ILog.d("GeTuiIntentService","onReceiveMessageData:---"+pushData);

            try {
                // Malformed JSON throws into the catch below. An empty payload makes Gson return
                // null, which isNeedNotice rejects, but getMessage_type then throws into the same
                // catch, so nothing is stored.
                MessageVo messageVo = new Gson().fromJson(pushData, MessageVo.class);
                if (isNeedNotice(messageVo)) {
                    pushNotification(context, messageVo);
                }

                // Storing does not depend on login: type 1 goes to saveKefuMessage, type 3 to
                // saveSystemMessage, and any other type is not stored.
                if (messageVo.getMessage_type() == 1) {
                    MMkvUtils.saveKefuMessage(messageVo);
                } else if (messageVo.getMessage_type() == 3) {
                    MMkvUtils.saveSystemMessage(messageVo);
                }
            } catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        ILog.d("GeTuiIntentService","onReceiveClientId:---"+s);
        // Stored through MMkvUtils so other code can read the id.
        MMkvUtils.savePushClientId(s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        ILog.d("GeTuiIntentService","onReceiveOnlineState:---"+b);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        ILog.d("GeTuiIntentService","onReceiveCommandResult:---"+gtCmdMessage.getAction());
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        ILog.d("GeTuiIntentService","onNotificationMessageArrived:---"+gtNotificationMessage.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        ILog.d("GeTuiIntentService","onNotificationMessageClicked:---"+gtNotificationMessage.getContent());
    }

    /**
     * 发送通知
     *
     * @param context
     * @param messageVo
     */
    private void pushNotification(Context context, MessageVo messageVo) {
        if (messageVo == null) {
            return;
        }

        NotificationUtils notificationUtils = new NotificationUtils(context);
        Intent i = new Intent();
        i.setClassName(this.getPackageName(), "com.altebex.game.activity.MessageActivity");
        i.putExtra("page_type", messageVo.getPage_type());
        // Every notification uses request code 100 and an intent that is equal apart from its
        // extras, so FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its page_type;
        // tapping an older notification then opens with the newest page_type.
        PendingIntent intent = PendingIntent.getActivity(context, 100, i, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification;

        // Notification channels exist from API 26 (O), so the builder is chosen by SDK level; both
        // builders get the same title, text and intent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notification = notificationUtils.createPushNotification(messageVo.getTitle(), messageVo.getMsg(), intent);
        } else {
            notification = notificationUtils.createPushNotification_25(messageVo.getTitle(), messageVo.getMsg(), intent);
        }
        notificationUtils.sendNotification(count, notification);

        count++;
    }

    //判断是否需要推送
    public boolean isNeedNotice(MessageVo messageVo){
        if (messageVo == null){
            return false;
        }

        // Only a logged-in user gets a system notification; a null message or a logged-out state
        // returns false.
        if (MMkvUtils.isLogin()){
            return true;
        }

        return false;
    }
}
