/*
 * Extends the shared base result so callers can tell a bare ok state (isSuccess) from an ok that
 * also carries data (isOk), and can chain setters.
 */
package com.altebex.game.http;

/**
 * 游戏盒的返回结果：字段与交易模块相同，成功还要求 data 不为空
 */
public class BaseResult<T> extends com.welvivel.jy.http.BaseResult<T> {

    public BaseResult() {

    }

    public BaseResult(String state, String msg) {
        super(state, msg);
    }

    public BaseResult(String msg) {
        super(msg);
    }

    /**
     * 判空
     */
    public boolean isOk() {
        if (getData() == null) {
            return false;
        }
        return "ok".equals(getState());
    }

    public boolean isSuccess() {
        return "ok".equals(getState());
    }

    /**
     * Re-declared to return this object, so calls chain, e.g. new
     * BaseResult().setState("ok").setNum(0).
     */
    public BaseResult setState(String state) {
        super.setState(state);
        return this;
    }

    public BaseResult setNum(int num) {
        super.setNum(num);
        return this;
    }
}
