package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * A user as the server describes it; the signed-in user is kept whole in UserPrefs.
 */
public class UserInfo implements Serializable {

    private String userId;
    private String accessToken;
    private String loginName;
    private String nickName;
    private String iconUrl;
    private String cover;
    /** "1" is male. */
    private String sex;
    private String gpsAddress;
    private String job;
    private String noticeWord;
    private String qrcode;
    /** "1" is verified. */
    private String verifyState;
    private String showId;
    private double accountBalanceNum;
    /** Prices per minute or per letter; 0 is free. */
    private double voiceNum;
    private double videoNum;
    private double letterNum;
    /** 1 refuses calls of that kind. */
    private int voiceSwitch;
    private int videoSwitch;
    private String userVersion;
    private int topLvle;
    private String weiboVerifyType;
    private boolean attention;
    private String zanUserId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getGpsAddress() {
        return gpsAddress;
    }

    public void setGpsAddress(String gpsAddress) {
        this.gpsAddress = gpsAddress;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getNoticeWord() {
        return noticeWord;
    }

    public void setNoticeWord(String noticeWord) {
        this.noticeWord = noticeWord;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(String verifyState) {
        this.verifyState = verifyState;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public double getAccountBalanceNum() {
        return accountBalanceNum;
    }

    public void setAccountBalanceNum(double accountBalanceNum) {
        this.accountBalanceNum = accountBalanceNum;
    }

    public double getVoiceNum() {
        return voiceNum;
    }

    public void setVoiceNum(double voiceNum) {
        this.voiceNum = voiceNum;
    }

    public double getVideoNum() {
        return videoNum;
    }

    public void setVideoNum(double videoNum) {
        this.videoNum = videoNum;
    }

    public double getLetterNum() {
        return letterNum;
    }

    public void setLetterNum(double letterNum) {
        this.letterNum = letterNum;
    }

    public int getVoiceSwitch() {
        return voiceSwitch;
    }

    public void setVoiceSwitch(int voiceSwitch) {
        this.voiceSwitch = voiceSwitch;
    }

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }

    public int getTopLvle() {
        return topLvle;
    }

    public void setTopLvle(int topLvle) {
        this.topLvle = topLvle;
    }

    public String getWeiboVerifyType() {
        return weiboVerifyType;
    }

    public void setWeiboVerifyType(String weiboVerifyType) {
        this.weiboVerifyType = weiboVerifyType;
    }

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    public String getZanUserId() {
        return zanUserId;
    }

    public void setZanUserId(String zanUserId) {
        this.zanUserId = zanUserId;
    }
}
