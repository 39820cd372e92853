package com.altebex.game.http;

import java.util.List;

public class BaseResult<T> {
    private String state;

    private String msg;

    private T data;
    private int num;

    public BaseResult() {

    }

    public BaseResult(String state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public BaseResult(String msg) {
        this.msg = msg;
    }

    /**
     * 判空
     */
    public boolean isOk() {
        if (data == null) {
            return false;
        }
        return "ok".equals(state);
    }

    public boolean isSuccess() {
        return "ok".equals(state);
    }

    public boolean hasData() {
        if (data == null) {
            return false;
        }
        if (data instanceof List) {
            List list = (List) this.data;
            return list.size() != 0;
        } else {
            return true;
        }
    }

    public boolean isErr() {
        return "err".equals(state);
    }

    public String getState() {
        return state;
    }

    public BaseResult setState(String state) {
        this.state = state;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getNum() {
        return num;
    }

    public BaseResult setNum(int num) {
        this.num = num;
        return this;
    }
}
