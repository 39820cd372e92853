/*
 * Sends the app's API requests to its servers. Each public method tags the caller's parameter map
 * with an action name under "api". It then passes the map through createData, which adds the login
 * token and uid, channel ids, client type, version and push client id before handing it to
 * HttpDataUtils. The matching ApiService call is obtained from HttpHelp and subscribed with the
 * caller's observer. Most calls use HttpHelp's default instance unsigned. marketInit, genre and
 * selectCouponPlat use TRADE_BASE_URL and request signing.
 */
package com.altebex.game.http;

import com.garrario.library.base.IdUtils;
import com.garrario.library.httpdata.HttpDataUtils;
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
import com.altebex.game.utils.MMkvUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * Declares no fields, so instances hold no state of their own. What they share comes only from the
 * static helpers they call: MMkvUtils, IdUtils, HttpDataUtils and HttpHelp.
 */
public class HttpModule {

    /**
     * Returns a new object on every call instead of caching one. Because the class holds no state,
     * callers may keep or discard the instance freely, and two instances behave identically.
     */
    public static HttpModule getInstance(){
        return new HttpModule();
    }

    /**
     * Default used by every endpoint except three. It forwards with isNeedSign false. Only
     * marketInit, genre and selectCouponPlat call the two-argument form with true.
     */
    private Map<String, String> createData(Map<String, String> params){
        return createData(params,false);
    }

    /**
     * Writes the shared fields straight into the caller's map. The map must be non-null and
     * mutable: null throws NullPointerException on the first put, and an unmodifiable map throws
     * UnsupportedOperationException. Any caller value under these keys is overwritten. The value
     * returned by HttpDataUtils.createData, not the map itself, is what the endpoint sends.
     */
    private Map<String, String> createData(Map<String, String> params,boolean isNeedSign){
        // token and uid are added only while MMkvUtils reports a login. When logged out they are
        // absent unless the caller supplied them, in which case the caller's values go out
        // unchanged.
        if (MMkvUtils.isLogin()){
            // getUserInfo is read once per field. Both lines need it to return a non-null user
            // whenever isLogin is true, or the getter call throws NullPointerException.
            params.put("token", MMkvUtils.getUserInfo().getToken());
            params.put("uid", MMkvUtils.getUserInfo().getUid());
        }
        params.put("oldtgid", IdUtils.getChannelFromApk()); //基础渠道号
        // tgid comes from IdUtils separately from oldtgid, so both channel values travel with
        // every request, logged in or not.
        params.put("tgid",IdUtils.getTgid());
        // client_type and version are fixed string literals. For example, version is always "148"
        // here, whatever the caller put under that key. Changing the version reported to the
        // server means editing this line.
        params.put("client_type","1");
        params.put("version","148");
        // The push client id is attached to every request, including those sent before login.
        params.put("client_id",MMkvUtils.getPushClientId());
        // HttpDataUtils receives the map only after all shared fields and the caller's api value
        // are in it, so every one of them is present whether or not isNeedSign asks for signing.
        return HttpDataUtils.createData(params,isNeedSign);
    }

