package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * A red packet: its skin (cover, thumb, label), greeting (content) and amount (money).
 */
public class RedPacketInfo implements Serializable {

    private String cover;
    private String thumb;
    private String label;
    private String content;
    private String money;
    private boolean checked;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
