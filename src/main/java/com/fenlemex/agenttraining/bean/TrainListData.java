/*
 * Holds one result made of an int code, a detail string and a list of nested MessagemodelBean
 * records, each summarising one training class: id, number, name, apply and class time windows,
 * status code and name, StateStr, registration status and type. Both classes only store and return
 * what their setters were given; no value is checked, converted or copied.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class TrainListData {

    /**
     * A primitive int, so it reads 0 until setMessage runs; a real 0 and an unset value look the
     * same.
     */
    private int message;
    private String messageDetail;
    /**
     * Null until setMessagemodel runs; the getter returns this same list object, so changes made
     * through it affect this result.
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

        private int trainClassId;
        private String trainClassNumber;
        private String trainClassName;
        /**
         * The apply and class times are raw text, never parsed, so compareTo on two of them orders
         * by characters, not by time.
         */
        private String trainApplyStartTime;
        private String trainApplyEndTime;
        private String trainBeginTime;
        private String trainEndTime;
        /**
         * trainClassStatusCode and trainClassStatusName are set separately, so nothing here keeps
         * the int and the String in step.
         */
        private int trainClassStatusCode;
        private String trainClassStatusName;
        /**
         * StateStr is an int, so getStateStr returns a number, 0 until set.
         */
        private int StateStr;
        private int TrainRegistrationStatus;
        private int trainType;

        public int getStateStr() {
            return StateStr;
        }

        /**
         * The parameter stateStr differs in case from the field StateStr, so the plain assignment
         * reaches the field without needing this.
         */
        public void setStateStr(int stateStr) {
            StateStr = stateStr;
        }

        public int getTrainClassId() {
            return trainClassId;
        }

        public void setTrainClassId(int trainClassId) {
            this.trainClassId = trainClassId;
        }

        public String getTrainClassNumber() {
            return trainClassNumber;
        }

        public void setTrainClassNumber(String trainClassNumber) {
            this.trainClassNumber = trainClassNumber;
        }

        public String getTrainClassName() {
            return trainClassName;
        }

        public void setTrainClassName(String trainClassName) {
            this.trainClassName = trainClassName;
        }

        public String getTrainApplyStartTime() {
            return trainApplyStartTime;
        }

        public void setTrainApplyStartTime(String trainApplyStartTime) {
            this.trainApplyStartTime = trainApplyStartTime;
        }

        public String getTrainApplyEndTime() {
            return trainApplyEndTime;
        }

        public void setTrainApplyEndTime(String trainApplyEndTime) {
            this.trainApplyEndTime = trainApplyEndTime;
        }

        public String getTrainBeginTime() {
            return trainBeginTime;
        }

        public void setTrainBeginTime(String trainBeginTime) {
            this.trainBeginTime = trainBeginTime;
        }

        public String getTrainEndTime() {
            return trainEndTime;
        }

        public void setTrainEndTime(String trainEndTime) {
            this.trainEndTime = trainEndTime;
        }

        public int getTrainClassStatusCode() {
            return trainClassStatusCode;
        }

        public void setTrainClassStatusCode(int trainClassStatusCode) {
            this.trainClassStatusCode = trainClassStatusCode;
        }

        public String getTrainClassStatusName() {
            return trainClassStatusName;
        }

        public void setTrainClassStatusName(String trainClassStatusName) {
            this.trainClassStatusName = trainClassStatusName;
        }

        public int getTrainRegistrationStatus() {
            return TrainRegistrationStatus;
        }

        /**
         * TrainRegistrationStatus is an unchecked int; any value, including negatives, is stored
         * as given.
         */
        public void setTrainRegistrationStatus(int TrainRegistrationStatus) {
            this.TrainRegistrationStatus = TrainRegistrationStatus;
        }

        public int getTrainType() {
            return trainType;
        }

        public void setTrainType(int trainType) {
            this.trainType = trainType;
        }
    }
}
