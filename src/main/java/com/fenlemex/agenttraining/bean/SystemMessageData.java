/*
 * Holds one result made of an int code, a detail string and a list of nested MessagemodelBean
 * records, each a flat set of values for one message item: title, content, publish data, a start
 * and end time, and counters. Neither class does any work beyond keeping and returning what its
 * setters were given. No value is checked, converted or copied, and the setters may be called in
 * any order or not at all.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class SystemMessageData {

    /**
     * A primitive int, so it reads 0 until setMessage runs; a code of 0 cannot be told apart from
     * one never assigned.
     */
    private int message;
    private String messageDetail;
    /**
     * Null until setMessagemodel runs, so code that loops over getMessagemodel must check for null
     * first. The getter returns the stored list object itself, so items added or removed through
     * it change this object too.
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
     * Static nested class, so an item can be built without an enclosing SystemMessageData. Each
     * field keeps the exact mixed casing of its name (INFORMATION_ID, FTop, range, UserName), and
     * each accessor pair repeats that spelling after get or set.
     */
    public static class MessagemodelBean {

        /**
         * Every int field here starts at 0 and every String at null, so an item whose setters were
         * skipped still returns values without error.
         */
        private int INFORMATION_ID;
        private String TITLE;
        private String CONTENT;
        private int PUB_TYPE;
        private String URL;
        private int FTop;
        private int FFloat;
        private String Fproduct;
        private int Fagent;
        /**
         * Both times are kept as raw text and never parsed here; comparing two of them with
         * compareTo orders them by characters, not by time.
         */
        private String FStartTime;
        private String FEndTime;
        private int FType;
        /**
         * FObjTypeID and PUB_USER are doubles, so a stored 12 reads back as 12.0 when turned into
         * text. Casting one to int drops any fraction, so 12.7 becomes 12.
         */
        private double FObjTypeID;
        private double PUB_USER;
        private String PUB_TIME;
        private String range;
        /**
         * ROW is a separate int from INFORMATION_ID; both stay 0 unless set.
         */
        private int ROW;
        private String UserName;
        /**
         * BrowseCount and CheckNotice are plain ints with no lower bound here, so negative values
         * pass through unchanged.
         */
        private int BrowseCount;
        private int CheckNotice;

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

        public int getPUB_TYPE() {
            return PUB_TYPE;
        }

        public void setPUB_TYPE(int PUB_TYPE) {
            this.PUB_TYPE = PUB_TYPE;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public int getFTop() {
            return FTop;
        }

        public void setFTop(int FTop) {
            this.FTop = FTop;
        }

        public int getFFloat() {
            return FFloat;
        }

        public void setFFloat(int FFloat) {
            this.FFloat = FFloat;
        }

        public String getFproduct() {
            return Fproduct;
        }

        public void setFproduct(String Fproduct) {
            this.Fproduct = Fproduct;
        }

        public int getFagent() {
            return Fagent;
        }

        public void setFagent(int Fagent) {
            this.Fagent = Fagent;
        }

        public String getFStartTime() {
            return FStartTime;
        }

        public void setFStartTime(String FStartTime) {
            this.FStartTime = FStartTime;
        }

        public String getFEndTime() {
            return FEndTime;
        }

        public void setFEndTime(String FEndTime) {
            this.FEndTime = FEndTime;
        }

        public int getFType() {
            return FType;
        }

        public void setFType(int FType) {
            this.FType = FType;
        }

        public double getFObjTypeID() {
            return FObjTypeID;
        }

        public void setFObjTypeID(double FObjTypeID) {
            this.FObjTypeID = FObjTypeID;
        }

        public double getPUB_USER() {
            return PUB_USER;
        }

        public void setPUB_USER(double PUB_USER) {
            this.PUB_USER = PUB_USER;
        }

        public String getPUB_TIME() {
            return PUB_TIME;
        }

        public void setPUB_TIME(String PUB_TIME) {
            this.PUB_TIME = PUB_TIME;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public int getROW() {
            return ROW;
        }

        public void setROW(int ROW) {
            this.ROW = ROW;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public int getBrowseCount() {
            return BrowseCount;
        }

        public void setBrowseCount(int BrowseCount) {
            this.BrowseCount = BrowseCount;
        }

        public int getCheckNotice() {
            return CheckNotice;
        }

        public void setCheckNotice(int CheckNotice) {
            this.CheckNotice = CheckNotice;
        }
    }
}
