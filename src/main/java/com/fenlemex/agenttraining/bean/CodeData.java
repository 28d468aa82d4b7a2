package com.fenlemex.agenttraining.bean;

/**
 * Only the status part of a reply: message (1 means success) and messageDetail. It has no
 * messagemodel, so it parses every reply whatever its payload is.
 */
public class CodeData {

    /**
     * message : 1
     * messageDetail : 成功
     */

    private int message;
    private String messageDetail;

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
}
