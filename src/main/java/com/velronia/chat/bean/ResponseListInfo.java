package com.velronia.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's reply to every call that returns a list (a page of it): code "200" means
 * success, msg explains a failure, object carries the items.
 */
public class ResponseListInfo<T> implements Serializable {

    private String code;
    private String msg;
    private List<T> object;

    @Override
    public String toString() {
        return "ResponseListInfo{code=" + code + ", msg=" + msg + ", object=" + object + "}";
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

    public List<T> getObject() {
        return object;
    }

    public void setObject(List<T> object) {
        this.object = object;
    }
}
