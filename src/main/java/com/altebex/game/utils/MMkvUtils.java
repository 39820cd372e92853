/*
 * Keeps app settings and cached objects in the default MMKV store. Plain strings, booleans and
 * longs go through the decode/encode helpers, and objects (user info, user center, SpList, search
 * history, message lists) are stored as Gson JSON strings under fixed keys. An empty string stands
 * for "absent": the save methods write "" to clear a value, and the getters return null or an
 * empty list when they read "". The ISLOGIN flag is kept in step with USERINFO, so saving a null
 * user also blanks the user center, and reading no user forces the flag to false.
 */
package com.altebex.game.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.altebex.game.bean.AppInitBean;
import com.altebex.game.bean.HisBean;
import com.altebex.game.bean.MessageVo;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class MMkvUtils {
    public static String SP_DATA = "sp_data";
    public static String PUSH_CLIENT_ID = "PUSH_CLIENT_ID";
    public static String LAST_SHOW_COUPON_POP="last_show_coupon_pop";
    /**
     * Used as a suffix rather than a whole key: getTodayCoup("abc") reads the key
     * "abctoday_coupon", so each caller-supplied prefix gets its own slot.
     */
    public static String TODAY_COUPON = "today_coupon";

    /**
     * 字符串
     *
     * @param key
     * @return
     */
    public static String decodeString(String key) {
        // A missing key yields "" rather than null, so callers in this class test for absence with
        // TextUtils.isEmpty.
        return MMKV.defaultMMKV().decodeString(key, "");
    }

    /**
     * Long
     *
     * @param key
     * @return
     */
    public static Long decodeLong(String key) {
        // Never null despite the boxed return type; an unset key gives 0.
        return MMKV.defaultMMKV().decodeLong(key, 0L);
    }

    /**
     * 布尔
     *
     * @param key
     * @return
     */
    public static boolean decodeBool(String key) {
        // The one-argument MMKV overload returns false for an unset key, so isLogin() is false on
        // a fresh store.
        return MMKV.defaultMMKV().decodeBool(key);
    }


    /**
     * 保存将String
     *
     * @param key
     * @param value
     */
    public static void encode(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * 保存将布尔
     *
     * @param key
     * @param value
     */

    public static void encode(String key, boolean value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * 保存将long
     *
     * @param key
     * @param value
     */

    public static void encode(String key, long value) {
        MMKV.defaultMMKV().encode(key, value);
    }


    public static final String USERINFO = "userinfo";
    public static final String USERCENTER = "usercenter";
    public static final String ISLOGIN = "islogin";


    /**
     * 保存用户信息
     *
     * @param userInfo
     */
    public static void saveUserInfo(UserInfo userInfo) {
        // A non-null user is written as JSON and marks the user logged in. Null acts as a logout:
        // it blanks the JSON, clears the flag and also blanks the user center through
        // saveUserCenter(null).
        if (userInfo != null) {
            encode(USERINFO, new Gson().toJson(userInfo));
            encode(ISLOGIN, true);
        } else {
            encode(USERINFO, "");
            encode(ISLOGIN, false);
            saveUserCenter(null);
        }
    }


    public static String getFufeiSwite(){
        String result="2";
        return result;
    }

    /**
     * 保存付费开关
     * @param value
     */
    public static void saveFufeiSwite(String value) {
        encode("pingbifufei",value);
    }



    public static void saveShowCoup(String value) {
        encode(LAST_SHOW_COUPON_POP,value);
    }
    public static String getShowCoup() {
        return decodeString(LAST_SHOW_COUPON_POP);
    }



    public static void saveTodayCoup(String data,String value) {
        encode(data+TODAY_COUPON,value);
    }
    public static String getTodayCoup(String data) {
        return decodeString(data+TODAY_COUPON);
    }


    public static void saveSp(AppInitBean.SpList sp) {
        // Null input is ignored, so a previously saved SpList stays in place; this method cannot
        // clear it.
        if(sp == null) return;
        String data = new Gson().toJson(sp);
        encode(SP_DATA,data);
    }
    public static AppInitBean.SpList getSp() {
        String data = decodeString(SP_DATA);
        // Returns null when nothing is stored, so callers must null-check before use.
        if(TextUtils.isEmpty(data))return null;
        return new Gson().fromJson(data, AppInitBean.SpList.class);
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserInfo getUserInfo() {

        String data = decodeString(USERINFO);
        if (!TextUtils.isEmpty(data)) {

            return new Gson().fromJson(data, UserInfo.class);
        } else {
            // When no user JSON exists, the flag is reset here too, so isLogin() cannot report
            // true while getUserInfo() returns null.
            encode(ISLOGIN, false);
        }
        return null;
    }

    /**
     * 保存用户信息
     *
     * @param userCenter
     */
    public static void saveUserCenter(UserCenter userCenter) {

        if (userCenter != null) {
            encode(USERCENTER, new Gson().toJson(userCenter));
        } else {
            // Writes "" instead of removing the key; getUserCenter treats the empty string as
            // absent and returns null.
            encode(USERCENTER, "");
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public static UserCenter getUserCenter() {
        String data = decodeString(USERCENTER);

        if (!TextUtils.isEmpty(data)) {
            return new Gson().fromJson(data, UserCenter.class);
        }
        return null;
    }

    /**
     * 是否 登录
     */
    public static boolean isLogin() {
        return decodeBool(ISLOGIN);
    }


    private static final String GENERS = "geners";//标签
    private static final String GAMEGENER = "gameGener";
    private static final String SEARCHHISTORY = "searchHistory";//搜索历史
    private static final String ISSELECTEGAMETAG = "isSelecteGameTag";//是否选择过游戏标签


    /**
     * 获取搜索历史
     */
    public static List<HisBean> getSearchHistory() {
        String data = MMKV.defaultMMKV().decodeString(SEARCHHISTORY, "");
        if (TextUtils.isEmpty(data)) {
            // Returns null, not an empty list, when there is no history; the message getters below
            // behave differently.
            return null;
        }
        // The anonymous TypeToken subclass carries the generic element type to Gson, which a plain
        // class literal cannot express.
        return new Gson().fromJson(data, new TypeToken<ArrayList<HisBean>>() {
        }.getType());
    }

    /**
     * 保存历史
     */
    public static void saveSearchHistoey(String searchHistory) {

        // The argument is stored verbatim. getSearchHistory later parses it as a JSON array of
        // HisBean, so the caller must pass that exact serialized form.
        MMKV.defaultMMKV().encode(SEARCHHISTORY, searchHistory);
    }

    /**
     * 保存推送clientId
     *
     * @param pushClientId
     */
    public static void savePushClientId(String pushClientId) {
        encode(PUSH_CLIENT_ID, pushClientId);
    }

    public static String getPushClientId() {
        return decodeString(PUSH_CLIENT_ID);
    }


    /**
     * 保存 lb sort
     * @param sort
     */
    public static void saveLbSort(String sort) {
        encode("lb_sort", sort);
    }

    /**
     * 获取lb sort
     * @return
     */
    public static String getLbSort() {
        return decodeString("lb_sort");
    }





    //储存kefuMesage
    public static void saveKefuMessage(MessageVo vo) {
        // Read-modify-write of the whole list: each call parses the full stored array, appends one
        // item and rewrites everything. The cost grows with the number of saved messages.
        String data = decodeString("kefyMessage");
        List<MessageVo> list;
        if(TextUtils.isEmpty(data)){
            list=new ArrayList<>();
        }else {
            list = new Gson().fromJson(data,new TypeToken<ArrayList<MessageVo>>(){}.getType());
        }
        // New messages go at the end, so the stored order is the order of insertion.
        list.add(vo);
        encode("kefyMessage",new Gson().toJson(list));
    }


    //获取 KefuMessage
    public static List<MessageVo> getKefuMessage() {
        String data = decodeString("kefyMessage");
        // An unset key gives a fresh empty list here, so this branch never returns null.
        List<MessageVo> list=new ArrayList<>();
        if(TextUtils.isEmpty(data)){
            return list;
        }else {
            return new Gson().fromJson(data,new TypeToken<ArrayList<MessageVo>>(){}.getType());
        }

    }


    //储存systemMessage
    public static void saveSystemMessage(MessageVo vo) {
        // Same append scheme as saveKefuMessage, but under its own key, so the two lists never
        // mix.
        String data = decodeString("systemMessage");
        List<MessageVo> list;
        if(TextUtils.isEmpty(data)){
            list=new ArrayList<>();
        }else {
            list = new Gson().fromJson(data,new TypeToken<ArrayList<MessageVo>>(){}.getType());
        }
        list.add(vo);
        encode("systemMessage",new Gson().toJson(list));
    }


    //获取 SystemMessage
    public static List<MessageVo> getSystemMessage() {
        String data = decodeString("systemMessage");
        List<MessageVo> list=new ArrayList<>();
        if(TextUtils.isEmpty(data)){
            return list;
        }else {
            return new Gson().fromJson(data,new TypeToken<ArrayList<MessageVo>>(){}.getType());
        }

    }


}
