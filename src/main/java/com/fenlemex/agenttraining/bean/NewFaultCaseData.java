/*
 * Holds an upload response with an int status code and two strings. Unlike the list-carrying
 * responses, messagemodel here is a plain String, and it is empty in the sample.
 */
package com.fenlemex.agenttraining.bean;

public class NewFaultCaseData {


    /**
     * message : 1
     * messageDetail : 上传成功
     * messagemodel :
     */

    private int message;
    private String messageDetail;
    private String messagemodel;

    public String getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(String messagemodel) {
        this.messagemodel = messagemodel;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    /**
     * Reads 0 until it is set, as an int field.
     */
    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
