/*
 * Gson-mapped data object for one friend-circle message. It holds the poster's profile, the
 * message text and picture URL string, and fields for the zan, pinglun and huifu actions with
 * their user ids. There is no explicit constructor, so Gson uses the implicit no-arg one, and any
 * key absent from the JSON leaves its field at null, false or 0. Every field maps by its own Java
 * name except zaned.
 */
package com.velronia.chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 朋友圈消息内部bean
 */
public class FriendCircleMessages {
    /**
     * Gson fills this from the JSON key zanType; without the annotation it would look for a key
     * named zaned. A missing key leaves it false.
     */
    @SerializedName("zanType")
    private boolean zaned;

    public boolean isZaned() {
        return zaned;
    }

    public void setZaned(boolean zaned) {
        this.zaned = zaned;
    }

    /**
     * Gson reads fields directly, so lower-case accessor names such as getcNickName do not affect
     * the JSON key, which must be exactly cNickName.
     */
    private String cNickName;

    public String getcNickName() {
        return cNickName;
    }

    public void setcNickName(String cNickName) {
        this.cNickName = cNickName;
    }

    private String zanUserId;

    public String getZanUserId() {
        return zanUserId;
    }

    public void setZanUserId(String zanUserId) {
        this.zanUserId = zanUserId;
    }

    private String pinglunUserId;

    public String getPinglunUserId() {
        return pinglunUserId;
    }

    public void setPinglunUserId(String pinglunUserId) {
        this.pinglunUserId = pinglunUserId;
    }

    private String pinglun;

    public String getPinglun() {
        return pinglun;
    }

    public void setPinglun(String pinglun) {
        this.pinglun = pinglun;
    }

    /**
     * Ids here are Strings. Gson's string adapter also accepts numeric JSON values and keeps them
     * as text, e.g. 1 becomes "1".
     */
    private String messagesId;

    public String getMessagesId() {
        return messagesId;
    }

    public void setMessagesId(String messagesId) {
        this.messagesId = messagesId;
    }

    private String createDate;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    private String huifuUserId;

    public String getHuifuUserId() {
        return huifuUserId;
    }

    public void setHuifuUserId(String huifuUserId) {
        this.huifuUserId = huifuUserId;
    }

    private String coverUserId;

    public String getCoverUserId() {
        return coverUserId;
    }

    public void setCoverUserId(String coverUserId) {
        this.coverUserId = coverUserId;
    }

    private String huifu;

    public String getHuifu() {
        return huifu;
    }

    public void setHuifu(String huifu) {
        this.huifu = huifu;
    }

    private String pinglunId;

    public String getPinglunId() {
        return pinglunId;
    }

    public void setPinglunId(String pinglunId) {
        this.pinglunId = pinglunId;
    }

    private String huifuId;

    public String getHuifuId() {
        return huifuId;
    }

    public void setHuifuId(String huifuId) {
        this.huifuId = huifuId;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String nickName;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * sex, iconUrl, verifyState and nickName are separate JSON keys from their m-prefixed
     * counterparts below, so both sets can be filled from the same object.
     */
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    private String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    private String verifyState;

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    private String messages;

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * A single String; this class does no splitting into separate URLs.
     */
    private String picturesUrl;

    public String getPicturesUrl() {
        return picturesUrl;
    }

    public void setPicturesUrl(String picturesUrl) {
        this.picturesUrl = picturesUrl;
    }

    /**
     * mSex, mIconUrl, mVerifyState, mNickName, mCreateDate and mZanNum are read from keys that
     * carry the m prefix literally.
     */
    private String mSex;

    public String getmSex() {
        return mSex;
    }

    public void setmSex(String mSex) {
        this.mSex = mSex;
    }

    private String mIconUrl;

    public String getmIconUrl() {
        return mIconUrl;
    }

    public void setmIconUrl(String mIconUrl) {
        this.mIconUrl = mIconUrl;
    }

    private String mVerifyState;

    public String getmVerifyState() {
        return mVerifyState;
    }

    public void setmVerifyState(String mVerifyState) {
        this.mVerifyState = mVerifyState;
    }

    private String mNickName;

    public String getmNickName() {
        return mNickName;
    }

    public void setmNickName(String mNickName) {
        this.mNickName = mNickName;
    }

    private String mCreateDate;

    public String getmCreateDate() {
        return mCreateDate;
    }

    public void setmCreateDate(String mCreateDate) {
        this.mCreateDate = mCreateDate;
    }

    /**
     * A primitive int, so a missing key, or a JSON null (which Gson skips for primitives), leaves
     * it at 0.
     */
    private int mZanNum;

    public int getmZanNum() {
        return mZanNum;
    }

    public void setmZanNum(int mZanNum) {
        this.mZanNum = mZanNum;
    }
}
