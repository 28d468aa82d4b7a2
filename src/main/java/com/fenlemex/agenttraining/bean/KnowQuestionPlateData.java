/*
 * Wraps a response made of an int status code, a detail string and a list of nested records. Each
 * record holds a double id, number and name strings, an int type, two int scores, product code and
 * name strings, and add/update audit fields. All members are plain getters and setters that store
 * and return values unchanged, with Java defaults of 0 or null for anything never set.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class KnowQuestionPlateData {

    /**
     * Reads 0 when never set, just like an explicit 0.
     */
    private int message;
    private String messageDetail;
    /**
     * Null until setMessagemodel is called, and the getter returns this same list reference, so
     * changes made through it show up here.
     */
    private List<MessagemodelBean> messagemodel;

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(List<MessagemodelBean> messagemodel) {
        this.messagemodel = messagemodel;
    }

    /**
     * Separate from KnowListData.MessagemodelBean despite the same simple name; refer to it as
     * KnowQuestionPlateData.MessagemodelBean when both are in scope.
     */
    public static class MessagemodelBean {

        /**
         * A double, so an id of 42 prints as "42.0" through String.valueOf; use (long) for an
         * integer form.
         */
        private double FID;
        private String FNumber;
        private String FName;
        /**
         * An int that defaults to 0; no set of valid type codes is defined or enforced in this
         * class.
         */
        private int FType;
        /**
         * FPostScore and FReplyScore are independent ints; neither is derived from the other, and
         * negative values are stored as given.
         */
        private int FPostScore;
        private int FReplyScore;
        /**
         * FProduct and FProductName are separate strings and nothing keeps them in step.
         */
        private String FProduct;
        private String FProductName;
        /**
         * The add and update user are each held as a double Usn plus string ID and name, with no
         * consistency check between the three.
         */
        private double FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        /**
         * Timestamps stay raw strings; parse them before comparing.
         */
        private String FAddTime;
        private double FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;

        public double getFID() {
            return FID;
        }

        public void setFID(double FID) {
            this.FID = FID;
        }

        public String getFNumber() {
            return FNumber;
        }

        public void setFNumber(String FNumber) {
            this.FNumber = FNumber;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public int getFType() {
            return FType;
        }

        public void setFType(int FType) {
            this.FType = FType;
        }

        public int getFPostScore() {
            return FPostScore;
        }

        public void setFPostScore(int FPostScore) {
            this.FPostScore = FPostScore;
        }

        public int getFReplyScore() {
            return FReplyScore;
        }

        public void setFReplyScore(int FReplyScore) {
            this.FReplyScore = FReplyScore;
        }

        public String getFProduct() {
            return FProduct;
        }

        public void setFProduct(String FProduct) {
            this.FProduct = FProduct;
        }

        public String getFProductName() {
            return FProductName;
        }

        public void setFProductName(String FProductName) {
            this.FProductName = FProductName;
        }

        public double getFAddUserUsn() {
            return FAddUserUsn;
        }

        public void setFAddUserUsn(double FAddUserUsn) {
            this.FAddUserUsn = FAddUserUsn;
        }

        public String getFAddUserID() {
            return FAddUserID;
        }

        public void setFAddUserID(String FAddUserID) {
            this.FAddUserID = FAddUserID;
        }

        public String getFAddUserName() {
            return FAddUserName;
        }

        public void setFAddUserName(String FAddUserName) {
            this.FAddUserName = FAddUserName;
        }

        public String getFAddTime() {
            return FAddTime;
        }

        public void setFAddTime(String FAddTime) {
            this.FAddTime = FAddTime;
        }

        public double getFUpdateUserUsn() {
            return FUpdateUserUsn;
        }

        public void setFUpdateUserUsn(double FUpdateUserUsn) {
            this.FUpdateUserUsn = FUpdateUserUsn;
        }

        public String getFUpdateUserID() {
            return FUpdateUserID;
        }

        public void setFUpdateUserID(String FUpdateUserID) {
            this.FUpdateUserID = FUpdateUserID;
        }

        public String getFUpdateUserName() {
            return FUpdateUserName;
        }

        public void setFUpdateUserName(String FUpdateUserName) {
            this.FUpdateUserName = FUpdateUserName;
        }

        public String getFUpdateTime() {
            return FUpdateTime;
        }

        /**
         * Stores the argument unchanged, null included.
         */
        public void setFUpdateTime(String FUpdateTime) {
            this.FUpdateTime = FUpdateTime;
        }
    }
}
