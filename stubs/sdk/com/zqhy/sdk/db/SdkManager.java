/*
 * Stand-in for SdkManager of com.zqhy.sdk.db, which no registry serves. The SDK keeps on the device the
 * accounts that logged in and the channel (tgid), for the company's game SDKs to read; here they are kept
 * in SharedPreferences of the running Application, and getUsers/getChannel/getAppTgid read them back.
 */
package com.zqhy.sdk.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SdkManager {

    private static final SdkManager INSTANCE = new SdkManager();

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    /** keeps the user (newest first, one entry per username) and the channel it logged in through */
    public void cacheUsers(UserBean user, String channel) {
        List<UserBean> users = getUsers();
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).username.equals(user.username)) {
                users.remove(i);
            }
        }
        users.add(0, user);
        prefs().edit().putString("users", new Gson().toJson(users)).putString("channel", channel).commit();
    }

    public void cacheAppTgid(String tgid) {
        prefs().edit().putString("app_tgid", tgid).commit();
    }

    public List<UserBean> getUsers() {
        return new Gson().fromJson(prefs().getString("users", "[]"), new TypeToken<ArrayList<UserBean>>() {
        }.getType());
    }

    public String getChannel() {
        return prefs().getString("channel", null);
    }

    public String getAppTgid() {
        return prefs().getString("app_tgid", null);
    }

    private static SharedPreferences prefs() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app.getSharedPreferences("zqhy_sdk_db", Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
