package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * A signed Alipay order string.
 */
public class AliPayInfo implements Serializable {

    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
