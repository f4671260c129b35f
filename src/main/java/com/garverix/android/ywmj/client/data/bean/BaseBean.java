/*
 * Generic envelope that Gson fills from each reply. Callers check getSucc first, then read data or
 * show message.
 */
package com.garverix.android.ywmj.client.data.bean;

/**
 * Every API reply: {"succ":bool,"message":str,"data":...}.
 */
public class BaseBean<T> {
    private boolean succ;
    private String message;
    private T data;

    public boolean getSucc() {
        return succ;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
