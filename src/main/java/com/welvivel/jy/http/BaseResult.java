/*
 * Generic envelope for every server reply. Gson fills the state code, a message, a typed data
 * payload and a number from the JSON body, and the helper methods classify the reply.
 */
package com.welvivel.jy.http;

import java.util.List;

public class BaseResult<T> {

    /**
     * ok  : 请求成功
     * err ： 请求出错
     * no_login : 未登录
     */
    private String  state;//状态提示信息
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

    public boolean isOk() {
        // The match is exact and case-sensitive, so a null or unknown state is neither ok nor err.
        if("ok".equals(state)) return true;
        return false;
    }

    public boolean hasData() {
        if(data ==null) return false;
        // An empty List counts as no data. Other empty payloads, such as an empty string or map,
        // still count as present.
        if(data instanceof List && ((List)data).size()==0) return false;
        return true;
    }

    public boolean isErr() {
        if("err".equals(state)) return true;
        return false;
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
