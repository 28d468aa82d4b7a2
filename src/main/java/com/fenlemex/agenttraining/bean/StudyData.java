/*
 * Pairs an int message code and a detail string with a list of MessagemodelBean course entries.
 * Each entry holds a course number, an int id, a name, an address, a publish time, a lecturer
 * photo and a product number.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class StudyData {

    /**
     * message is a primitive int, so an instance whose setter never ran reports 0, which cannot be
     * told apart from an explicit 0.
     */
    private int message;
    private String messageDetail;
    /**
     * messagemodel is null until set and is stored by reference, so changes made through the
     * returned list show up in this object.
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
     * Declared static so entries can be built on their own, without an enclosing StudyData; a
     * non-static inner class would need one. Neither this class nor StudyData implements
     * Serializable.
     */
    public static class MessagemodelBean {

        private String COURSE_NUMBER;
        private int COURSE_ID;
        private String COURSE_NAME;
        private String URL;
        private String pubTime;
        private String lecturer_photo;
        private String FProductNumber;

        public String getCOURSE_NUMBER() {
            return COURSE_NUMBER;
        }

        public void setCOURSE_NUMBER(String COURSE_NUMBER) {
            this.COURSE_NUMBER = COURSE_NUMBER;
        }

        public int getCOURSE_ID() {
            return COURSE_ID;
        }

        public void setCOURSE_ID(int COURSE_ID) {
            this.COURSE_ID = COURSE_ID;
        }

        public String getCOURSE_NAME() {
            return COURSE_NAME;
        }

        public void setCOURSE_NAME(String COURSE_NAME) {
            this.COURSE_NAME = COURSE_NAME;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public String getPubTime() {
            return pubTime;
        }

        public void setPubTime(String pubTime) {
            this.pubTime = pubTime;
        }

        public String getLecturer_photo() {
            return lecturer_photo;
        }

        public void setLecturer_photo(String lecturer_photo) {
            this.lecturer_photo = lecturer_photo;
        }

        public String getFProductNumber() {
            return FProductNumber;
        }

        public void setFProductNumber(String FProductNumber) {
            this.FProductNumber = FProductNumber;
        }
    }
}
