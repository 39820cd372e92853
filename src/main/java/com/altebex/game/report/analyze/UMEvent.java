/*
 * Static helpers and event-id constants for analytics. Where a helper needs attributes, it builds
 * a fresh single-entry map and hands it, with an id from the nested classes, to the UmReportAgency
 * singleton. The nested classes only hold strings grouped by app area. The helpers here use
 * GamePage and MainPage ids, and any id can also go through onEvent without attributes. Changing a
 * string changes the reported id, so counts under the old id stop growing.
 */
package com.altebex.game.report.analyze;

import com.altebex.game.report.UmReportAgency;

import java.util.HashMap;
import java.util.Map;

public class UMEvent {
    /**
     * Sends the id as given with no attributes, which is the path for ids such as those in
     * TaskPage or ToUserPage.
     */
    public static void onEvent(String event) {
        UmReportAgency.getInstance().event(event);
    }

    /**
     * The int becomes a string because the attribute map is String to String; gameId 42 is sent as
     * game_id = "42" under UM_GAME.
     */
    public static void onEventGame(int gameId) {
        Map<String, String> value = new HashMap<>();
        value.put("game_id", String.valueOf(gameId));
        UmReportAgency.getInstance().event(GamePage.UM_GAME, value);
    }

    /**
     * Sends the caller's page string under the key page with UM_GAME_DOWNLOAD; a null page goes
     * into the map as null.
     */
    public static void onDownLoad(String page) {
        Map<String, String> value = new HashMap<>();
        value.put("page", page);
        UmReportAgency.getInstance().event(GamePage.UM_GAME_DOWNLOAD, value);
    }

    /**
     * Same shape as onDownLoad, but reported as UM_GAME_VIDEO_START.
     */
    public static void onVideoStart(String page) {
        Map<String, String> value = new HashMap<>();
        value.put("page", page);
        UmReportAgency.getInstance().event(GamePage.UM_GAME_VIDEO_START, value);
    }

    /**
     * Records a custom tab press: page 3 is sent as page = "3" under UM_MAIN_PAGE_CUSTOM. That one
     * id is shared by all custom tabs, so tabs are told apart only by the attribute.
     */
    public static void onPagePress(int page) {
        Map<String, String> value = new HashMap<>();
        value.put("page", String.valueOf(page));
        UmReportAgency.getInstance().event(MainPage.UM_MAIN_PAGE_CUSTOM, value);
    }

    public static void storeId() {
    }


    /**********************************主页 发现 统计***************************************************/
    public static class GamePage {
        //主页
        public static String UM_GAME = "gamexqy";//游戏点击统计
        /**
         * All GamePage ids start with the gamexqy prefix and an underscore, except UM_GAME, which
         * is the bare prefix.
         */
        public static String UM_GAME_MORE = "gamexqy_more";

        //详情页面一级
        public static String UM_GAME_PAGE1_BT = "gamexqy_bt";
        public static String UM_GAME_PAGE1_REBETE = "gamexqy_fl";

        //详情页面二级
        public static String UM_GAME_NEW_SERVER = "gamexqy_kaifu";
        public static String UM_GAME_NEW_DISCOUNT = "gamexqy_zk";
        public static String UM_GAME_NEW_TRYPLAY = "gamexqy_shiwan";
        public static String UM_GAME_NEW_REBETE = "gamexqy_fanli";
        public static String UM_GAME_MORE_GAME = "gamexqy_tuijian";

        //详情页面三级
        public static String UM_GAME_PAGE2 = "gamexqy_huodong";

        public static String UM_GAME_PAGE3 = "gamexqy_yxquan";

        public static String UM_GAME_PAGE3_TOP_ENTER = "gamexqy_wenda";
        public static String UM_GAME_LIKE = "gamexqy_xihuan";
        public static String UM_GAME_PEPOLE = "gamexqy_wanguo";
        public static String UM_GAME_COMMENT_SUBMIT = "gamexqy_dpok";
        public static String UM_GAME_COMMENT_DESTORY = "gamexqy_dpno";

        public static String UM_GAME_PAGE4 = "gamexqy_jiaoyi";
        public static String UM_GAME_TICKET = "gamexqy_quan";
        public static String UM_GAME_CARD = "gamexqy_gift";
        public static String UM_GAME_DOWNLOAD_MANAGER = "gamexqy_xzguanli";
        public static String UM_GAME_COMMENT = "gamexqy_dp";

