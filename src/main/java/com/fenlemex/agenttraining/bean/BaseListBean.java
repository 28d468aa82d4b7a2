package com.fenlemex.agenttraining.bean;

import java.util.ArrayList;

/**
 * Reply envelope whose messagemodel is a list. Parse it with a TypeToken that names T.
 */
public class BaseListBean<T> {

    private int message;
    private String messageDetail;
    private ArrayList<T> messagemodel;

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

    public ArrayList<T> getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(ArrayList<T> messagemodel) {
        this.messagemodel = messagemodel;
    }
}
