/*
 * Stand-in for GeTui's GTNotificationMessage (see com.igexin.sdk.PushManager): a notification message; the stand-in sends none.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
