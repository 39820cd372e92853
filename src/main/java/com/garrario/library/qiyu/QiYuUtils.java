/*
 * Registers a user with the Qiyu Unicorn customer service SDK and opens its chat screen. init
 * gives the user a fresh random UUID on every call, attaches fixed profile entries serialized as a
 * JSON array string, logs the setUserInfo result, and opens the service screen right after the
 * call without waiting for the callback.
 */
package com.garrario.library.qiyu;

import android.content.Context;
import android.text.TextUtils;

import com.garrario.library.utils.ILog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class QiYuUtils {

    public static void init(Context context){
        String userId = UUID.randomUUID().toString();
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userId;
        userInfo.data=userInfoData().toString();
        boolean b = Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ILog.d("UserInfoUtil","s");
            }

            @Override
            public void onFailed(int code) {
                ILog.d("UserInfoUtil","e:"+code);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });

        ILog.d("QiYuUtils","b:"+b);
        openServiceActivity(context);
    }

    private static JSONArray userInfoData() {
        JSONArray array = new JSONArray();
        array.put(userInfoDataItem("real_name", "未登录", false, -1, null, null));
        array.put(userInfoDataItem("app_type", "1号交易-Android-bt模板", false, 1, "来源", null));
        array.put(userInfoDataItem("app_name", "1号游戏交易", false, 1, "应用名称", null));
        return array;
    }

    /**
     * Builds one profile entry that always has key and value, while hidden appears only when true,
     * index only when 0 or more, and label and href only when non-empty; the real_name entry with
     * index -1 and a null label thus holds just key and value.
     */
    private static JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject item = new JSONObject();
        try {
            item.put("key", key);
            item.put("value", value);
            if (hidden) {
                item.put("hidden", true);
            }
            if (index >= 0) {
                item.put("index", index);
            }
            if (!TextUtils.isEmpty(label)) {
                item.put("label", label);
            }
            if (!TextUtils.isEmpty(href)) {
                item.put("href", href);
            }
        } catch (Exception e) {
           // A JSONException from put leaves the item with only the fields added so far.
           e.printStackTrace();
        }
        return item;
    }

    public static void openServiceActivity(Context context) {
        ConsultSource source = new ConsultSource("一号游戏交易", "在线客服", "");
        // The session opens with this source, whose group id is fixed here.
        source.groupId=480538478L;

        Unicorn.openServiceActivity(context, "在线客服", source);
    }
}
