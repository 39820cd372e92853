/*
 * Subclass of the shared bind-phone screen, with a launcher that expects a result.
 */
package com.welvivel.jy.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 绑定新手机号(更换手机号时旧号已验证，直接进入绑定)
 */
public class BindPhoneActivity extends com.altebex.game.activity.BindPhoneActivity {

    public static void toActivity(Activity activity, int requestCode) {
        // startActivityForResult lets the caller receive the outcome in onActivityResult with the
        // same requestCode.
        activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), requestCode);
    }
}
