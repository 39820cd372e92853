/*
 * Shows a share picker and sends a web page link to WeChat chats, WeChat Moments, QQ or Qzone
 * through the Tencent SDKs. init creates the static WeChat and QQ API objects, so it must run
 * before any share. showShareInviteFriend stores the calling activity in a static field, and the
 * share paths and the WeChat install check read that field. When a picture URL is given, the
 * WeChat shares first load it on a background task and send the request only after the bitmap
 * arrives, while the QQ shares pass the URL itself. Results of QQ shares are reported as toasts
 * through QQUiListener.
 */
package com.welvivel.jy.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.garrario.library.pay.WeChatMethod;
import com.garrario.library.utils.ResCompat;
import com.garrario.library.utils.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welvivel.jy.R;
import com.welvivel.jy.h5.SharePop;

import java.util.ArrayList;

public class TencentHelp {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static IWXAPI iwxapi;
    public static Tencent mTencent;
    /**
     * Set by showShareInviteFriend and used as the context for install checks, image loading and
     * QQ share calls; all static methods share it, so the latest caller's activity is the one
     * used.
     */
    private static Activity _mActivity;
    public onLoadBitmap onLoadBitmap;

    /**
     * Clears the stored activity so the static field no longer holds it; showShareInviteFriend
     * sets it again before the next share.
     */
    public static void release() {
        _mActivity = null;
    }

