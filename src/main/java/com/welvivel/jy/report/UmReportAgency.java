/*
 * Maps reporting calls onto Umeng MobclickAgent events, sent with the application context from
 * BaseApplication. register and loginForPhone pack their arguments into named parameters under
 * fixed event IDs, startApp and purchase do nothing, and the two event overloads send whatever ID
 * the caller gives.
 */
package com.welvivel.jy.report;

import com.umeng.analytics.MobclickAgent;
import com.welvivel.jy.base.BaseApplication;

import java.util.LinkedHashMap;
import java.util.Map;

public class UmReportAgency extends AbsReportAgency {

    private static volatile UmReportAgency ourInstance;

    private UmReportAgency() {
    }

    public static UmReportAgency getInstance() {
        if (ourInstance == null) {
            synchronized (UmReportAgency.class) {
                if (ourInstance == null) {
                    ourInstance = new UmReportAgency();
                }
            }
        }
        return ourInstance;
    }

    @Override
    protected void startApp() {

    }

    @Override
    protected void register(String accountID, String userid, String tgid) {
        // LinkedHashMap keeps the keys in insertion order; each argument is stored under its own
        // parameter name, null values included.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("accountID", accountID);
        map.put("userid", userid);
        map.put("tgid", tgid);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "__register",map);
    }

    @Override
    protected void loginForPhone(String phone, String tgid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("tgid", tgid);
        // Example: loginForPhone(p, t) sends event "_phone_login" with {phone=p, tgid=t}, while
        // register sends "__register" with three keys instead.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_phone_login",map);
    }



    @Override
    protected void purchase(String tradeNo) {
    }


    /**
     * no params
     *
     * @param eventID eventId
     */
    public void event(String eventID) {
        // Sends the ID with no parameter map; UMEvent.onEvent routes here.
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventID);
    }

    /**
     * params
     *
     * @param eventID eventId
     * @param params  params
     */
    public void event(String eventID, Map<String, String> params) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventID, params);
    }
}
