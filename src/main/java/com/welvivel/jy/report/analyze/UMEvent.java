/*
 * Sends Umeng analytics events straight through UmReportAgency's singleton, not through
 * ReportDataAgency's list of reporters. onEvent sends any event ID with no parameters, and the
 * other four static helpers each put their one argument into a new single-key map and send it
 * under a fixed ID. The nested MainPage, GamePage, TaskPage and ToUserPage classes only hold
 * event-ID strings grouped by screen. These fields are public, static and not final, and every
 * helper reads its ID at call time, so any assignment to one changes what later calls report for
 * the rest of the process.
 */
package com.welvivel.jy.report.analyze;

import com.welvivel.jy.report.UmReportAgency;

import java.util.HashMap;
import java.util.Map;

/**
 * No helper here uses a TaskPage or ToUserPage constant; a caller has to pass those to onEvent or
 * UmReportAgency.event itself. In ToUserPage, UM_LOGIN_CLOSE and UM_LOGIN_CODE_CLOSE hold the same
 * string, so events sent with either field fall under a single ID, and editing one of the two
 * splits them.
 */
public class UMEvent {

    /**
     * 固定无参数事件
     *
     * @param eventId 事件id
     */
    public static void onEvent(String eventId) {
        // Any event-ID string is accepted, the nested constants included, and it is sent without
        // parameters.
        UmReportAgency.getInstance().event(eventId);
    }

    /**
     * 游戏详情
     */
    public static void onEventGame(int gameID) {
        // HashMap gives no key order; each helper below builds a new single-entry map per call.
        Map<String, String> map = new HashMap<>();
        // Example: gameID 1024 becomes {game_id="1024"}; zero or negative IDs are not rejected and
        // are sent as their text, such as "0".
        map.put("game_id", String.valueOf(gameID));
        // The ID comes from GamePage, not MainPage, and is read when the call runs, so a changed
        // UM_GAME value applies from the next call on.
        UmReportAgency.getInstance().event(GamePage.UM_GAME, map);
    }


    /**
     * 下载
     *
     * @param page pagename
     */
    public static void onDownLoad(String page) {
        // Each call allocates its own map, so no map is shared between events or threads.
        Map<String, String> map = new HashMap<>();
        // page is stored as given, null included; onVideoStart below uses the same "page" key with
        // a different event ID.
        map.put("page", page);
        // Reported under GamePage.UM_GAME_DOWNLOAD; the page value is whatever name the caller
        // passes, with no check for null or empty text.
        UmReportAgency.getInstance().event(GamePage.UM_GAME_DOWNLOAD, map);
    }

