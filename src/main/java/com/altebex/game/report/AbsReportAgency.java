/*
 * Base for analytics reporters: subclasses implement four report events. log does nothing by
 * default, and isFinishInit is static, so all subclasses share it.
 */
package com.altebex.game.report;

public abstract class AbsReportAgency {

    protected static boolean isFinishInit;

    protected abstract void register(String accountId, String userId, String tgid);

    protected abstract void loginForPhone(String phone, String tgid);

    protected abstract void startApp();

    protected abstract void purchase(String sku);

    protected void log(String tag ,String msg) {

    }

}
