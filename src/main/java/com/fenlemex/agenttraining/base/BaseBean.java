package com.fenlemex.agenttraining.base;

/**
 * Reply envelope: message (1 means success), messageDetail (the reason otherwise) and the payload
 * in messagemodel. Parse it with a TypeToken that names T.
 */
public class BaseBean<T> {

    private int message;
    private String messageDetail;
    private T messagemodel;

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

    public T getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(T messagemodel) {
        this.messagemodel = messagemodel;
    }
}
