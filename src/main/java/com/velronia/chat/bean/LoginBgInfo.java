package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * The login screen's background image.
 */
public class LoginBgInfo implements Serializable {

    private String startImgUrl;

    public String getStartImgUrl() {
        return startImgUrl;
    }

    public void setStartImgUrl(String startImgUrl) {
        this.startImgUrl = startImgUrl;
    }
}
