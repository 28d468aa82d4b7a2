/*
 * Holds one message result: an int message value, a messageDetail string and a list of
 * MessagemodelBean entries. Each entry describes one notice with ids, text, publish time, a read
 * flag and training times. Every member is a plain field whose getter and setter return and store
 * the value as given, with no checks or copies. MessageInterActionAdapter reads PUB_TIME,
 * NoticeMsg and IsBrowse from each entry to draw its rows.
 */
package com.fenlemex.agenttraining.adapter;

import java.util.List;

public class MessageInterData {

    private int message;
    private String messageDetail;
    /**
     * Entries shown by MessageInterActionAdapter; getMessagemodel returns this same list
     * reference, so changes made through it are seen here as well.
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
     * Static nested, so it can be created without an outer MessageInterData instance. Field names
     * keep their mixed casing, and each accessor uses that exact spelling, such as getPUB_TIME and
     * setIsBrowse.
     */
    public static class MessagemodelBean {

        private String CONTENT;
        private int FApprovalStatus;
        private int FObjTypeID;
        private int INFORMATION_ID;
        /**
         * Read flag: MessageInterActionAdapter treats 0 as unread and any other value as read;
         * left unset, it stays 0.
         */
        private int IsBrowse;
        private String NoticeMsg;
        /**
         * Publish time kept as a string and displayed unchanged by the adapter.
         */
        private String PUB_TIME;
        private int Row;
        private String TITLE;
        /**
         * The training times are strings too; nothing in this class parses or compares them.
         */
        private String TrainApplicationStartTime;
        private String TrainEndTime;
        private String TrainStartTime;
        private String USER_ID;
        private String USER_NAME;

        /**
         * Like every accessor here, this only returns the field and may return null if it was
         * never set.
         */
        public String getTrainApplicationStartTime() {
            return TrainApplicationStartTime;
        }

        public void setTrainApplicationStartTime(String trainApplicationStartTime) {
            TrainApplicationStartTime = trainApplicationStartTime;
        }

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        /**
         * Returns 0 when the flag was never set, which the adapter draws as unread.
         */
        public int getIsBrowse() {
            return IsBrowse;
        }

        public void setIsBrowse(int IsBrowse) {
            this.IsBrowse = IsBrowse;
        }

        public int getINFORMATION_ID() {
            return INFORMATION_ID;
        }

        public void setINFORMATION_ID(int INFORMATION_ID) {
            this.INFORMATION_ID = INFORMATION_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getNoticeMsg() {
            return NoticeMsg;
        }

        public void setNoticeMsg(String NoticeMsg) {
            this.NoticeMsg = NoticeMsg;
        }

        public String getPUB_TIME() {
            return PUB_TIME;
        }

        public void setPUB_TIME(String PUB_TIME) {
            this.PUB_TIME = PUB_TIME;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public String getUSER_NAME() {
            return USER_NAME;
        }

        public void setUSER_NAME(String USER_NAME) {
            this.USER_NAME = USER_NAME;
        }

        public int getFObjTypeID() {
            return FObjTypeID;
        }

        public void setFObjTypeID(int FObjTypeID) {
            this.FObjTypeID = FObjTypeID;
        }

        public String getTrainStartTime() {
            return TrainStartTime;
        }

        public void setTrainStartTime(String TrainStartTime) {
            this.TrainStartTime = TrainStartTime;
        }

        public String getTrainEndTime() {
            return TrainEndTime;
        }

        public void setTrainEndTime(String TrainEndTime) {
            this.TrainEndTime = TrainEndTime;
        }

        public int getFApprovalStatus() {
            return FApprovalStatus;
        }

        public void setFApprovalStatus(int FApprovalStatus) {
            this.FApprovalStatus = FApprovalStatus;
        }
    }
}
