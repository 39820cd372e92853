/*
 * Stand-in for GeTui's GTCmdMessage (see com.igexin.sdk.PushManager): a command result; the stand-in sends none.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }
}
