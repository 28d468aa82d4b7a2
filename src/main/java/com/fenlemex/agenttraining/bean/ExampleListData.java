/*
 * Holds a response envelope whose messagemodel is a List of MessagemodelBean rows, each a short
 * record of ints and strings with author data and an approval status. Getters and setters only
 * store and return values, so the list keeps whatever order it was given.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class ExampleListData {

    private int message;
    private String messageDetail;
    /**
     * A List rather than one object as in ExampleDetailData. It stays null until set, so an empty
     * result and a never-set field differ: size 0 versus null.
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

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes what every later
     * caller sees.
     */
    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(List<MessagemodelBean> messagemodel) {
        this.messagemodel = messagemodel;
    }

    public static class MessagemodelBean {

        private int FID;
        private String FNumber;
        private String FTitle;
        /**
         * FTop and FBrowseCount are plain ints with default 0; nothing here sorts rows by them or
         * increments the count.
         */
        private int FTop;
        private int FBrowseCount;
        /**
         * A double here but an int in ExampleDetailData, so copying between them needs a cast.
         */
        private double FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        private String FAddTime;
        private String FUserPhoto;
        /**
         * Defaults to 0 when unset, so an absent status reads the same as an explicit 0.
         */
        private int FApprovalStatus;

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

        public String getFTitle() {
            return FTitle;
        }

        public void setFTitle(String FTitle) {
            this.FTitle = FTitle;
        }

        public int getFTop() {
            return FTop;
        }

        public void setFTop(int FTop) {
            this.FTop = FTop;
        }

        public int getFBrowseCount() {
            return FBrowseCount;
        }

        public void setFBrowseCount(int FBrowseCount) {
            this.FBrowseCount = FBrowseCount;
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

        public String getFUserPhoto() {
            return FUserPhoto;
        }

        public void setFUserPhoto(String FUserPhoto) {
            this.FUserPhoto = FUserPhoto;
        }

        public int getFApprovalStatus() {
            return FApprovalStatus;
        }

        public void setFApprovalStatus(int FApprovalStatus) {
            this.FApprovalStatus = FApprovalStatus;
        }
    }
}