        //点击下载
        public static String UM_GAME_DOWNLOAD = "gamexqy_xiazai";
        /**
         * This id and UM_GAME_DOWNLOAD are sent by the helpers above, which add the page
         * attribute.
         */
        public static String UM_GAME_VIDEO_START = "gamexqy_ship";
    }

    /**********************************赚钱中心统计***************************************************/
    public static class TaskPage {
        //主页
        public static String UM_TASK = "zhuanqian";

        //子分类
        public static String UM_TASK_CHAGE1 = "zhuanqian_cz";
        /**
         * UM_TASK_CHAGE1 and UM_TASK_CHAGE100 differ only by the trailing number, so they are
         * counted as separate events.
         */
        public static String UM_TASK_CHAGE100 = "zhuanqian_cz100";
        public static String UM_TASK_SHARE = "zhuanqian_yaoqing";


        //下面是子分类的分类二级页面标记
        public static String UM_TASK_CENTER1 = "zhuanqian_shangcheng";
        public static String UM_TASK_CENTER2 = "zhuanqian_zhuanpan";
        public static String UM_TASK_CENTER3 = "zhuanqian_dengji";

        //子分类
        public static String UM_TASK_POINT_RULE = "zhuanqian_qiandaogz";
        public static String UM_TASK_POINT_DETAIL = "zhuanqian_jfmingxi";

        //子分类
        public static String UM_TASK_QA = "zhuanqian_wenda";
        public static String UM_TASK_INFO = "zhuanqian_wy";
        public static String UM_TASK_SIGN = "zhuanqian_qiandao";
        public static String UM_TASK_TRYPLAY = "zhuanqian_shiwan";
        public static String UM_TASK_COMMENT = "zhuanqian_dp";

        //子分类
        public static String UM_TASK_NEW = "zhuanqian_xinshou";
    }


    /**********************************主页 5个tab 统计***************************************************/
    public static class MainPage {
        //主页
        public static String UM_MAIN = "shouye";
        /**
         * The tab ids carry no shared prefix, unlike the sub-ids below, which start with wo_,
         * shouye_, huli_, x_ or tf_.
         */
        public static String UM_MAIN_TRADE = "jiaoyi";
        public static String UM_MAIN_GAME_CENTER = "youxidating";
        public static String UM_MAIN_MY = "wo";

        public static String UM_MAIN_SP = "huli";
        public static String UM_MAIN_SP1 = "huli_1";
        public static String UM_MAIN_SP2 = "huli_2";

        public static String UM_MAIN_DIALOG = "x";
        /**
         * The numbered dialog ids all start with x_, extending UM_MAIN_DIALOG above; the number in
         * the field name is only an order and does not appear in the string.
         */
        public static String UM_MAIN_DIALOG_1 = "x_fanli";
        public static String UM_MAIN_DIALOG_2 = "x_zhuanqian";
        public static String UM_MAIN_DIALOG_3 = "x_gonggao";
        public static String UM_MAIN_DIALOG_4 = "x_yaoqing";
        public static String UM_MAIN_DIALOG_5 = "x_gonglve";
        public static String UM_MAIN_DIALOG_6 = "x_youxidating";
        public static String UM_MAIN_DIALOG_7 = "x_huishou";
        public static String UM_MAIN_DIALOG_8 = "x_kefu";


        public static String UM_MAIN_MY_PAGE2 = "wo_zhuye";
        public static String UM_MAIN_MY_CARD = "wo_gg";
        public static String UM_MAIN_MY_VIP = "wo_VIP";
        public static String UM_MAIN_MY_MONEY = "wo_chongzhi";
        public static String UM_MAIN_MY_NEW_GAME = "wo_yuyue";
        public static String UM_MAIN_MY_POINT = "wo_zhuanqian";
        public static String UM_MAIN_MY_TICKET = "wo_quan";
        public static String UM_MAIN_MY_REBETE = "wo_fanli";
        public static String UM_MAIN_MY_RANK = "wo_paihang";

        /**
         * Differs from UM_MAIN_MY_POINT only by the trailing 2, so the two are counted separately.
         */
        public static String UM_MAIN_MY_TASK = "wo_zhuanqian2";
        public static String UM_MAIN_MY_ANLI = "wo_anli";
        public static String UM_MAIN_MY_SETTING = "wo_shezhi";

        public static String UM_MAIN_MY_MESSAGE = "wo_xiaoxi";
        public static String UM_MAIN_MY_KEFU = "wo_kefu";


