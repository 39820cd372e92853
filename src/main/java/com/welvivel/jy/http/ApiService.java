/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable whose body
 * Gson decodes into a BaseResult wrapping a per-call type. Every method but upApp posts
 * form-encoded fields to the single path Marketappv2. Calls therefore differ only in the field map
 * the caller builds and the data type declared here. These Observables are cold, so a request goes
 * out only when something subscribes, typically a BaseResultObserver.
 */
package com.welvivel.jy.http;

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
import com.welvivel.jy.utils.down.dialog.bean.VersionData;
import com.welvivel.jy.utils.down.dialog.bean.VersionVo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * This path is relative to the Retrofit base URL, and its leading slash makes Retrofit resolve
     * it from the host root, dropping any path the base URL carries.
     */
    String Marketappv2 ="/index.php/APP";


    /**
     * The raw BaseResult leaves data untyped, so Gson decodes it into generic maps, lists or
     * primitives that the caller must read itself.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult> mapRequest(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<InitBean>> marketInit(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<AppInitBean>> init(@FieldMap Map<String, String> params);


    /**
     * autoLogin, login, mobLogin and mobileRegister share one path and are told apart only by the
     * fields sent. The last three decode into the same UserInfo type.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<AuthLoginBean>> autoLogin(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> login(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> mobLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> mobileRegister(@FieldMap Map<String, String> params);

    /**
     * List-typed replies pair with BaseResult.hasData, which reports false for an empty list as
     * well as a missing one.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<OrderMsgBean>>> msgKefumsg(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserCenter>> userCenter(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameListForGenerBean>>> dcGamelist(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<DcGameBean>>> dcGamelist2(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameListBean>>> indexMore(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameListBean>>> indexMore2(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameKjBean>>> indexMoreKj(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<GameDetailsBean>> gameinfo(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<HomeBean>> indexPage2103(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<IntegralDetaileBean>>> communityIntegralBalance(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<SiginBean>> communitySign(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<AccountBean>> usernumget(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<MyUsernumBean>>> myUsernum(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<SelecthotBean>>> selecthot(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<TaskBean>>> communityNewbieTasklist(@FieldMap Map<String, String> params);

    @GET
    Observable<BaseResult<VersionData>> upApp(@Url String downUrl);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<CardListBean>>> cardlist(@FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<VersionVo>> getVersion(@FieldMap Map<String, String> params);




    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<CardgetBean>> getcard(@FieldMap Map<String, String> params);



    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<UserCardBean>>> userCard(@FieldMap Map<String, String> params);





}
