/*
 * Singleton reporter that sends register and phone-login events through MobclickAgent, using the
 * application from BaseApplication.getInstance() as context; startApp and purchase send nothing.
 * The two event overloads let UMEvent send any event id, with or without attributes.
 */
package com.altebex.game.report;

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
    protected void register(String accountId, String userId, String tgid) {
        // LinkedHashMap keeps the attributes in insertion order; null arguments go into the map as
        // null values.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("accountID", accountId);
        map.put("userid", userId);
        map.put("tgid", tgid);
        MobclickAgent.onEvent(BaseApplication.getInstance(), "__register", map);
    }

    @Override
    protected void loginForPhone(String phone, String tgid) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("phone", phone);
        map.put("tgid", tgid);
        // The event ids are fixed strings, so renaming one starts counting under a new id.
        MobclickAgent.onEvent(BaseApplication.getInstance(), "_phone_login", map);
    }

    @Override
    protected void startApp() {

    }

    @Override
    protected void purchase(String sku) {

    }

    public void event(String eventId, Map<String, String> values) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventId, values);
    }
    public void event(String eventId) {
        MobclickAgent.onEvent(BaseApplication.getInstance(), eventId);
    }

}
