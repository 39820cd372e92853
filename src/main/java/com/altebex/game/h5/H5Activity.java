/*
 * A web page activity that adds this module's JavaScript bridge and its own link handling on top
 * of the parent page. ToActivity passes the url, title and add-user flag as extras. initView lets
 * the parent set up mWebView, registers the bridge under the name the bridge reports, and then
 * installs a WebViewClient that routes non-http links to other apps.
 */
package com.altebex.game.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garrario.library.utils.ToastUtils;

/**
 * 游戏盒子网页页面: 交易模块的网页页面加上 JavaScriptInterface2(支付、跳转)
 */
public class H5Activity extends com.welvivel.jy.h5.H5Activity {

    /**
     * Created in initView; subclasses may use it only after calling super.initView.
     */
    protected JavaScriptInterface2 mJsInterface;

    public static void ToActivity(Context context, String url, String title) {
        ToActivity(context, url, title, false);
    }

    /**
     * @param isAddUser 是否在链接后拼接登录用户的 uid、token
     */
    public static void ToActivity(Context context, String url, String title, boolean isAddUser) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isAddUser", isAddUser);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mJsInterface = new JavaScriptInterface2(mActivity, mWebView);
        mWebView.addJavascriptInterface(mJsInterface, mJsInterface.getInterface());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any link starting with http, including https, stays inside the WebView.
                if (url.startsWith("http")) {
                    return false;
                }
                //weixin://、alipays:// 等交给对应的应用
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    ToastUtils.show("未安装相应的应用");
                }
                // Returns true even when no app could handle the link, so the WebView never tries
                // to load that scheme itself.
                return true;
            }
        });
    }
}
