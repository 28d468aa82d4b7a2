/*
 * Serializable flat record of six string fields with plain accessors; unlike the other beans here,
 * FID is a String, so no numeric conversion happens.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding or
 * removing members changes it and makes earlier serialized instances fail to deserialize.
 */
public class LiveResuBean implements Serializable {
    /**
     * Start, end and watch times are raw strings with no parsing or ordering check between them.
     */
    private String FEndTime;
    /**
     * A String id, so a value such as "1234" keeps its exact text and gains no ".0" suffix.
     */
    private String FID;
    private String FNumber;
    private String FStartTime;
    private String FTitle;
    private String FWatchTime;

    public String getFEndTime() {
        return FEndTime;
    }

    public void setFEndTime(String FEndTime) {
        this.FEndTime = FEndTime;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
    }

    public String getFStartTime() {
        return FStartTime;
    }

    public void setFStartTime(String FStartTime) {
        this.FStartTime = FStartTime;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFWatchTime() {
        return FWatchTime;
    }

    public void setFWatchTime(String FWatchTime) {
        this.FWatchTime = FWatchTime;
    }
}
