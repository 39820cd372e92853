/*
 * Web page screen under the shared title bar. The URL, title and an isAddUser flag arrive as
 * intent extras. loadData loads the URL, first appending uid and token query parameters when the
 * flag is set and a user is logged in. The page's own title is shown only when no title extra was
 * given, and back steps through web history before closing the screen.
 */
package com.welvivel.jy.h5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.welvivel.jy.R;
import com.welvivel.jy.base.BaseTitleActivity;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.utils.MMkvUtils;

/**
 * 网页页面
 */
public class H5Activity extends BaseTitleActivity {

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

    /**
     * Set in initView and used by loadData, onBackPressed and onDestroy.
     */
    protected WebView mWebView;

    @Override
    public int getContentView() {
        return R.layout.trade588_activity_h5;
    }

    @Override
    public String getTitleName() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.webView);
        WebSettings settings = mWebView.getSettings();
        // JavaScript and DOM storage are enabled for every page loaded here.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checks the intent title each time, so a title passed by the caller is never
                // replaced by the page title.
                if (TextUtils.isEmpty(getTitleName())) {
                    ((TextView) findViewById(R.id.tv_title_name)).setText(title);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("url");
        // With no URL nothing is loaded, and the WebView stays blank.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UserInfo userInfo = MMkvUtils.getUserInfo();
        // All three conditions must hold; otherwise the URL loads unchanged.
        if (getIntent().getBooleanExtra("isAddUser", false) && MMkvUtils.isLogin() && userInfo != null) {
            // The Uri builder encodes and appends the values, e.g. a url ending in ?a=1 gets
            // &uid=...&token=... added after it.
            url = Uri.parse(url).buildUpon()
                    .appendQueryParameter("uid", userInfo.getUid())
                    .appendQueryParameter("token", userInfo.getToken())
                    .build().toString();
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and closes the screen only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released here and must not be used afterwards.
        mWebView.destroy();
        super.onDestroy();
    }
}