    /**
     * Template for every public method below: set api, enrich via createData, build the call
     * through an ApiService proxy from HttpHelp, then subscribe. Nothing is returned. The result,
     * or a failure via onError, reaches only the supplied observer.
     */
    public void init(Map<String, String> params, Observer<BaseResult<AppInitBean>> observer) {
        // api is put before createData runs, so the action name is among the fields HttpDataUtils
        // receives. Adding it after the call would leave it out of the data sent.
        params.put("api","init");
        Observable<BaseResult<AppInitBean>> observable = HttpHelp.getInstance().create(ApiService.class).init(
                createData(params));
        // The request runs on RxJava's io scheduler, and the observer's callbacks arrive on the
        // Android main thread, so the observer may touch views directly. No handle is kept here;
        // to cancel, the observer must hold the Disposable it gets in onSubscribe.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * One of three calls to HttpHelp.TRADE_BASE_URL instead of the default instance. Each passes
     * isNeedSign true; the other two are genre and selectCouponPlat.
     */
    public void marketInit(Map<String, String> params, Observer<BaseResult<InitBean>> observer) {
        params.put("api","market_init");
        Observable<BaseResult<InitBean>> observable = HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).marketInit(
                createData(params,true));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends whatever token and uid createData attaches. For a logged-out user only the caller's
     * fields and the shared client fields are sent.
     */
    public void autoLogin(Map<String, String> params, Observer<BaseResult<AuthLoginBean>> observer) {
        params.put("api","auto_login");
        Observable<BaseResult<AuthLoginBean>> observable = HttpHelp.getInstance().create(ApiService.class).autoLogin(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Shares the UserCenter result type with getUserInfo, but sends community_user_center instead
     * of get_userinfo.
     */
    public void userCenter(Map<String, String> params, Observer<BaseResult<UserCenter>> observer) {
        params.put("api","community_user_center");
        Observable<BaseResult<UserCenter>> observable = HttpHelp.getInstance().create(ApiService.class).userCenter(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Calls whose reply needs no typed payload use the shared mapRequest declaration and a raw
     * BaseResult. getCode, certAdd, getVipMemberVoucher, getPwd, boundMobile, gameFavoriteCancel,
     * getCoupon, reserve and rebateApplyRevoke all do this and differ only in their api value.
     */
    public void getCode(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","get_code");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends cert_add through mapRequest. certAddV2 further down sends cert_add_v2 through a
     * different ApiService method.
     */
    public void certAdd(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","cert_add");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void choiceHomePage(Map<String, String> params, Observer<BaseResult<HomeRecommendBean>> observer) {
        params.put("api","choice_home_page");
        Observable<BaseResult<HomeRecommendBean>> observable = HttpHelp.getInstance().create(ApiService.class).choiceHomePage(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The action name xinren_pop is unrelated to the method name getXinRenPopData, so search by
     * the api string when matching server-side logs.
     */
    public void getXinRenPopData(Map<String, String> params, Observer<BaseResult<NewPerferantialBean>> observer) {
        params.put("api","xinren_pop");
        Observable<BaseResult<NewPerferantialBean>> observable = HttpHelp.getInstance().create(ApiService.class).xinrenPop(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getVipMemberInfo(Map<String, String> params, Observer<BaseResult<VipMemberInfoBean>> observer) {
        params.put("api","get_vip_member_info");
        // The ApiService method here is named get_vip_member_info, matching the api value rather
        // than this wrapper's camelCase name.
        Observable<BaseResult<VipMemberInfoBean>> observable = HttpHelp.getInstance().create(ApiService.class).get_vip_member_info(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getVipMemberVoucher(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","get_vip_member_voucher");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }


    /**
     * The observer receives a BaseResult whose payload is a List of VipTypeBean, not a single
     * bean.
     */
    public void buyVipTypes(Map<String, String> params, Observer<BaseResult<List<VipTypeBean>>> observer) {
        params.put("api","buy_vip_types");
        Observable<BaseResult<List<VipTypeBean>>> observable = HttpHelp.getInstance().create(ApiService.class).buyVipTypes(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Shares the PayBean result type with aliPay. The two differ only in api value: buy_vip_member
     * here and pay_gold there.
     */
    public void buyVipMember(Map<String, String> params, Observer<BaseResult<PayBean>> observer) {
        params.put("api","buy_vip_member");
        Observable<BaseResult<PayBean>> observable = HttpHelp.getInstance().create(ApiService.class).buyVipMember(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Returns HomeBtFlBean. indexGamelist near the end parses its list elements with the nested
     * class HomeBtFlBean.AllList, so a change to that class affects both calls.
     */
    public void indexPage(Map<String, String> params, Observer<BaseResult<HomeBtFlBean>> observer) {
        params.put("api","index_page");
        Observable<BaseResult<HomeBtFlBean>> observable = HttpHelp.getInstance().create(ApiService.class).indexPage(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Parses a single SearchHotBean, while gamelist below parses a list of SearchBean.
     */
    public void gameSBest(Map<String, String> params, Observer<BaseResult<SearchHotBean>> observer) {
        params.put("api","game_s_best");
        Observable<BaseResult<SearchHotBean>> observable = HttpHelp.getInstance().create(ApiService.class).gameSBest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * gamelist and gameList below both send the api value gamelist. They go through different
     * ApiService methods and parse the reply as SearchBean here and BtGameBean there, so the
     * caller picks the reply shape by which wrapper it calls.
     */
    public void gamelist(Map<String, String> params, Observer<BaseResult<List<SearchBean>>> observer) {
        params.put("api","gamelist");
        Observable<BaseResult<List<SearchBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gamelist(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Raw BaseResult like the mapRequest calls, but routed through its own kefuFeedback
     * declaration in ApiService.
     */
    public void kefuFeedback(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","kefu_feedback");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).kefuFeedback(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void kefuQuestionInfo(Map<String, String> params, Observer<BaseResult<KefuQuestionBean>> observer) {
        params.put("api","kefu_question_info");
        Observable<BaseResult<KefuQuestionBean>> observable = HttpHelp.getInstance().create(ApiService.class).kefuQuestionInfo(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Parses a single NewGameSfBean, while gameNewTop10 next parses a list of NewGameTopBean.
     */
    public void gameNewList(Map<String, String> params, Observer<BaseResult<NewGameSfBean>> observer) {
        params.put("api","game_new_list");
        Observable<BaseResult<NewGameSfBean>> observable = HttpHelp.getInstance().create(ApiService.class).gameNewList(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void gameNewTop10(Map<String, String> params, Observer<BaseResult<List<NewGameTopBean>>> observer) {
        params.put("api","game_new_top10");
        Observable<BaseResult<List<NewGameTopBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gameNewTop10(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void reserveGamelist(Map<String, String> params, Observer<BaseResult<List<NewGameYyBean>>> observer) {
        // The action sent is reserve_gamelist2, which does not follow the method name, so keep the
        // wrapper name and the api value apart when searching for either.
        params.put("api","reserve_gamelist2");
        Observable<BaseResult<List<NewGameYyBean>>> observable = HttpHelp.getInstance().create(ApiService.class).reserveGamelist(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends the same game_genre value as genre further down. This one uses the default instance
     * unsigned and parses GameGenreBean; genre uses TRADE_BASE_URL, signs and parses GenerBean.
     */
    public void gameGenre(Map<String, String> params, Observer<BaseResult<List<GameGenreBean>>> observer) {
        params.put("api","game_genre");
        Observable<BaseResult<List<GameGenreBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gameGenre(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void gameList(Map<String, String> params, Observer<BaseResult<List<BtGameBean>>> observer) {
        params.put("api","gamelist");
        Observable<BaseResult<List<BtGameBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gameList(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The observer receives a BaseResult whose payload is a List of ServerBean.
     */
    public void serverlist(Map<String, String> params, Observer<BaseResult<List<ServerBean>>> observer) {
        params.put("api","serverlist");
        Observable<BaseResult<List<ServerBean>>> observable = HttpHelp.getInstance().create(ApiService.class).serverlist(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * If a user is already logged in, createData still attaches that user's token and uid to this
     * login request.
     */
    public void login(Map<String, String> params, Observer<BaseResult<UserInfo>> observer) {
        params.put("api","login");
        Observable<BaseResult<UserInfo>> observable = HttpHelp.getInstance().create(ApiService.class).login(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getUserInfo(Map<String, String> params, Observer<BaseResult<UserCenter>> observer) {
        params.put("api","get_userinfo");
        Observable<BaseResult<UserCenter>> observable = HttpHelp.getInstance().create(ApiService.class).getUserInfo(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * mobileRegister and accountRegister both yield UserInfo, like login, and differ only in api
     * value and ApiService method.
     */
    public void mobileRegister(Map<String, String> params, Observer<BaseResult<UserInfo>> observer) {
        params.put("api","mobile_register");
        Observable<BaseResult<UserInfo>> observable = HttpHelp.getInstance().create(ApiService.class).mobileRegister(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void accountRegister(Map<String, String> params, Observer<BaseResult<UserInfo>> observer) {
        params.put("api","account_register");
        Observable<BaseResult<UserInfo>> observable = HttpHelp.getInstance().create(ApiService.class).accountRegister(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * getPwd goes through mapRequest, while modifyPwd next has its own ApiService declaration.
     */
    public void getPwd(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","get_pwd");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void modifyPwd(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","modify_pwd");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).modifyPwd(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void certAddV2(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","cert_add_v2");
        // Carried by the modifyPwd ApiService declaration. Only the api value cert_add_v2 set
        // above distinguishes this request from modifyPwd's.
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).modifyPwd(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void boundMobile(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","bound_mobile");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Parses a list of MyGameBean. gameFavoriteCancel next returns no payload through mapRequest.
     */
    public void userGame(Map<String, String> params, Observer<BaseResult<List<MyGameBean>>> observer) {
        params.put("api","user_game");
        Observable<BaseResult<List<MyGameBean>>> observable = HttpHelp.getInstance().create(ApiService.class).userGame(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void gameFavoriteCancel(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","game_favorite_cancel");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * userCard and couponRecord each parse a list, of MyCardBean and MyCouponBean respectively.
     */
    public void userCard(Map<String, String> params, Observer<BaseResult<List<MyCardBean>>> observer) {
        params.put("api","user_card");
        Observable<BaseResult<List<MyCardBean>>> observable = HttpHelp.getInstance().create(ApiService.class).userCard(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void couponRecord(Map<String, String> params, Observer<BaseResult<List<MyCouponBean>>> observer) {
        params.put("api","coupon_record");
        Observable<BaseResult<List<MyCouponBean>>> observable = HttpHelp.getInstance().create(ApiService.class).couponRecord(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The api value sent is pay_gold, which differs from the method name aliPay. The reply is
     * parsed as PayBean.
     */
    public void aliPay(Map<String, String> params, Observer<BaseResult<PayBean>> observer) {
        params.put("api","pay_gold");
        Observable<BaseResult<PayBean>> observable = HttpHelp.getInstance().create(ApiService.class).aliPay(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Parses a list of GoldRecordBean.
     */
    public void goldRecord(Map<String, String> params, Observer<BaseResult<List<GoldRecordBean>>> observer) {
        params.put("api","gold_record");
        Observable<BaseResult<List<GoldRecordBean>>> observable = HttpHelp.getInstance().create(ApiService.class).goldRecord(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * gameinfo parses one GameInfoBean; the api value and method name match here.
     */
    public void gameinfo(Map<String, String> params, Observer<BaseResult<GameInfoBean>> observer) {
        params.put("api","gameinfo");
        Observable<BaseResult<GameInfoBean>> observable = HttpHelp.getInstance().create(ApiService.class).gameinfo(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Sends coupon_list. game_coupon_list at the end of the class is a separate action with its
     * own GameCouponListBean result.
     */
    public void gameCoupon(Map<String, String> params, Observer<BaseResult<List<GameCouponBean>>> observer) {
        params.put("api","coupon_list");
        Observable<BaseResult<List<GameCouponBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gameCoupon(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void getCoupon(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","get_coupon");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The api value is getcard, without the underscore found in most other actions. The reply is
     * typed as GameCardGetSuccessBean, unlike getCoupon above, which returns a raw BaseResult.
     */
    public void getCard(Map<String, String> params, Observer<BaseResult<GameCardGetSuccessBean>> observer) {
        params.put("api","getcard");
        Observable<BaseResult<GameCardGetSuccessBean>> observable = HttpHelp.getInstance().create(ApiService.class).getCard(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Untyped reply through mapRequest, the same route as getCoupon and gameFavoriteCancel.
     */
    public void reserve(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","reserve");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The api value is gonggao_list; the reply is a list of NoticeBean.
     */
    public void gonggaoList(Map<String, String> params, Observer<BaseResult<List<NoticeBean>>> observer) {
        params.put("api","gonggao_list");
        Observable<BaseResult<List<NoticeBean>>> observable = HttpHelp.getInstance().create(ApiService.class).gonggaoList(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * First of the rebate calls (game list, server history, apply, apply record, apply info,
     * revoke). All use the default instance without signing.
     */
    public void rebateGamelist(Map<String, String> params, Observer<BaseResult<List<RebateGameBean>>> observer) {
        params.put("api","rebate_gamelist");
        Observable<BaseResult<List<RebateGameBean>>> observable = HttpHelp.getInstance().create(ApiService.class).rebateGamelist(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void rebateServerHistory(Map<String, String> params, Observer<BaseResult<List<RebateServerHisBean>>> observer) {
        params.put("api","rebate_server_history");
        Observable<BaseResult<List<RebateServerHisBean>>> observable = HttpHelp.getInstance().create(ApiService.class).rebateServerHistory(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Typed as RebateApplyBean. The revoke call below needs no payload and uses mapRequest.
     */
    public void rebateApply(Map<String, String> params, Observer<BaseResult<RebateApplyBean>> observer) {
        params.put("api","rebate_apply");
        Observable<BaseResult<RebateApplyBean>> observable = HttpHelp.getInstance().create(ApiService.class).rebateApply(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * RebateApplyRecordBean is imported from the base package, unlike the other result beans,
     * which come from the bean package.
     */
    public void rebateApplyRecord(Map<String, String> params, Observer<BaseResult<List<RebateApplyRecordBean>>> observer) {
        params.put("api","rebate_apply_record");
        Observable<BaseResult<List<RebateApplyRecordBean>>> observable = HttpHelp.getInstance().create(ApiService.class).rebateApplyRecord(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void rebateApplyInfo(Map<String, String> params, Observer<BaseResult<RebateApplyInfoBean>> observer) {
        params.put("api","rebate_apply_info");
        Observable<BaseResult<RebateApplyInfoBean>> observable = HttpHelp.getInstance().create(ApiService.class).rebateApplyInfo(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void rebateApplyRevoke(Map<String, String> params, Observer<BaseResult> observer) {
        params.put("api","rebate_apply_revoke");
        Observable<BaseResult> observable = HttpHelp.getInstance().create(ApiService.class).mapRequest(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Signed request to TRADE_BASE_URL with api value game_genre. It parses GenerBean, unlike
     * gameGenre, which parses GameGenreBean.
     */
    public void genre(Map<String, String> params, Observer<BaseResult<List<GenerBean>>> observer) {
        params.put("api","game_genre");
        Observable<BaseResult<List<GenerBean>>> observable = HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).genre(
                createData(params,true));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Third of the signed TRADE_BASE_URL calls, after marketInit and genre. The reply is a list of
     * CouponPlatBean.
     */
    public void selectCouponPlat(Map<String, String> params, Observer<BaseResult<List<CouponPlatBean>>> observer) {
        params.put("api","select_coupon_plat");
        Observable<BaseResult<List<CouponPlatBean>>> observable = HttpHelp.getInstance(HttpHelp.TRADE_BASE_URL).create(ApiService.class).selectCouponPlat(
                createData(params,true));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Parses a single GameContainerBean from the default instance, unsigned.
     */
    public void gameContainer(Map<String, String> params, Observer<BaseResult<GameContainerBean>> observer) {
        params.put("api","game_container");
        Observable<BaseResult<GameContainerBean>> observable = HttpHelp.getInstance().create(ApiService.class).gameContainer(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * The element type is the nested class HomeBtFlBean.AllList, whose outer class is indexPage's
     * result type.
     */
    public void indexGamelist(Map<String, String> params, Observer<BaseResult<List<HomeBtFlBean.AllList>>> observer) {
        params.put("api","index_gamelist");
        Observable<BaseResult<List<HomeBtFlBean.AllList>>> observable = HttpHelp.getInstance().create(ApiService.class).indexGamelist(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    /**
     * Method, api value and ApiService method all share the snake_case name game_coupon_list. This
     * action is distinct from coupon_list used by gameCoupon.
     */
    public void game_coupon_list(Map<String, String> params, Observer<BaseResult<List<GameCouponListBean>>> observer) {
        params.put("api","game_coupon_list");
        Observable<BaseResult<List<GameCouponListBean>>> observable = HttpHelp.getInstance().create(ApiService.class).game_coupon_list(
                createData(params));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }
}