        public static String UM_MAIN_SEARCH = "shouye_ss";
        public static String UM_MAIN_DOWNLOAD = "shouye_xzguanli";


        //游戏大厅筛选
        public static String UM_MAIN_PAGE_0 = "shouye_tf";
        /**
         * Item ids for page 0 use tf_, the suffix of UM_MAIN_PAGE_0's string, rather than the
         * shouye_ prefix the page id itself carries.
         */
        public static String UM_MAIN_PAGE_0_ITEM1 = "tf_A";
        public static String UM_MAIN_PAGE_0_ITEM2 = "tf_B";
        public static String UM_MAIN_PAGE_0_ITEM3 = "tf_C";
        public static String UM_MAIN_PAGE_0_ITEM4 = "tf_D";

        public static String UM_PAGE0_HOT = "tf_lb_hot";
        public static String UM_PAGE0_NEW = "tf_lb_new";

        public static String UM_MAIN_PAGE_1 = "shouye_tuijian";
        public static String UM_MAIN_PAGE_1_ITEM1 = "shouye_A";
        public static String UM_MAIN_PAGE_1_ITEM2 = "shouye_B";
        public static String UM_MAIN_PAGE_1_ITEM3 = "shouye_C";
        public static String UM_MAIN_PAGE_1_ITEM4 = "shouye_D";

        public static String UM_MAIN_PAGE_2 = "shouye_xinyou";
        /**
         * Page 2 items double the letter (shouye_AA) so they stay apart from page 1's shouye_A
         * through shouye_D.
         */
        public static String UM_MAIN_PAGE_2_ITEM1 = "shouye_AA";
        public static String UM_MAIN_PAGE_2_ITEM2 = "shouye_BB";
        public static String UM_MAIN_PAGE_2_ITEM3 = "shouye_CC";
        public static String UM_MAIN_PAGE_2_ITEM4 = "shouye_DD";

        //用于自定义tab 统计
        public static String UM_MAIN_PAGE_CUSTOM = "shouye_diy";
    }


    /**********************************用户 登录 注册 统计***************************************************/
    public static class ToUserPage {
        // 3个页面不停去回切换（用户登录->手机验证码登录->用户注册
        public static String UM_TO_USER = "to_user";

        // 用户登录
        public static String UM_LOGIN_ACTION = "userlogin_login";//点击登录
        /**
         * Each screen's ids start with a screen prefix: userlogin_, phlogin_, phregister_ or
         * usregister_.
         */
        public static String UM_LOGIN_CODE = "userlogin_phlogin";//手机验证码登录
        public static String UM_LOGIN_G0_REGISTER = "userlogin_register";//立即注册
        public static String UM_LOGIN_FORGET = "userlogin_wangjimm";//忘记密码
        public static String UM_LOGIN_CLOSE = "userlogin_guanbi";//关闭

        // 手机验证码登录
        public static String UM_LOGIN_CODE_GET = "phlogin_huoquyzm";//获取验证码
        public static String UM_LOGIN_CODE_ACTION = "phlogin_login";//点击登录
        public static String UM_LOGIN_CODE_G0_REGISTER = "phlogin_register";//立即注册
        public static String UM_LOGIN_CODE_BACK = "phlogin_userlogin";//用户登录（返回）
        /**
         * Holds the userlogin_guanbi string, the same as UM_LOGIN_CLOSE, so closes from both
         * screens arrive as one event.
         */
        public static String UM_LOGIN_CODE_CLOSE = "userlogin_guanbi";//关闭

        // 手机注册
        public static String UM_LOGIN_MOBILE_GET = "phregister_huoquyzm";//获取验证码
        public static String UM_LOGIN_MOBILE_ACTION = "phregister_register";//点击注册
        public static String UM_LOGIN_MOBILE_G0_LOGIN = "phregister_login";//马上登录
        public static String UM_LOGIN_MOBILE_USER = "phregister_usregister";//用户注册
        public static String UM_LOGIN_MOBILE_CLOSE = "phregister_fanhu";//返回

        // 用户注册页
        public static String UM_LOGIN_USER_ACTION = "usregister_register";//点击注册
        public static String UM_LOGIN_USER_G0_LOGIN = "usregister_login";//马上登录
        public static String UM_LOGIN_USER_BACK = "usregister_phregister";//手机注册（返回）
        public static String UM_LOGIN_USER_CLOSE = "usregister_fanhui";//关闭
    }



}
