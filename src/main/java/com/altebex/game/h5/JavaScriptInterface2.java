/*
 * Acts as a bridge between a WebView page and native code. The methods marked @JavascriptInterface
 * are the ones a page can call once this object is registered on a WebView. Payment calls take a
 * JSON string and parse it with Gson into BaseResult<PayBean>. On the UI thread they then either
 * open the returned pay_url in another activity or hand the PayBean to WeChatPayInstance. Other
 * calls finish the activity or forward jump data to AppJumpAction. Native code pushes results back
 * to the page by loading javascript: URLs into the WebView given at construction.
 */
package com.altebex.game.h5;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ToastUtils;
import com.altebex.game.base.AppJumpAction;
import com.altebex.game.base.WeChatPayInstance;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.PayResultInfo;
import com.altebex.game.http.BaseResult;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterface2 {

    private Activity mActivity;
    private WebView mWebView;
    private String gameid;


    public JavaScriptInterface2(Activity activity,WebView webView) {
        this.mActivity = activity;
        this.mWebView = webView;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * 阿里支付
     */
    @JavascriptInterface
    public void aliPay(String payInfo){
        ILog.d("aliPay",payInfo);
        // JavascriptInterface methods run on the WebView's bridge thread rather than the main
        // thread, so all parsing and UI work is posted here.
        mActivity.runOnUiThread(() -> {
            try {
                // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
                // PayBean inside the BaseResult. Malformed JSON, a null result or null data all
                // throw inside this try, and the catch only prints the stack trace.
                BaseResult<PayBean> baseResult = new Gson().fromJson(payInfo, new TypeToken<BaseResult<PayBean>>() {
                }.getType());
                if (baseResult.isOk()) {
                    // Only act "jump" does anything on this path; with any other act value an OK
                    // result is silently ignored.
                    if("jump".equals(baseResult.getData().getAct())){
                        H5Activity.ToActivity(mActivity,baseResult.getData().getPay_url(),"");
                    }
                } else {
                    ToastUtils.show(baseResult.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @JavascriptInterface
    public void wxPay(String payInfo){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Type type = new TypeToken<BaseResult<PayBean>>() {
                    }.getType();
                    BaseResult<PayBean> baseResult = new Gson().fromJson(payInfo, type);
                    if(baseResult.isOk()){
                        // A "jump" result opens the URL in BrowserActivity and returns, so the
                        // native WeChat payment below is not started as well.
                        if("jump".equals(baseResult.getData().getAct())){
                            BrowserActivity.newInstance(mActivity,baseResult.getData().getPay_url());
                            return;
                        }

                        // Any other OK result passes the whole PayBean to the WeChat payment
                        // singleton.
                        WeChatPayInstance.getInstance().startPay(mActivity,baseResult.getData());
                    }else{
                        ToastUtils.show(baseResult.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @JavascriptInterface
    public void h5Goback(){
        mActivity.finish();
    }


    @JavascriptInterface
    public void goBackGame(){
        // Unlike h5Goback, this checks for a null activity before finishing.
        if(mActivity!=null) {
            mActivity.finish();
        }
    }

    /**
     * H5支付返回
     */
    private void onH5PayBack(int resultCode,String resultMsg,int payType){
        // The result is serialized to JSON and passed as a single-quoted string argument to the
        // page function backtogame, which the loaded page has to define.
        String resBean = new Gson().toJson(new PayResultInfo(resultCode, resultMsg, payType));
        if(mWebView!=null){
            mWebView.loadUrl("javascript:backtogame('"+resBean+"')");
        }
    }


    /**
     * Native code calls this with JSON it has already serialized; the string is inserted as-is
     * between single quotes in a call to the page's onShareResult.
     */
    public void onShareResultToJs(String json){
        if(mWebView!=null) {
            mWebView.loadUrl("javascript:onShareResult('" + json + "')");
        }
    }



    @JavascriptInterface
    public void JumpAppAction(String data){
        // Posted to the UI thread, and a new AppJumpAction is built for every call.
        mActivity.runOnUiThread(() -> jumpAction(data));
    }

    private void jumpAction(String data) {
        AppJumpAction appJumpAction = new AppJumpAction(mActivity);
        appJumpAction.jumpAction(data);
    }

    @JavascriptInterface
    public void appDataTransfer(String data){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * h5微信支付返回结果给app--由app自行实现
     */
    @JavascriptInterface
    public void wxH5PayBack(String result){

        try {
            // This runs directly on the calling thread. optString returns an empty string for a
            // missing key, so absent fields do not throw; only text that is not a JSON object
            // raises the caught JSONException.
            JSONObject jsonObject=new JSONObject(result);
            String out_trade_no=jsonObject.optString("out_trade_no");
            String amount=jsonObject.optString("amount");
            String return_code=jsonObject.optString("return_code");
            String return_msg=jsonObject.optString("return_msg");
            handlerWxPayBack(mActivity,out_trade_no,amount,return_code,return_msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handlerWxPayBack(Context context,String orderno,String amount,String return_code,String return_msg){

    }
    /**
     *获取接口名称
     */
    @JavascriptInterface
    public String getInterface() {
        // Returns the fixed string "sdkcall" to the page.
        return "sdkcall";
    }

}