    /**
     * Creates and registers the WeChat API with the app id, then creates the QQ instance with the
     * application context and the file provider authority; the share methods read both static
     * fields, so call this first.
     */
    public static void init(Context context) {
        iwxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
        // Registers the app id again each time this broadcast is received.
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                iwxapi.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        mTencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext(), "com.welvivel.jy.fileProvider");
    }

    /**
     * Stores the activity, then opens a popup whose four buttons each route the same data to one
     * target; the argument order changes to (url, title, content, pic) when calling the share
     * methods.
     */
    public static void showShareInviteFriend(Activity activity, String url, String content, String title, String pic) {

        _mActivity = activity;

        new XPopup.Builder(_mActivity).asCustom(new SharePop(_mActivity, new SharePop.OnShareClickListener() {
            @Override
            public void onShareCircle() {
                shareToWxCircle(url, title, content, pic);
            }

            @Override
            public void onShareWechat() {
                shareToWx(url, title, content, pic);
            }

            @Override
            public void onShareQQ() {
                shareToQQ(url, title, content, pic);
            }

            @Override
            public void onShareQzone() {
                shareToQzone(url, title, content, pic);
            }
        })).show();
    }

    private static void shareToWxCircle(String webpageUrl, String title, String description, final String pic) {
        // Returns silently when init has not run.
        if (iwxapi == null) {
            return;
        }

        // Any exception while building or sending is printed and the share is dropped without a
        // toast.
        try {
            if (isWeiXinAvailable()) {
                // 初始化一个WXWebpageObject对象，填写分享的网页地址
                final WXWebpageObject object = new WXWebpageObject();
                // The suffix is appended verbatim, so "page" becomes "page?from=wx".
                object.webpageUrl = webpageUrl + "?from=wx";
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                final WXMediaMessage msg = new WXMediaMessage(object);
                msg.title = title;
                msg.description = description;
                if (pic == null) {
                    // Without a picture URL, the bundled app logo is compressed into the thumbnail
                    // and the request is sent at once.
                    msg.thumbData = CommonUtils.compressBitmapByteUnderSize(BitmapFactory.decodeResource(ResCompat.getResources(), R.mipmap.trade588_app_logo), 32);
                    // A thumbnail under 10 bytes is replaced by the fallback bytes from
                    // transFromData.
                    if (msg.thumbData.length < 10) {
                        msg.thumbData = CommonUtils.transFromData();
                    }
                    // 构造一个req
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The current time in milliseconds serves as the request id.
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // transaction字段用于唯一标识一个请求,请求id
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
                    iwxapi.sendReq(req);
                } else {
                    // 加载网络图片作为分享的缩略图
                    initNetWorkImage(_mActivity, pic, new onLoadBitmap() {
                        @Override
                        public void onLoad(Bitmap bitmap) {
                            // If the image could not be loaded, nothing is shared and no message
                            // is shown.
                            if (bitmap == null) return;
                            msg.thumbData = CommonUtils.compressBitmapByteUnderSize(bitmap, 32);
                            if (msg.thumbData.length < 10) {
                                msg.thumbData = CommonUtils.transFromData();
                            }
                            // 构造一个req
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            // transaction字段用于唯一标识一个请求,请求id
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 朋友圈
                            iwxapi.sendReq(req);
                        }
                    });
                }
            } else {
                ToastUtils.show("未安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like shareToWxCircle, except that the request targets a chat (WXSceneSession) instead
     * of Moments.
     */
    private static void shareToWx(String webpageUrl, String title, String description, final String pic) {
        if (iwxapi == null) {
            return;
        }

        try {
            if (isWeiXinAvailable()) {
                // 初始化一个WXWebpageObject对象，填写分享的网页地址
                final WXWebpageObject object = new WXWebpageObject();
                object.webpageUrl = webpageUrl + "?from=wx";
                // 用WXWebpageObject对象初始化一个WXMediaMessage对象
                final WXMediaMessage msg = new WXMediaMessage(object);
                msg.title = title;
                msg.description = description;
                if (pic == null) {
                    msg.thumbData = CommonUtils.compressBitmapByteUnderSize(BitmapFactory.decodeResource(ResCompat.getResources(), R.mipmap.trade588_app_logo), 32);
                    if (msg.thumbData.length < 10) {
                        msg.thumbData = CommonUtils.transFromData();
                    }
                    // 构造一个req
                    final SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = String.valueOf(System.currentTimeMillis());
                    // transaction字段用于唯一标识一个请求,请求id
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到聊天界面
                    iwxapi.sendReq(req);
                } else {
                    // 加载网络图片作为分享的缩略图
                    initNetWorkImage(_mActivity, pic, new onLoadBitmap() {
                        @Override
                        public void onLoad(Bitmap bitmap) {
                            if (bitmap == null) return;
                            msg.thumbData = CommonUtils.compressBitmapByteUnderSize(bitmap, 32);
                            if (msg.thumbData.length < 10) {
                                msg.thumbData = CommonUtils.transFromData();
                            }
                            // 构造一个req
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            // transaction字段用于唯一标识一个请求,请求id
                            req.message = msg;
                            req.scene = SendMessageToWX.Req.WXSceneSession; // 发送到聊天界面
                            iwxapi.sendReq(req);
                        }
                    });
                }
            } else {
                ToastUtils.show("未安装微信");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the WeChat paths, this has no null check on mTencent and no install check; a null
     * picture falls back to a fixed image URL.
     */
    private static void shareToQQ(String webpageUrl, String title, String description, final String pic) {
        try {

            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", description);
            params.putString("targetUrl", webpageUrl);
            if (pic == null) {
                params.putString("imageUrl", "http://cdn.example/img/ic_launcher.png");
            } else {
                params.putString("imageUrl", pic);
            }
            // Results come back through a new QQUiListener, which shows a toast.
            mTencent.shareToQQ(_mActivity, params, new QQUiListener());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Qzone takes the image as a list of URLs; it holds one entry, either the given picture or the
     * fixed fallback.
     */
    private static void shareToQzone(String webpageUrl, String title, String description, final String pic) {
        try {
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("targetUrl", webpageUrl);
            params.putString("summary", description);
            params.putString("imageUrl", pic);
            final ArrayList<String> imgUrlList = new ArrayList<>();
            if (pic == null) {
                imgUrlList.add("http://cdn.example/img/ic_launcher.png");
            } else {
                imgUrlList.add(pic);
            }
            // A Bundle holds one value per key, so this list replaces the string stored under
            // imageUrl above.
            params.putStringArrayList("imageUrl", imgUrlList);
            mTencent.shareToQzone(_mActivity, params, new QQUiListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isWeiXinAvailable() {
        // Checks using the stored activity, so it depends on showShareInviteFriend having run.
        return WeChatMethod.getMethod().isWeixinAvilible(_mActivity);
    }

    /**
     * Turns the QQ SDK result callbacks into toasts; warnings are reported the same way as errors.
     */
    public static class QQUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("取消分享");
        }

        @Override
        public void onWarning(int i) {
            ToastUtils.show("分享失败");
        }
    }

    /**
     * Glide's blocking get runs in doInBackground, off the main thread, with a 400 by 400 target
     * size. onPostExecute hands the result to the listener on the main thread, and any load
     * failure is printed while the listener receives null.
     */
    public static void initNetWorkImage(final Context context, final String url, final onLoadBitmap onLoadBitmap) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .submit(400, 400)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // With a null listener, the result is discarded.
                if (onLoadBitmap != null) {
                    onLoadBitmap.onLoad(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Callback for initNetWorkImage; bitmap is null when loading failed.
     */
    public interface onLoadBitmap {
        void onLoad(Bitmap bitmap);
    }
}
