/*
 * Declares the Retrofit service for the game box API. Every form-encoded call posts to the same
 * path, so the action the server runs depends only on the fields callers put in the map, not on
 * the method chosen. Callers get an implementation through HttpHelp.create(ApiService.class). Each
 * method returns an RxJava2 Observable that sends its request when subscribed. It yields the JSON
 * body, parsed by Gson into a BaseResult whose data type is the method's type argument. upApp
 * alone is a GET, sent to an absolute URL the caller supplies.
 */
package com.altebex.game.http;

import com.altebex.game.base.RebateApplyRecordBean;
import com.altebex.game.bean.AppInitBean;
import com.altebex.game.bean.AuthLoginBean;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.CouponPlatBean;
import com.altebex.game.bean.GameCardGetSuccessBean;
import com.altebex.game.bean.GameContainerBean;
import com.altebex.game.bean.GameCouponBean;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.bean.GenerBean;
import com.altebex.game.bean.GoldRecordBean;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.bean.InitBean;
import com.altebex.game.bean.KefuQuestionBean;
import com.altebex.game.bean.MyCardBean;
import com.altebex.game.bean.MyCouponBean;
import com.altebex.game.bean.MyGameBean;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.bean.NewPerferantialBean;
import com.altebex.game.bean.NoticeBean;
import com.altebex.game.bean.PayBean;
import com.altebex.game.bean.RebateApplyBean;
import com.altebex.game.bean.RebateApplyInfoBean;
import com.altebex.game.bean.RebateGameBean;
import com.altebex.game.bean.RebateServerHisBean;
import com.altebex.game.bean.SearchBean;
import com.altebex.game.bean.SearchHotBean;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.bean.VipMemberInfoBean;
import com.altebex.game.bean.VipTypeBean;
import com.altebex.game.utils.down.dialog.bean.VersionData;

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
     * Shared path for all POST methods. Because it starts with a slash, Retrofit resolves it
     * against the host root of the base URL and drops any path the base URL has, so every POST
     * goes to the host followed by /index.php/App.
     */
    String Marketappv2 = "/index.php/App";

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<AuthLoginBean>> autoLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<HomeRecommendBean>> choiceHomePage(@FieldMap Map<String, String> map);

    /**
     * gameList and gamelist differ only in letter case and result type. Both post to the same
     * path, so the response is parsed into whichever bean list the chosen method declares,
     * whatever the map asked the server for.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<BtGameBean>>> gameList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<RebateGameBean>>> rebateGamelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<GameInfoBean>> gameinfo(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<GameContainerBean>> gameContainer(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<MyGameBean>>> userGame(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<NewPerferantialBean>> xinrenPop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<ServerBean>>> serverlist(@FieldMap Map<String, String> map);

    /**
     * Declares the same UserCenter result as userCenter; the two calls differ only in the fields
     * the caller sends.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserCenter>> getUserInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<AppInitBean>> init(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<GameCardGetSuccessBean>> getCard(@FieldMap Map<String, String> map);

    /**
     * Shares the PayBean result type with buyVipMember, so the same payment fields come back from
     * both calls.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<PayBean>> aliPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<KefuQuestionBean>> kefuQuestionInfo(@FieldMap Map<String, String> map);

    /**
     * Declared with a raw BaseResult, so Gson has no declared type for data. Check isSuccess on
     * this result, because isOk is false whenever data is absent.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult> kefuFeedback(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<SearchBean>>> gamelist(@FieldMap Map<String, String> map);

    /**
     * login, mobileRegister and accountRegister all parse into UserInfo, so a caller can treat a
     * successful registration like a login.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> login(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<NewGameTopBean>>> gameNewTop10(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<NewGameSfBean>> gameNewList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<NewGameYyBean>>> reserveGamelist(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<SearchHotBean>> gameSBest(@FieldMap Map<String, String> map);

    @GET
    Observable<BaseResult<VersionData>> upApp(@Url String url);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<NoticeBean>>> gonggaoList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<HomeBtFlBean>> indexPage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<RebateServerHisBean>>> rebateServerHistory(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameCouponListBean>>> game_coupon_list(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<MyCouponBean>>> couponRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GoldRecordBean>>> goldRecord(@FieldMap Map<String, String> map);

    /**
     * Raw result like kefuFeedback: on success data may be empty, so isOk can report false even
     * when the state is ok.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult> modifyPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> mobileRegister(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserInfo>> accountRegister(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameCouponBean>>> gameCoupon(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<RebateApplyBean>> rebateApply(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<RebateApplyInfoBean>> rebateApplyInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<RebateApplyRecordBean>>> rebateApplyRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<CouponPlatBean>>> selectCouponPlat(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<UserCenter>> userCenter(@FieldMap Map<String, String> map);

    /**
     * Raw-result call whose action is chosen entirely by the map's fields. Suits requests that
     * need only the returned state and message.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult> mapRequest(@FieldMap Map<String, String> map);


    /**
     * Items use the nested HomeBtFlBean.AllList type, so they have the same type as the list
     * nested inside an indexPage result.
     */
    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<HomeBtFlBean.AllList>>> indexGamelist(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GenerBean>>> genre(@FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<GameGenreBean>>> gameGenre(@FieldMap Map<String, String> map);



    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<MyCardBean>>> userCard(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<InitBean>> marketInit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<List<VipTypeBean>>> buyVipTypes(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<PayBean>> buyVipMember(@FieldMap Map<String, String> map);

   /**
    * Returns a single VipMemberInfoBean rather than a list, unlike buyVipTypes.
    */
   @FormUrlEncoded
    @POST(Marketappv2)
    Observable<BaseResult<VipMemberInfoBean>> get_vip_member_info(@FieldMap Map<String, String> map);





}
