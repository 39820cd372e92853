/*
 * Holds one process-wide payment result listener in a lazily created singleton; the volatile field
 * with double-checked locking lets threads share a fully built instance, and the listener stays
 * null until a caller sets it.
 */
package com.garrario.library.pay;

import java.util.Observable;

public class WechatPayCallbackHelper extends Observable{
	private volatile static WechatPayCallbackHelper instance;
	private WechatPayCallbackHelper() { }
	public static WechatPayCallbackHelper getInstance() {
		// 如果singleton为null，表示第一次调用该方法
		if (instance == null) {
			// 同步代码块
			synchronized (WechatPayCallbackHelper.class)
			{
				// 如果有多个线程，只有一个线程有权限进入
				if (instance == null){
					// 表示第一个线程，则创建对象
					instance = new WechatPayCallbackHelper();
				}

			}
		}
		return instance;
	}

	private OnPayResultListener onPayResultListener;

	public OnPayResultListener getOnPayResultListener() {
		return onPayResultListener;
	}

	public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
		this.onPayResultListener = onPayResultListener;
	}

	public interface OnPayResultListener {
		void onSuccess();
		void onFail(String status, String msg);
	}

}
