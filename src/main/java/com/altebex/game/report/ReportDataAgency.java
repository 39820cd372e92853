/*
 * Lazily created singleton that forwards each report call, in list order, to every agency in
 * reportAgencyList. The constructor fills the list once, and here it holds only UmReportAgency, so
 * startApp and purchase reach its empty implementations. An exception from one agency stops the
 * calls to the agencies after it.
 */
package com.altebex.game.report;

import java.util.ArrayList;
import java.util.List;

public class ReportDataAgency extends AbsReportAgency {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile ReportDataAgency ourInstance;
    private List<AbsReportAgency> reportAgencyList = new ArrayList<>();

    private ReportDataAgency() {
        reportAgencyList.add(UmReportAgency.getInstance());
    }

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


    /**
     * These public overrides widen the protected abstract methods, so code outside the package can
     * call the fan-out.
     */
    @Override
    public void startApp() {
        if (reportAgencyList != null && !reportAgencyList.isEmpty()) {
            for (AbsReportAgency absReportAgency : reportAgencyList) {
                absReportAgency.startApp();
            }
        }
    }

    @Override
    public void register(String accountId, String userId, String tgid) {
        if (reportAgencyList != null && !reportAgencyList.isEmpty()) {
            for (AbsReportAgency absReportAgency : reportAgencyList) {
                absReportAgency.register(accountId, userId, tgid);
            }
        }
    }

    @Override
    public void loginForPhone(String phone, String tgid) {
        if (reportAgencyList != null && !reportAgencyList.isEmpty()) {
            for (AbsReportAgency absReportAgency : reportAgencyList) {
                absReportAgency.loginForPhone(phone, tgid);
            }
        }
    }

    @Override
    public void purchase(String sku) {
        if (reportAgencyList != null && !reportAgencyList.isEmpty()) {
            for (AbsReportAgency absReportAgency : reportAgencyList) {
                absReportAgency.purchase(sku);
            }
        }
    }
}
