/*
 * Builds the form data for each backend call and starts that call through RxJava. Each endpoint
 * method writes an "api" name into the caller's map, passes the map through createData, and then
 * calls the matching ApiService method obtained from HttpHelp. createData adds the login and
 * channel fields and hands the map to HttpDataUtils. The request runs on the io scheduler and the
 * observer gets the result on the Android main thread. The class has no fields, so every value is
 * read from MMkvUtils, IdUtils and the device helpers at call time. addCommonParams builds a
 * separate signed, URL-encoded parameter set.
 */
package com.welvivel.jy.http;

import android.text.TextUtils;

import com.garrario.library.base.IdUtils;
import com.garrario.library.httpdata.HttpDataUtils;
import com.garrario.library.utils.AppUtils;
import com.garrario.library.utils.DeviceUtils;
import com.garrario.library.utils.JiuYaoDeviceUtils;
import com.welvivel.jy.base.BaseApplication;
import com.welvivel.jy.bean.AccountBean;
import com.welvivel.jy.bean.AppInitBean;
import com.welvivel.jy.bean.AuthLoginBean;
import com.welvivel.jy.bean.CardListBean;
import com.welvivel.jy.bean.CardgetBean;
import com.welvivel.jy.bean.DcGameBean;
import com.welvivel.jy.bean.GameDetailsBean;
import com.welvivel.jy.bean.GameKjBean;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.bean.GameListForGenerBean;
import com.welvivel.jy.bean.HomeBean;
import com.welvivel.jy.bean.InitBean;
import com.welvivel.jy.bean.IntegralDetaileBean;
import com.welvivel.jy.bean.MyUsernumBean;
import com.welvivel.jy.bean.OrderMsgBean;
import com.welvivel.jy.bean.SelecthotBean;
import com.welvivel.jy.bean.SiginBean;
import com.welvivel.jy.bean.TaskBean;
import com.welvivel.jy.bean.UserCardBean;
import com.welvivel.jy.bean.UserCenter;
import com.welvivel.jy.bean.UserInfo;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpModule {


    /**
     * Returns a new instance on every call instead of a shared one, which works because the class
     * holds no state.
     */
    public static HttpModule getInstance() {
        return new HttpModule();
    }

    /**
     * Fills the caller's map in place. token and uid are added only while MMkvUtils reports a
     * login, so an anonymous call carries neither key. The channel fields and the fixed
     * client_type and mtype values are always written, and they overwrite any caller values under
     * those keys.
     */
    private Map<String, String> createData(Map<String, String> formBody) {
        if (MMkvUtils.isLogin()) {
            formBody.put("token", MMkvUtils.getUserInfo().getToken());
            formBody.put("uid", MMkvUtils.getUserInfo().getUid());
        }
        formBody.put("oldtgid", IdUtils.getChannelFromApk());
        formBody.put("tgid", IdUtils.getTgid());
        formBody.put("client_type", "1");
        formBody.put("mtype", "4");
        // The endpoint passes HttpDataUtils' result to ApiService, so every key, "api" included,
        // must already be in formBody at this point.
        return HttpDataUtils.createData(formBody, true);
    }
    /**
     * 添加公共请求参数
     */
    public Map<String, String> addCommonParams(Map<String, String> params) {
        // A null argument becomes a TreeMap, so its keys iterate in ascending order. A non-null
        // map is filled and encoded in place and then returned, so the caller's own map changes
        // too.
        if (params == null) {
            params = new TreeMap<>();
        }
        params.put("client_type", "1");

        params.put("oldtgid", IdUtils.getChannelFromApk());
        params.put("tgid", IdUtils.getTgid());

        // Sends the numeric version code as text, not the version name.
        params.put("version", String.valueOf(AppUtils.getAppVersionCode(BaseApplication.getInstance())));
        params.put("mac", DeviceUtils.getMacAddress(BaseApplication.getInstance()));
        params.put("imei", JiuYaoDeviceUtils.getDeviceIMEI(BaseApplication.getInstance()));
        params.put("androidid", DeviceUtils.getAndroidID(BaseApplication.getInstance()));
        params.put("uuid", DeviceUtils.getUniqueId(BaseApplication.getInstance()));

        if (MMkvUtils.isLogin()) {
            params.put("token", MMkvUtils.getUserInfo().getToken());
            params.put("uid", MMkvUtils.getUserInfo().getUid());
        }
        // Takes the first usable identifier, checking uuid, then imei, then mac. A value is usable
        // when it is non-empty and not the literal "unknown"; if none qualifies the result is "".
        // The chosen value is fetched again, and in the uuid branch it comes from
        // JiuYaoDeviceUtils rather than the DeviceUtils call that filled uuid. Example: uuid is
        // "unknown" and imei is non-empty, so device_id comes from getDeviceIMEI.
        params.put("device_id", !TextUtils.isEmpty(params.get("uuid")) && !"unknown".equals(params.get("uuid")) ? JiuYaoDeviceUtils.getUniqueId(BaseApplication.getInstance())
                : !TextUtils.isEmpty(params.get("imei")) && !"unknown".equals(params.get("imei")) ? JiuYaoDeviceUtils.getDeviceIMEI(BaseApplication.getInstance())
                : !TextUtils.isEmpty(params.get("mac")) && !"unknown".equals(params.get("mac")) ? DeviceUtils.getMacAddress(BaseApplication.getInstance())
                : "");
        params.put("device_id_2", JiuYaoDeviceUtils.getDeviceSign(BaseApplication.getInstance()));
        // client_id is sent only when a push client id has been stored; otherwise the key is left
        // out, not sent empty.
        String cid = MMkvUtils.getPushClientId();
        if (!TextUtils.isEmpty(cid)) {
            params.put("client_id", cid);
        }
        // Computed after every other key is set and before encoding, so the sign covers the raw
        // values. Any parameter added after this line is not part of it.
        params.put("sign", IdUtils.getSignKey(params));

        // Replaces every value, sign included, with its UTF-8 URL encoding, and turns null values
        // into "". Only values change, so the key set stays fixed during the loop. Because the
        // encoding happens in place, a map that already went through this method would be encoded
        // a second time.
        for (String key : params.keySet()) {
            String v = params.get(key);
            if (v == null) {
                v = "";
            }
            // Java platforms must support UTF-8, so the catch is not expected to run; if it did,
            // that value would stay unencoded.
            try {
                params.put(key, URLEncoder.encode(v, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    /**
     * Joins the entries as key=value pairs separated by & and wraps the whole result in double
     * quotes. Values are appended as given, with no encoding. Example: {a=1, b=2} gives "a=1&b=2"
     * with the quotes included, and an empty map gives just the two quotes.
     */
    private String generateQueryString(Map<String, String> params) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("\"");
        for (Map.Entry<String, String> param : params.entrySet()) {
            // The opening quote already makes the length 1, so a length above 1 means a pair has
            // been written and a separator must come first.
            if (queryBuilder.length() > 1) {
                queryBuilder.append("&");
            }
            queryBuilder.append(param.getKey());
            queryBuilder.append("=");
            queryBuilder.append(param.getValue());
        }
        queryBuilder.append("\"");

        return queryBuilder.toString();
    }


    /**
     * 启动初始化接口
     */
    public void init(Map<String, String> map, Observer<BaseResult<AppInitBean>> observer) {
        // The "api" key selects the backend operation and must be set before createData so it is
        // part of the submitted data. The response is parsed as an AppInitBean and delivered on
        // the main thread. Every method below follows this same sequence.
        map.put("api", "init");
        HttpHelp.getInstance().create(ApiService.class)
                .init(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 启动初始化接口
     */
    public void marketInit(Map<String, String> map, Observer<BaseResult<InitBean>> observer) {
        // Same startup role as init but with the market_init api value and ApiService.marketInit,
        // whose result is an InitBean instead of an AppInitBean.
        map.put("api", "market_init");
        HttpHelp.getInstance().create(ApiService.class)
                .marketInit(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 自动登录
     */
    public void autoLogin(Map<String, String> map, Observer<BaseResult<AuthLoginBean>> observer) {
        // Sends whatever token and uid createData takes from the saved login, plus any fields the
        // caller put in the map.
        map.put("api", "auto_login");
        HttpHelp.getInstance().create(ApiService.class)
                .autoLogin(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 个人中心接口
     */
    public void userCenter(Map<String, String> map, Observer<BaseResult<UserCenter>> observer) {
        map.put("api", "community_user_center");
        HttpHelp.getInstance().create(ApiService.class)
                .userCenter(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 更新接口
     */
    public void getVersion(Map<String, String> map, Observer<BaseResult<VersionVo>> observer) {
        map.put("api", "get_version");
        // The appid value is the return value of BaseApplication.setAppid().
        map.put("appid", BaseApplication.getInstance().setAppid());
        // createData writes the same client_type value again, so this line does not change what is
        // sent.
        map.put("client_type", "1");
        HttpHelp.getInstance().create(ApiService.class)
                .getVersion(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 账号密码登录
     */
    public void login(Map<String, String> map, Observer<BaseResult<UserInfo>> observer) {
        // Uses the login api value; mobLogin below also returns a UserInfo and differs only in api
        // value and ApiService method.
        map.put("api", "login");
        HttpHelp.getInstance().create(ApiService.class)
                .login(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 手机验证，快速登录
     */
    public void mobLogin(Map<String, String> map, Observer<BaseResult<UserInfo>> observer) {
        // Fields for the phone-based login come from the caller's map; this method only adds the
        // api value.
        map.put("api", "mob_login");
        HttpHelp.getInstance().create(ApiService.class)
                .mobLogin(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取验证码
     */
    public void getCode(Map<String, String> map, Observer<BaseResult> observer) {
        // Goes through the generic mapRequest call, so the observer receives a BaseResult with no
        // typed payload. fogetPass, certAdd, boundMobile, passwordedit, modifyPwd and
        // communityTaskReward do the same.
        map.put("api", "get_code");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 找回密码
     */
    public void fogetPass(Map<String, String> map, Observer<BaseResult> observer) {
        // The api value is get_pwd, which does not match the method name.
        map.put("api", "get_pwd");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 手机注册
     */
    public void mobileRegister(Map<String, String> map, Observer<BaseResult<UserInfo>> observer) {
        // Returns a UserInfo result, the same type as login and mobLogin.
        map.put("api", "mobile_register");
        HttpHelp.getInstance().create(ApiService.class)
                .mobileRegister(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 客服信息接口
     */
    public void msgKefumsg(Map<String, String> map, Observer<BaseResult<List<OrderMsgBean>>> observer) {
        map.put("api", "msg_kefumsg");
        HttpHelp.getInstance().create(ApiService.class)
                .msgKefumsg(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的小号
     */
    public void myUsernum(Map<String, String> map, Observer<BaseResult<List<MyUsernumBean>>> observer) {
        map.put("api", "my_usernum");
        // Adds v2 with the value "1" for this call only; no other endpoint here sets that key.
        map.put("v2", "1");
        HttpHelp.getInstance().create(ApiService.class)
                .myUsernum(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 我的提交
     */
    public void userCard(Map<String, String> map, Observer<BaseResult<List<UserCardBean>>> observer) {
        map.put("api", "user_card");
        HttpHelp.getInstance().create(ApiService.class)
                .userCard(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 申请领取小号
     */
    public void certAdd(Map<String, String> map, Observer<BaseResult> observer) {
        map.put("api", "cert_add");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 绑定手机
     */
    public void boundMobile(Map<String, String> map, Observer<BaseResult> observer) {
        map.put("api", "bound_mobile");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 修改密码
     */
    public void passwordedit(Map<String, String> map, Observer<BaseResult> observer) {
        // Sends passwordedit, while modifyPwd below sends modify_pwd; both use mapRequest and
        // differ only in the api value.
        map.put("api", "passwordedit");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 修改密码
     */
    public void modifyPwd(Map<String, String> map, Observer<BaseResult> observer) {
        map.put("api", "modify_pwd");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 领取记录
     */
    public void cardlist(Map<String, String> map, Observer<BaseResult<List<CardListBean>>> observer) {
        // The api value equals the method name, and the result is a list of CardListBean.
        map.put("api", "cardlist");
        HttpHelp.getInstance().create(ApiService.class)
                .cardlist(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 游戏详情
     */
    public void gameinfo(Map<String, String> map, Observer<BaseResult<GameDetailsBean>> observer) {
        // The api value carries a dc_ prefix that the method name lacks; the result is a single
        // GameDetailsBean.
        map.put("api", "dc_gameinfo");
        HttpHelp.getInstance().create(ApiService.class)
                .gameinfo(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 详情领取
     */
    public void getCard(Map<String, String> map, Observer<BaseResult<CardgetBean>> observer) {
        // Calls ApiService.getcard, whose result is read as a CardgetBean.
        map.put("api", "getcard");
        HttpHelp.getInstance().create(ApiService.class)
                .getcard(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 看看页更多游戏
     */
    public void indexMoreKj(Map<String, String> map, Observer<BaseResult<List<GameKjBean>>> observer) {
        // Sends the same index_more api value as indexMore, but through ApiService.indexMoreKj,
        // whose result is a list of GameKjBean instead of GameListBean.
        map.put("api", "index_more");
        HttpHelp.getInstance().create(ApiService.class)
                .indexMoreKj(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 新手任务列表
     */
    public void communityNewbieTasklist(Map<String, String> map, Observer<BaseResult<List<TaskBean>>> observer) {
        map.put("api", "community_newbie_tasklist");
        HttpHelp.getInstance().create(ApiService.class)
                .communityNewbieTasklist(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *  签到
     */
    public void communitySign(Map<String, String> map, Observer<BaseResult<SiginBean>> observer) {
        map.put("api", "community_sign");
        HttpHelp.getInstance().create(ApiService.class)
                .communitySign(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *  领取
     */
    public void communityTaskReward(Map<String, String> map, Observer<BaseResult> observer) {
        map.put("api", "community_task_reward");
        HttpHelp.getInstance().create(ApiService.class)
                .mapRequest(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 积分明细
     */
    public void communityIntegralBalance(Map<String, String> map, Observer<BaseResult<List<IntegralDetaileBean>>> observer) {
        map.put("api", "community_integral_balance");
        HttpHelp.getInstance().create(ApiService.class)
                .communityIntegralBalance(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 主页
     */
    public void indexPage2103(Map<String, String> map, Observer<BaseResult<HomeBean>> observer) {
        // The result is parsed as a single HomeBean rather than a list.
        map.put("api", "index_page2103");
        HttpHelp.getInstance().create(ApiService.class)
                .indexPage2103(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 玩游戏更多游戏
     */
    public void indexMore(Map<String, String> map, Observer<BaseResult<List<GameListBean>>> observer) {
        // Shares the index_more api value with indexMoreKj; only the ApiService method and result
        // type differ.
        map.put("api", "index_more");
        HttpHelp.getInstance().create(ApiService.class)
                .indexMore(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 宫格更多游戏
     */
    public void indexMore2(Map<String, String> map, Observer<BaseResult<List<GameListBean>>> observer) {
        // Uses index_more2, a different api value from indexMore, with the same GameListBean list
        // result.
        map.put("api", "index_more2");
        HttpHelp.getInstance().create(ApiService.class)
                .indexMore2(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 首页更多游戏
     */
    public void selecthot(Map<String, String> map, Observer<BaseResult<List<SelecthotBean>>> observer) {
        map.put("api", "selecthot");
        HttpHelp.getInstance().create(ApiService.class)
                .selecthot(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *  大gm所有游戏
     */
    public void dcGamelist(Map<String, String> map, Observer<BaseResult<List<GameListForGenerBean>>> observer) {
        // The result is a list of GameListForGenerBean.
        map.put("api", "dc_gamelist");
        HttpHelp.getInstance().create(ApiService.class)
                .dcGamelist(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *  大gm礼金
     */
    public void dcGamelist2(Map<String, String> map, Observer<BaseResult<List<DcGameBean>>> observer) {
        // Uses dc_gamelist2, whose result is a list of DcGameBean instead of GameListForGenerBean.
        map.put("api", "dc_gamelist2");
        HttpHelp.getInstance().create(ApiService.class)
                .dcGamelist2(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     *  选择小号
     */
    public void usernumget(Map<String, String> map, Observer<BaseResult<AccountBean>> observer) {
        // The result is a single AccountBean, not a list.
        map.put("api", "usernumget");
        HttpHelp.getInstance().create(ApiService.class)
                .usernumget(createData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
