/*
 * Connects the current player to the Unicorn customer-service SDK. login picks a user id, builds a
 * JSON array of profile entries, hands both to Unicorn.setUserInfo, and calls back once the SDK
 * reports an outcome. userInfoData assembles the entries in a fixed order, and userInfoDataItem
 * encodes each one as a key/value object with optional display fields. toOnLineKeFu opens the
 * service screen and logout ends the SDK session.
 */
package com.altebex.game.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garrario.library.utils.ILog;
import com.garrario.library.utils.ResCompat;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.UserInfo;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoUtil {

    public static void login(OnLoginCallBack callBack) {
        UserInfo user = MMkvUtils.getUserInfo();
        UserCenter userCenter = MMkvUtils.getUserCenter();
        String uuid = UUID.randomUUID().toString();
        // With no stored user, the id is a fresh random UUID, so each logged-out call presents as
        // a different visitor.
        String uid = user != null ? String.valueOf(user.getUid()) : uuid;

        YSFUserInfo ysfUserInfo = new YSFUserInfo();
        ysfUserInfo.userId = uid;
        ysfUserInfo.data = userInfoData(user, userCenter).toString();

        // The callback fires on success, failure and exception alike, so callers go on whether or
        // not the profile was accepted; b is the immediate return value and is only logged.
        boolean b = Unicorn.setUserInfo(ysfUserInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                ILog.d("UserInfoUtil", "s");
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }

            @Override
            public void onFailed(int code) {
                ILog.d("UserInfoUtil", "e:" + code);
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
                if (callBack != null) {
                    callBack.onCallBack();
                }
            }
        });

        ILog.d("UserInfoUtil", "b:" + b);
    }


    public static JSONArray userInfoData(UserInfo user, UserCenter userCenter) {
        if (user != null) {
            JSONArray array = new JSONArray();
            array.put(userInfoDataItem("real_name", user.getUsername(), false, -1, null, null));
            // Mobile is added only for a logged-in user with a non-empty number in the user
            // center; the logged-out branch never includes it.
            if (userCenter != null && !TextUtils.isEmpty(userCenter.getMobile())) {
                array.put(userInfoDataItem("mobile_phone", userCenter.getMobile(), false, -1, null, null));
            }
            // Entries passed an index of -1 get no index key, and email and total_money are sent
            // with empty values.
            array.put(userInfoDataItem("email", "", false, -1, null, null));
            array.put(userInfoDataItem("total_money", "", false, 0, "充值金额", null));
            array.put(userInfoDataItem("app_type", "1号交易-Android", false, 1, "来源", null));
            array.put(userInfoDataItem("app_name", ResCompat.getAppName(), false, 1, "应用名称", null));
            return array;
        } else {
            JSONArray array = new JSONArray();
            // Logged-out visitors are sent the fixed name 未登录 in place of a username.
            array.put(userInfoDataItem("real_name", "未登录", false, -1, null, null));
            array.put(userInfoDataItem("email", "", false, -1, null, null));
            array.put(userInfoDataItem("total_money", "", false, 0, "充值金额", null));
            array.put(userInfoDataItem("app_type", "1号交易-Android", false, 1, "来源", null));
            array.put(userInfoDataItem("app_name", ResCompat.getAppName(), false, 1, "应用名称", null));
            return array;
        }
    }


    /**
     * @param hidden 是否隐藏不显示
     * @param index  排序，小于0时不设置
     * @param label  显示名称，为空时不设置
     * @param href   跳转链接，为空时不设置
     */
    public static JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        // Optional fields are left out entirely when unset: hidden only when true, index only when
        // zero or above, label and href only when non-empty, so an index of -1 with a null label
        // yields just key and value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", key);
            jsonObject.put("value", value);
            if (hidden) {
                jsonObject.put("hidden", true);
            }
            if (index >= 0) {
                jsonObject.put("index", index);
            }
            if (!TextUtils.isEmpty(label)) {
                jsonObject.put("label", label);
            }
            if (!TextUtils.isEmpty(href)) {
                jsonObject.put("href", href);
            }
        } catch (Exception e) {
            // A failing put is printed, and the object is returned with whatever keys were already
            // added.
            e.printStackTrace();
        }
        return jsonObject;
    }


    public static void toOnLineKeFu(Context context) {
        //自己可以设置参数
        ConsultSource consultSource = new ConsultSource("一号游戏交易", "在线客服", "");
        consultSource.groupId = 480538478;
        // Opens the SDK's service activity titled 在线客服 with this consult source and its group id.
        Unicorn.openServiceActivity(context, "在线客服", consultSource);
    }


    public static void logout() {
        Unicorn.logout();
    }

    /**
     * Takes no result, because login reports every outcome through the same single call.
     */
    public interface OnLoginCallBack {
        void onCallBack();
    }
}
