/*
 * Holds one account transaction record as plain bean fields: payment type and amount, income, the
 * resulting balance, the change, a fee, a description and the user ids involved. Getters and
 * setters hold no logic, and toString lists every field except businessType.
 */
package com.velronia.chat.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape; adding or removing a
 * field changes it, and older serialized forms then fail to deserialize.
 */
public class AccountDetailInfo implements Serializable {

    /**
     * Declared apart from the other fields and left out of toString.
     */
    private int businessType;

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    private String userId;
    private String payType;
    /**
     * Amounts are held as double with no fixed scale, so binary rounding shows in arithmetic; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double payNum;
    /**
     * Kept as the String it was set with; no date parsing happens here.
     */
    private String createDate;
    private String chatUserId;
    private double incomeNum;
    private double accountBalanceNum;
    private String payDesc;
    private double accountChanges;
    private double counterFee;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getPayNum() {
        return payNum;
    }

    public void setPayNum(double payNum) {
        this.payNum = payNum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getChatUserId() {
        return chatUserId;
    }

    public void setChatUserId(String chatUserId) {
        this.chatUserId = chatUserId;
    }

    public double getIncomeNum() {
        return incomeNum;
    }

    public void setIncomeNum(double incomeNum) {
        this.incomeNum = incomeNum;
    }

    public double getAccountBalanceNum() {
        return accountBalanceNum;
    }

    public void setAccountBalanceNum(double accountBalanceNum) {
        this.accountBalanceNum = accountBalanceNum;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public double getAccountChanges() {
        return accountChanges;
    }

    public void setAccountChanges(double accountChanges) {
        this.accountChanges = accountChanges;
    }

    public double getCounterFee() {
        return counterFee;
    }

    public void setCounterFee(double counterFee) {
        this.counterFee = counterFee;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not; a null String prints as
        // 'null'.
        return "AccountDetailInfo{" +
                "userId='" + userId + '\'' +
                ", payType='" + payType + '\'' +
                ", payNum=" + payNum +
                ", createDate='" + createDate + '\'' +
                ", chatUserId='" + chatUserId + '\'' +
                ", incomeNum=" + incomeNum +
                ", accountBalanceNum=" + accountBalanceNum +
                ", payDesc='" + payDesc + '\'' +
                ", accountChanges=" + accountChanges +
                ", counterFee=" + counterFee +
                '}';
    }
}
