package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * The server's reply to every call that returns one value: code "200" means success,
 * msg explains a failure, object carries the value.
 */
public class ResponseInfo<T> implements Serializable {

    private String code;
    private String msg;
    private T object;

    @Override
    public String toString() {
        return "ResponseInfo{code=" + code + ", msg=" + msg + ", object=" + object + "}";
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }
}
