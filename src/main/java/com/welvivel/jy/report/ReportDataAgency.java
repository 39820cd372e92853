/*
 * Fans each reporting call out to every reporter in a list held by a lazily created singleton.
 * Callers get the instance with getInstance and then call startApp, register, loginForPhone or
 * purchase; each call is forwarded in list order with the same arguments.
 */
package com.welvivel.jy.report;

import java.util.ArrayList;
import java.util.List;

public class ReportDataAgency extends AbsReportAgency {

    private static volatile ReportDataAgency ourInstance;

    /**
     * Filled once in the constructor with UmReportAgency as its only entry, so every forwarded
     * call reaches just that reporter.
     */
    private List<AbsReportAgency> reportAgencyList = new ArrayList<>();

    private ReportDataAgency() {
        //代理添加
        reportAgencyList.add(UmReportAgency.getInstance());
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads that both saw null
     * from each creating one.
     */
    public static ReportDataAgency getInstance() {
        if (ourInstance == null) {
            synchronized (ReportDataAgency.class) {
                if (ourInstance == null) {
                    ourInstance = new ReportDataAgency();
                }
            }
        }
        return ourInstance;
    }


    @Override
    public void startApp() {
        if (reportAgencyList == null || reportAgencyList.isEmpty()) return;
        for (AbsReportAgency agency : reportAgencyList) {
            agency.startApp();
        }
    }

    @Override
    public void register(String accountID, String userid, String tgid) {
        if (reportAgencyList == null || reportAgencyList.isEmpty()) return;
        for (AbsReportAgency agency : reportAgencyList) {
            agency.register(accountID, userid, tgid);
        }
    }

    @Override
    public void loginForPhone(String phone, String tgid) {
        if (reportAgencyList == null || reportAgencyList.isEmpty()) return;
        for (AbsReportAgency agency : reportAgencyList) {
            agency.loginForPhone(phone, tgid);
        }
    }

    @Override
    public void purchase(String tradeNo) {
        if (reportAgencyList == null || reportAgencyList.isEmpty()) return;
        for (AbsReportAgency agency : reportAgencyList) {
            agency.purchase(tradeNo);
        }
    }


}
