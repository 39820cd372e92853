/*
 * Keeps app state in MMKV's default instance through thin typed wrappers that read missing keys as
 * "", 0 or false. Objects such as user info, user center, search history and the SpList are stored
 * as Gson JSON strings. An empty string stands for "absent", and the object getters turn it into
 * null. The login flag is kept in step with the stored user info: saving null logs out, and
 * reading empty info resets the flag. A few keys are made per-user by putting the uid in front of
 * a fixed suffix.
 */
package com.welvivel.jy.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.welvivel.jy.bean.AppInitBean;
import com.welvivel.jy.bean.HisBean;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MMkvUtils {
    private static final String GAMEGENER = "gameGener";
    private static final String ISSELECTEGAMETAG = "isSelecteGameTag";
    private static final String SEARCHHISTORY = "searchHistory";
    private static final String GENERS = "geners";
    public static final String ISLOGIN = "islogin";
    public static final String USERINFO = "userinfo";
    public static final String USERCENTER = "usercenter";

    /**
     * A missing key reads as the empty string, which is what the object getters test for with
     * TextUtils.isEmpty.
     */
    public static String decodeString(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeString(key, "");
    }

    /**
     * Returns a boxed Long; a missing key reads as 0.
     */
    public static Long decodeLong(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeLong(key, 0);
    }

    /**
     * Uses MMKV's default of false for absent keys, so on a fresh install isLogin and
     * isSelecteGameTag both report false.
     */
    public static boolean decodeBool(String key) {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeBool(key);
    }

    public static void encode(String key, String value) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, value);
    }

    public static void encode(String key, boolean value) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, value);
    }

    public static void encode(String key, long value) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(key, value);
    }

    /**
     * A non-null user is stored as JSON and marks the app logged in. Null acts as a logout: it
     * blanks the info, clears the flag and also blanks the user center.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            encode(MMkvUtils.USERINFO, new Gson().toJson(userInfo));
            encode(ISLOGIN, true);
        } else {
            encode(MMkvUtils.USERINFO, "");
            encode(ISLOGIN, false);
            saveUserCenter(null);
        }
    }

    public static UserInfo getUserInfo() {
        String info = decodeString(MMkvUtils.USERINFO);
        // Empty stored info also forces the flag to false, so isLogin cannot stay true after the
        // info has been blanked.
        if (TextUtils.isEmpty(info)) {
            encode(ISLOGIN, false);
            return null;
        }
        return new Gson().fromJson(info, UserInfo.class);
    }

    /**
     * Null writes an empty string rather than removing the key; getUserCenter then reads that as
     * null.
     */
    public static void saveUserCenter(UserCenter center) {
        if (center != null) {
            encode(MMkvUtils.USERCENTER, new Gson().toJson(center));
        } else {
            encode(MMkvUtils.USERCENTER, "");
        }
    }

    public static UserCenter getUserCenter() {
        String value = decodeString(MMkvUtils.USERCENTER);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return new Gson().fromJson(value, UserCenter.class);
    }

    public static boolean isLogin() {
        return decodeBool(ISLOGIN);
    }

    public static boolean isSelecteGameTag() {
        return decodeBool(ISSELECTEGAMETAG);
    }

    public static void saveSelecteGameTag() {
        encode(ISSELECTEGAMETAG, true);
    }

    public static void saveGeners(String geners) {
        encode(GENERS, geners);
    }

    public static String getGeners() {
        return decodeString(GENERS);
    }

    /**
     * Returns null, not an empty list, when nothing has been saved, so callers must null-check.
     * The TypeToken supplies the generic ArrayList<HisBean> type, which a plain class literal
     * cannot express.
     */
    public static List<HisBean> getSearchHistory() {
        MMKV kv = MMKV.defaultMMKV();
        String hisJson = kv.decodeString(SEARCHHISTORY,"");
        if (TextUtils.isEmpty(hisJson)) {
            return null;
        }
        return new Gson().fromJson(hisJson, new TypeToken<ArrayList<HisBean>>() {
        }.getType());
    }

    /**
     * The JSON is stored exactly as given, so it must be an array that getSearchHistory can parse
     * into HisBean items.
     */
    public static void saveSearchHistoey(String json) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(SEARCHHISTORY, json);
    }

    public static String getFufeiSwite(){
        return "2";
    }

    public static void saveFufeiSwite(String s) {
        encode("pingbifufei",s);
    }

    public static String PUSH_CLIENT_ID="PUSH_CLIENT_ID";
    public static void savePushClientId(String clientId){
        encode(PUSH_CLIENT_ID,clientId);
    }

    public static String getPushClientId(){
        return decodeString(PUSH_CLIENT_ID);
    }


    public static void saveLbSort(String lbsort) {
        encode("lb_sort",lbsort);
    }

    public static String getLbSort() {
        return decodeString("lb_sort");
    }
    public static String LAST_SHOW_COUPON_POP="last_show_coupon_pop";
    public static void saveShowCoup(String coup) {
        encode(LAST_SHOW_COUPON_POP,coup);
    }

    public static String getShowCoup() {
        return decodeString(LAST_SHOW_COUPON_POP);
    }

    public static String TODAY_COUPON="today_coupon";
    /**
     * The key is the uid followed by the suffix; for example, uid "42" gives "42today_coupon", so
     * each user keeps a separate value.
     */
    public static void saveTodayCoup(String uid, String coup) {
        encode(uid+TODAY_COUPON,coup);
    }

    public static String getTodayCoup(String uid) {
        return decodeString(uid+TODAY_COUPON);
    }

    public static String SP_DATA = "sp_data";

    /**
     * A null list is ignored and leaves any earlier saved value in place, unlike saveUserCenter,
     * which blanks its key.
     */
    public static void saveSp(AppInitBean.SpList list){
        if(list == null){
            return;
        }
        String data = new Gson().toJson(list);
        encode(SP_DATA,data);
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static AppInitBean.SpList getSp(){
        String data = decodeString(SP_DATA);
        if(TextUtils.isEmpty(data)){
            return null;
        }
        return new Gson().fromJson(data,AppInitBean.SpList.class);
    }
}
