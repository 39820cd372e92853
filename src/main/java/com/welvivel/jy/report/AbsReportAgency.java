/*
 * Abstract template for analytics reporters: each subclass implements the four event hooks, and
 * log is an empty default that subclasses may override.
 */
package com.welvivel.jy.report;

/**
 * 数据收集统一代理模板
 */
public abstract class AbsReportAgency {
    protected static boolean isFinishInit = false;

    /**
     * 应用启动
     */
    protected abstract void startApp();

    /**
     * 注册
     */
    protected abstract void register(String accountID, String userid, String tgid);

    /**
     * 登录
     */
    protected abstract void loginForPhone(String phone, String tgid);

    /**
     * 充值
     */
    protected abstract void purchase(String tradeNo);

    protected void log(String key, String value) {
    }

}
