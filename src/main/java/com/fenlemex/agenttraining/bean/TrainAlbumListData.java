/*
 * Holds one result made of an int code, a detail string and a list of nested MessagemodelBean
 * records, each describing one album entry with number, name, product, linked train, status,
 * cover, remark, and who added and last updated it and when. The outer class only carries the
 * list; each item only stores and returns its own fields. No value is validated, converted or
 * copied, and the setters may be called in any order.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class TrainAlbumListData {

    /**
     * A primitive int, so it is 0 until set; a real 0 and an absent value look the same to
     * getMessage.
     */
    private int message;
    private String messageDetail;
    /**
     * Null until setMessagemodel runs, so iterating getMessagemodel needs a null check. The getter
     * returns the stored list itself, so edits made through it affect this object.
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
     * Static nested class, so items exist without an enclosing TrainAlbumListData. Field names
     * keep their exact casing (Row, FID, FProduct), and each accessor pair repeats that spelling.
     */
    public static class MessagemodelBean {

        /**
         * Row and FID are separate ints, each 0 until set; setting one never changes the other.
         */
        private int Row;
        private int FID;
        private String FNumber;
        private String FName;
        private String FProduct;
        private String FProductName;
        /**
         * FTrainID is a double, so a stored 7 prints as 7.0, and casting to int truncates toward
         * zero, turning 7.9 into 7.
         */
        private double FTrainID;
        private String FTrainNumber;
        private String FTrainName;
        /**
         * FStatus is an unchecked int; any number, including negatives, is stored as given.
         */
        private int FStatus;
        private String FCover;
        private String FRemark;
        /**
         * FAddUserUsn is a String while FUpdateUserUsn below is a double, so the two cannot be
         * assigned to each other without converting.
         */
        private String FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        /**
         * FAddTime and FUpdateTime are raw text with no parsing, so compareTo on them orders by
         * characters, not by time.
         */
        private String FAddTime;
        private double FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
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

        public double getFTrainID() {
            return FTrainID;
        }

        public void setFTrainID(double FTrainID) {
            this.FTrainID = FTrainID;
        }

        public String getFTrainNumber() {
            return FTrainNumber;
        }

        public void setFTrainNumber(String FTrainNumber) {
            this.FTrainNumber = FTrainNumber;
        }

        public String getFTrainName() {
            return FTrainName;
        }

        public void setFTrainName(String FTrainName) {
            this.FTrainName = FTrainName;
        }

        public int getFStatus() {
            return FStatus;
        }

        public void setFStatus(int FStatus) {
            this.FStatus = FStatus;
        }

        public String getFCover() {
            return FCover;
        }

        public void setFCover(String FCover) {
            this.FCover = FCover;
        }

        public String getFRemark() {
            return FRemark;
        }

        public void setFRemark(String FRemark) {
            this.FRemark = FRemark;
        }

        public String getFAddUserUsn() {
            return FAddUserUsn;
        }

        public void setFAddUserUsn(String FAddUserUsn) {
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
