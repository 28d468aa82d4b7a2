/*
 * Holds one result made of an int code, a detail string and a list of nested MessagemodelBean
 * records, each describing one item tied to an album through FAlbumID, with a number, name, photo
 * link, status, remark, and who added and last updated it and when. Both classes only store and
 * return what their setters were given; nothing is checked, converted or copied.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class TrainDetailData {

    /**
     * A primitive int, so getMessage returns 0 until set, and a real 0 looks the same as an unset
     * value.
     */
    private int message;
    private String messageDetail;
    /**
     * Null until setMessagemodel runs; getMessagemodel returns this same list object, so edits
     * through it change this result.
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

    public static class MessagemodelBean {

        /**
         * FID and FAlbumID are separate ints, each 0 until set, so an item whose FAlbumID was
         * never assigned reads as album 0.
         */
        private int FID;
        private int FAlbumID;
        private String FNumber;
        private String FName;
        /**
         * FPhotoUrl is stored as given, with no check of its form.
         */
        private String FPhotoUrl;
        private int FStatus;
        private String FRemark;
        /**
         * Here FAddUserUsn is a double, while in TrainAlbumListData.MessagemodelBean it is a
         * String, so values cannot be assigned from one to the other without conversion.
         */
        private double FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        /**
         * FAddTime and FUpdateTime are raw text; compareTo on them orders by characters, not by
         * time.
         */
        private String FAddTime;
        private double FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public int getFAlbumID() {
            return FAlbumID;
        }

        public void setFAlbumID(int FAlbumID) {
            this.FAlbumID = FAlbumID;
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

        public String getFPhotoUrl() {
            return FPhotoUrl;
        }

        public void setFPhotoUrl(String FPhotoUrl) {
            this.FPhotoUrl = FPhotoUrl;
        }

        public int getFStatus() {
            return FStatus;
        }

        public void setFStatus(int FStatus) {
            this.FStatus = FStatus;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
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
    }
}