    /**
     * video ship
     *
     * @param page pagename
     */
    public static void onVideoStart(String page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page);
        // Same map shape as onDownLoad, so the two events differ only by their event ID.
        UmReportAgency.getInstance().event(GamePage.UM_GAME_VIDEO_START, map);
    }

    /**
     * 主页面点击事件
     *
     * @param tab page
     */
    public static void onPagePress(int tab) {
        Map<String, String> map = new HashMap<>();
        // The tab index is sent as decimal text: tab 3 gives {page="3"}; no range check is made,
        // so any int, negatives included, is sent.
        map.put("page", String.valueOf(tab));
        // Unlike the other map-building helpers, this one reads its ID from MainPage rather than
        // GamePage.
        UmReportAgency.getInstance().event(MainPage.UM_MAIN_PAGE_CUSTOM, map);
    }

    public static void storeId() {
    }


    /**
     * 主页
     */
    public static class MainPage {
        /**
         * 主页
         */
        public static String UM_MAIN = "shouye";
        /**
         * 交易
         */
        public static String UM_MAIN_TRADE = "jiaoyi";
        /**
         * 福利
         */
        public static String UM_MAIN_SP = "huli";
        /**
         * 福利 [所有游戏 0] 专属福利 1] 新开账号好礼一次领
         */
        public static String UM_MAIN_SP1 = "huli_1";

        /**
         * No note of its own; its value is UM_MAIN_SP's value with a numeric suffix, like
         * UM_MAIN_SP1 above it.
         */
        public static String UM_MAIN_SP2 = "huli_2";

        /**
         * 头两版
         * A、游戏活动（热卖-游戏ID）
         * B、游戏活动（热门游戏-游戏ID）
         * C、游戏活动（更多新游-游戏ID）
         * D、游戏活动（精选礼包-礼包ID）
         */
        public static String UM_MAIN_PAGE_0 = "shouye_tf";
        /**
         * Item IDs A to D are written out in full rather than built from UM_MAIN_PAGE_0, so
         * changing the group value leaves them unchanged.
         */
        public static String UM_MAIN_PAGE_0_ITEM1 = "tf_A";
        public static String UM_MAIN_PAGE_0_ITEM2 = "tf_B";
        public static String UM_MAIN_PAGE_0_ITEM3 = "tf_C";
        public static String UM_MAIN_PAGE_0_ITEM4 = "tf_D";
        /**
         * 首页-首页推荐(6版)
         */
        public static String UM_MAIN_PAGE_1 = "shouye_tuijian";
        /**
         * Same layout as the group above: four items, each a separate literal, with single letters
         * after the prefix.
         */
        public static String UM_MAIN_PAGE_1_ITEM1 = "shouye_A";
        public static String UM_MAIN_PAGE_1_ITEM2 = "shouye_B";
        public static String UM_MAIN_PAGE_1_ITEM3 = "shouye_C";
        public static String UM_MAIN_PAGE_1_ITEM4 = "shouye_D";
        /**
         * 首页-近期新游(4版)
         */
        public static String UM_MAIN_PAGE_2 = "shouye_xinyou";
        /**
         * Doubled letters make these IDs differ from the UM_MAIN_PAGE_1 items, which use the same
         * prefix with single letters.
         */
        public static String UM_MAIN_PAGE_2_ITEM1 = "shouye_AA";
        public static String UM_MAIN_PAGE_2_ITEM2 = "shouye_BB";
        public static String UM_MAIN_PAGE_2_ITEM3 = "shouye_CC";
        public static String UM_MAIN_PAGE_2_ITEM4 = "shouye_DD";

        /**
         * shouye_diy （tab位置 [tab位置是把头版算在tab里]）
         */
        public static String UM_MAIN_PAGE_CUSTOM = "shouye_diy";
        /**
         * 首页-游戏搜索(输入搜索)
         */
        public static String UM_MAIN_SEARCH = "shouye_ss";
        /**
         * 首页-新服礼包
         */
        public static String UM_PAGE0_NEW = "tf_lb_new";
        /**
         * 首页-热门推荐
         */
        public static String UM_PAGE0_HOT = "tf_lb_hot";

        /**
         * 首页-下载管理
         */
        public static String UM_MAIN_DOWNLOAD = "shouye_xzguanli";

        /**
         * 个人主页
         */
        public static String UM_MAIN_MY = "wo";
        /**
         * 个人主页-消息(点击）
         */
        public static String UM_MAIN_MY_MESSAGE = "wo_xiaoxi";
        /**
         * 个人主页-卡券(点击）
         */
        public static String UM_MAIN_MY_CARD = "wo_gg";
        /**
         * 个人主页-我的游戏(点击）
         */
        public static String UM_MAIN_MY_PAGE2 = "wo_zhuye";
        /**
         * 个人主页-我的充值(点击）
         */
        public static String UM_MAIN_MY_MONEY = "wo_chongzhi";
        /**
         * 个人主页-我的任务(点击）
         */
        public static String UM_MAIN_MY_TASK = "wo_zhuanqian2";
        /**
         * 个人主页-VIP(点击）
         */
        public static String UM_MAIN_MY_VIP = "wo_VIP";
        /**
         * 个人主页-准时开测(点击）
         */
        public static String UM_MAIN_MY_NEW_GAME = "wo_yuyue";

        /**
         * 个人主页-我的积分(点击）
         */
        public static String UM_MAIN_MY_POINT = "wo_zhuanqian";

        /**
         * 个人主页-点券卡券(点击）
         */
        public static String UM_MAIN_MY_TICKET = "wo_quan";

        /**
         * 个人主页-我的返利(点击）
         */
        public static String UM_MAIN_MY_REBETE = "wo_fanli";
        /**
         * 个人主页-我的安利(点击）
         */
        public static String UM_MAIN_MY_ANLI = "wo_anli";
        /**
         * 个人主页-客服(点击）
         */
        public static String UM_MAIN_MY_KEFU = "wo_kefu";
        /**
         * 个人主页-我的排行(点击）
         */
        public static String UM_MAIN_MY_RANK = "wo_paihang";
        /**
         * 个人主页-我的设置(点击）
         */
        public static String UM_MAIN_MY_SETTING = "wo_shezhi";

        /**
         * 互动-游戏大厅
         */
        public static String UM_MAIN_GAME_CENTER = "youxidating";

        /**
         * 首页 红包弹框统计
         */
        public static String UM_MAIN_DIALOG = "x";
        /**
         * The eight dialog items repeat UM_MAIN_DIALOG's value plus an underscore as a literal
         * prefix; they are independent strings, so renaming UM_MAIN_DIALOG changes none of them.
         */
        public static String UM_MAIN_DIALOG_1 = "x_fanli";
        public static String UM_MAIN_DIALOG_2 = "x_zhuanqian";
        public static String UM_MAIN_DIALOG_3 = "x_gonggao";
        public static String UM_MAIN_DIALOG_4 = "x_yaoqing";
        public static String UM_MAIN_DIALOG_5 = "x_gonglve";
        public static String UM_MAIN_DIALOG_6 = "x_youxidating";
        public static String UM_MAIN_DIALOG_7 = "x_huishou";
        public static String UM_MAIN_DIALOG_8 = "x_kefu";

    }

    /**
     * 游戏详情
     */
    public static class GamePage {

        /**
         * 游戏详情
         */
        public static String UM_GAME = "gamexqy";
        /**
         * gamexqy_xiazai
         */
        public static String UM_GAME_DOWNLOAD = "gamexqy_xiazai";

        /**
         * 下载管理
         * 首页-下载管理(点击)/游戏详情-下载管理
         */
        public static String UM_GAME_DOWNLOAD_MANAGER = "gamexqy_xzguanli";

        /**
         * 游戏分享-万果
         */
        public static String UM_GAME_PEPOLE = "gamexqy_wanguo";


        /**
         * 游戏详情打开-视频播放
         */
        public static String UM_GAME_VIDEO_START = "gamexqy_ship";


        /**
         * 游戏详情-返利
         */
        public static String UM_GAME_PAGE1_REBETE = "gamexqy_fl";

        /**
         * 游戏详情-bt
         */
        public static String UM_GAME_PAGE1_BT = "gamexqy_bt";

        /**
         * 游戏详情-活动
         */
        public static String UM_GAME_PAGE2 = "gamexqy_huodong";

        /**
         * 游戏详情-游戏圈
         */
        public static String UM_GAME_PAGE3 = "gamexqy_yxquan";

        /***
         * 打开问答
         */
        public static String UM_GAME_PAGE3_TOP_ENTER = "gamexqy_wenda";

        /**
         * 游戏详情-交易
         */
        public static String UM_GAME_PAGE4 = "gamexqy_jiaoyi";


        /**
         * gamexqy_shiwan
         * 新游-试玩
         */
        public static String UM_GAME_NEW_TRYPLAY = "gamexqy_shiwan";
        /**
         * gamexqy_kaifu
         * 新游-开服
         */
        public static String UM_GAME_NEW_SERVER = "gamexqy_kaifu";
        /**
         * gamexqy_fanli
         * 新游-返利
         */
        public static String UM_GAME_NEW_REBETE = "gamexqy_fanli";
        /**
         * gamexqy_zk
         * 新游-折扣
         */
        public static String UM_GAME_NEW_DISCOUNT = "gamexqy_zk";

        /**
         * 看礼包
         */
        public static String UM_GAME_CARD = "gamexqy_gift";

        /**
         * 评论
         */
        public static String UM_GAME_COMMENT = "gamexqy_dp";

        /**
         * A separate ID from UM_GAME_COMMENT, whose value it extends with a suffix; sending one
         * never counts toward the other.
         */
        public static String UM_GAME_COMMENT_SUBMIT = "gamexqy_dpok";

        /**
         * Same base as UM_GAME_COMMENT_SUBMIT with a different suffix, so the two actions report
         * under distinct IDs.
         */
        public static String UM_GAME_COMMENT_DESTORY = "gamexqy_dpno";


        /**
         * 收藏
         */
        public static String UM_GAME_LIKE = "gamexqy_xihuan";

        /**
         * 更多
         */
        public static String UM_GAME_MORE = "gamexqy_more";

        /**
         * 推荐游戏
         */
        public static String UM_GAME_MORE_GAME = "gamexqy_tuijian";

        /**
         * 领取点券
         */
        public static String UM_GAME_TICKET = "gamexqy_quan";
    }

    /**
     * 兑换赚钱页面
     */
    public static class TaskPage {

        /**
         * 老版本赚钱主页
         */
        public static String UM_TASK = "zhuanqian";
        /**
         * 新手任务 （点击）
         */
        public static String UM_TASK_NEW = "zhuanqian_xinshou";
        /**
         * 签到 （点击）
         */
        public static String UM_TASK_SIGN = "zhuanqian_qiandao";
        /**
         * 邀请 （点击）
         */
        public static String UM_TASK_SHARE = "zhuanqian_yaoqing";
        /**
         * 问答 （点击）
         */
        public static String UM_TASK_QA = "zhuanqian_wenda";
        /**
         * 游戏试玩 （点击）
         */
        public static String UM_TASK_TRYPLAY = "zhuanqian_shiwan";
        /**
         * 游戏评论 （点击）
         */
        public static String UM_TASK_COMMENT = "zhuanqian_dp";
        /**
         * 游戏完成信息 （点击）
         */
        public static String UM_TASK_INFO = "zhuanqian_wy";
        /**
         * 中心-充值（全额） （点击）
         */
        public static String UM_TASK_CHAGE100 = "zhuanqian_cz100";
        /**
         * 中心-充值 （点击）
         */
        public static String UM_TASK_CHAGE1 = "zhuanqian_cz";
        /**
         * 中心-商城 （点击）
         */
        public static String UM_TASK_CENTER1 = "zhuanqian_shangcheng";
        /**
         * 中心-转盘 （点击）
         */
        public static String UM_TASK_CENTER2 = "zhuanqian_zhuanpan";
        /**
         * 中心-等级 （点击）
         */
        public static String UM_TASK_CENTER3 = "zhuanqian_dengji";
        /**
         * 中心-积分明细 （点击）
         */
        public static String UM_TASK_POINT_DETAIL = "zhuanqian_jfmingxi";
        /**
         * 每日签到-签到规则
         */
        public static String UM_TASK_POINT_RULE = "zhuanqian_qiandaogz";
    }

    /**
     * 登录注册模块
     */
    public static class ToUserPage {
        /**
         * 主页到用户页面
         */
        public static String UM_TO_USER = "to_user";
        /**
         * 登入页关闭
         */
        public static String UM_LOGIN_CLOSE = "userlogin_guanbi";
        /**
         * 第三方登录按钮
         */
        public static String UM_LOGIN_CODE = "userlogin_phlogin";
        /**
         * 第三方 关闭
         */
        public static String UM_LOGIN_CODE_CLOSE = "userlogin_guanbi";
        /**
         * 第三方 返回
         */
        public static String UM_LOGIN_CODE_BACK = "phlogin_userlogin";
        /**
         * 第三方 获取验证码
         */
        public static String UM_LOGIN_CODE_GET = "phlogin_huoquyzm";
        /**
         * 第三方 登录
         */
        public static String UM_LOGIN_CODE_ACTION = "phlogin_login";
        /**
         * 第三方 前往注册
         */
        public static String UM_LOGIN_CODE_G0_REGISTER = "phlogin_register";
        /**
         * 登入 切换注册按钮
         */
        public static String UM_LOGIN_G0_REGISTER = "userlogin_register";
        /**
         * 登入 前往用户名登入
         */
        public static String UM_LOGIN_MOBILE_USER = "phregister_usregister";
        /**
         * 登入 登录
         */
        public static String UM_LOGIN_ACTION = "userlogin_login";
        /**
         * 登入 忘记密码
         */
        public static String UM_LOGIN_FORGET = "userlogin_wangjimm";

        /**
         * 整个手机注册 关闭
         */
        public static String UM_LOGIN_MOBILE_CLOSE = "phregister_fanhu";
        /**
         * 手机注册 切换用户名登入按钮
         */
        public static String UM_LOGIN_MOBILE_G0_LOGIN = "phregister_login";
        /**
         * 手机注册 获取验证码
         */
        public static String UM_LOGIN_MOBILE_GET = "phregister_huoquyzm";
        /**
         * 手机注册 注册
         */
        public static String UM_LOGIN_MOBILE_ACTION = "phregister_register";
        /**
         * 整个用户注册 关闭
         */
        public static String UM_LOGIN_USER_CLOSE = "usregister_fanhui";
        /**
         * 用户注册 前往切换手机登入
         */
        public static String UM_LOGIN_USER_BACK = "usregister_phregister";
        /**
         * 用户注册 前往登入
         */
        public static String UM_LOGIN_USER_G0_LOGIN = "usregister_login";
        /**
         * 用户注册 注册
         */
        public static String UM_LOGIN_USER_ACTION = "usregister_register";

    }

}
