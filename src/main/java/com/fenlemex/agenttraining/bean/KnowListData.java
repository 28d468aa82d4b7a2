/*
 * Wraps a response made of an int status code, a detail string and a list of nested entry records,
 * each a flat mutable record of strings, doubles and ints. Every getter returns its field as
 * stored and every setter assigns without any check or conversion, so nothing here validates,
 * parses or fills defaults beyond Java's own (0 for numbers, null for references). The outer
 * object and the nested records share no state; the list field is their only link.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class KnowListData {

    /**
     * A primitive int, so it reads 0 both when the value was set to 0 and when setMessage was
     * never called.
     */
    private int message;
    private String messageDetail;
    /**
     * Stays null until setMessagemodel runs, so callers must null-check before iterating;
     * getMessagemodel returns this same list reference, so adding to or removing from it changes
     * this object.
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
     * Static, so instances can be built without an outer KnowListData; other beans in this package
     * declare nested classes with the same simple name, so imports must qualify it as
     * KnowListData.MessagemodelBean.
     */
    public static class MessagemodelBean {
        /**
         * Under the JavaBeans rule getRow and setRow give the property "row", while getFID keeps
         * "FID" because its first two letters are upper case. A mapper that works through
         * accessors therefore sees row, replyCount, lastReplyUser, lastReplyTime and userPhoto,
         * and one that reads fields sees Row, ReplyCount and so on.
         */
        private int Row;
        /**
         * Held as a double, so String.valueOf on an id of 1234 gives "1234.0", and whole numbers
         * above 2^53 (9007199254740992) are not all exact; cast with (long) for the integer form.
         */
        private double FID;
        private String FNumber;
        private String FName;
        private String FContent;
        /**
         * Same double handling as FID: (long) 7.0 gives 7 when an integer section key is needed.
         */
        private double FSectionID;
        private String FProduct;
        private String FProductModel;
        private String FFaultCategory;
        /**
         * FTop, FScore, FApprovalStatus, FEnd and FEndScore are ints that read 0 when unset; their
         * allowed values are not defined or checked here.
         */
        private int FTop;
        private String FFile;
        private int FScore;
        private int FApprovalStatus;
        /**
         * The Usn fields are doubles stored next to string user ids and names; nothing keeps a Usn
         * and its matching ID or name consistent.
         */
        private double FApprovalUsn;
        private String FApprovalUserID;
        private String FApprovalUserName;
        /**
         * Time fields are kept as raw strings with no parsing, so sorting or comparing them needs
         * the caller to parse them first; string order only matches time order when every value
         * uses the same zero-padded format.
         */
        private String FApprovalTime;
        private String FApprovalReason;
        private int FEnd;
        private int FEndScore;
        private double FEndUsn;
        private String FEndUserID;
        private String FEndUserName;
        private String FEndTime;
        private double FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        private String FAddTime;
        private double FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;
        /**
         * An int count that reads 0 both for no replies and for a value that was never set.
         */
        private int ReplyCount;
        private String LastReplyUser;
        private String LastReplyTime;

        /**
         * Declared apart from the other fields, with its accessors placed right after getRow; in
         * Java the order of members has no effect on behaviour.
         */
        private String UserPhoto;

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public double getFID() {
            return FID;
        }

        /**
         * Accepts any double, including negative values or NaN, without a check.
         */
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

        public String getFContent() {
            return FContent;
        }

        public void setFContent(String FContent) {
            this.FContent = FContent;
        }

        public double getFSectionID() {
            return FSectionID;
        }

        public void setFSectionID(double FSectionID) {
            this.FSectionID = FSectionID;
        }

        public String getFProduct() {
            return FProduct;
        }

        public void setFProduct(String FProduct) {
            this.FProduct = FProduct;
        }

        public String getFProductModel() {
            return FProductModel;
        }

        public void setFProductModel(String FProductModel) {
            this.FProductModel = FProductModel;
        }

        public String getFFaultCategory() {
            return FFaultCategory;
        }

        public void setFFaultCategory(String FFaultCategory) {
            this.FFaultCategory = FFaultCategory;
        }

        public int getFTop() {
            return FTop;
        }

        public void setFTop(int FTop) {
            this.FTop = FTop;
        }

        public String getFFile() {
            return FFile;
        }

        public void setFFile(String FFile) {
            this.FFile = FFile;
        }

        public int getFScore() {
            return FScore;
        }

        public void setFScore(int FScore) {
            this.FScore = FScore;
        }

        public int getFApprovalStatus() {
            return FApprovalStatus;
        }

        public void setFApprovalStatus(int FApprovalStatus) {
            this.FApprovalStatus = FApprovalStatus;
        }

        public double getFApprovalUsn() {
            return FApprovalUsn;
        }

        public void setFApprovalUsn(double FApprovalUsn) {
            this.FApprovalUsn = FApprovalUsn;
        }

        public String getFApprovalUserID() {
            return FApprovalUserID;
        }

        public void setFApprovalUserID(String FApprovalUserID) {
            this.FApprovalUserID = FApprovalUserID;
        }

        public String getFApprovalUserName() {
            return FApprovalUserName;
        }

        public void setFApprovalUserName(String FApprovalUserName) {
            this.FApprovalUserName = FApprovalUserName;
        }

        public String getFApprovalTime() {
            return FApprovalTime;
        }

        public void setFApprovalTime(String FApprovalTime) {
            this.FApprovalTime = FApprovalTime;
        }

        public String getFApprovalReason() {
            return FApprovalReason;
        }

        public void setFApprovalReason(String FApprovalReason) {
            this.FApprovalReason = FApprovalReason;
        }

        public int getFEnd() {
            return FEnd;
        }

        public void setFEnd(int FEnd) {
            this.FEnd = FEnd;
        }

        public int getFEndScore() {
            return FEndScore;
        }

        public void setFEndScore(int FEndScore) {
            this.FEndScore = FEndScore;
        }

        public double getFEndUsn() {
            return FEndUsn;
        }

        public void setFEndUsn(double FEndUsn) {
            this.FEndUsn = FEndUsn;
        }

        public String getFEndUserID() {
            return FEndUserID;
        }

        public void setFEndUserID(String FEndUserID) {
            this.FEndUserID = FEndUserID;
        }

        public String getFEndUserName() {
            return FEndUserName;
        }

        public void setFEndUserName(String FEndUserName) {
            this.FEndUserName = FEndUserName;
        }

        public String getFEndTime() {
            return FEndTime;
        }

        public void setFEndTime(String FEndTime) {
            this.FEndTime = FEndTime;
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

        public void setFUpdateTime(String FUpdateTime) {
            this.FUpdateTime = FUpdateTime;
        }

        /**
         * Returns the stored count unchanged, with no link to LastReplyUser or LastReplyTime.
         */
        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public String getLastReplyUser() {
            return LastReplyUser;
        }

        public void setLastReplyUser(String LastReplyUser) {
            this.LastReplyUser = LastReplyUser;
        }

        public String getLastReplyTime() {
            return LastReplyTime;
        }

        /**
         * Stores the argument as given, including null.
         */
        public void setLastReplyTime(String LastReplyTime) {
            this.LastReplyTime = LastReplyTime;
        }
    }
}
