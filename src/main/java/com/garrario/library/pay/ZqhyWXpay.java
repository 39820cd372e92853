/*
 * Launches the plugin app's PayActivity by explicit component, passing the order number, return
 * URL, the caller's package name and its current screen orientation as extras. handlerMsg relays a
 * result intent's order number, return code and message to an activity inside the calling app.
 */
package com.garrario.library.pay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class ZqhyWXpay {
	private static ZqhyWXpay mWXpay;
	public static final String pakeageName = "com.zqhy.asia.wxplugin";
	private Activity mContext;

	private ZqhyWXpay(Activity mContext) {
		super();
		this.mContext = mContext;
	}

	public static ZqhyWXpay getWxpay(Activity mContext) {
		// Builds a new instance on every call and overwrites the static field, so each one uses
		// the Activity it was given.
		mWXpay = new ZqhyWXpay(mContext);
		return mWXpay;
	}

	public void Start(String serial, String return_url) {
		Intent intent = new Intent();
		ComponentName cn = new ComponentName(pakeageName, pakeageName + ".wechatpay.PayActivity");
		intent.setComponent(cn);
		intent.putExtra("package", mContext.getPackageName());
		intent.putExtra("wx_url", return_url);
		intent.putExtra("out_trade_no", serial);
		int orientation = mContext.getResources().getConfiguration().orientation;
		intent.putExtra("orientation", orientation);
		mContext.startActivity(intent);
	}

	public void handlerMsg(Intent intent) {
		String serial = intent.getStringExtra("out_trade_no");
		String return_code = intent.getStringExtra("return_code");
		String return_msg = intent.getStringExtra("return_msg");

		Intent intentt = new Intent();
		// The target class is the caller's package name plus ".wxpay.paytendWXEntryActivity", so
		// that activity must exist in the host app.
		String classLocation = mContext.getPackageName() + ".wxpay.paytendWXEntryActivity";
		intentt.setClassName(mContext, classLocation);
		intentt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentt.putExtra("out_trade_no", serial);
		intentt.putExtra("return_code", return_code);
		intentt.putExtra("return_msg", return_msg);
		mContext.startActivity(intentt);
	}
}
