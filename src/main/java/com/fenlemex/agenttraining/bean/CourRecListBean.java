/*
 * Holds the summary of one recorded course: cover, start and end times, identifier, name and
 * recorder details, a subset of CourRecDetailBean's properties with matching names and String
 * types, each set and read through a plain accessor. It has no materials list and no link to the
 * detail class, so building one from the other means copying the shared fields one by one.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class CourRecListBean implements Serializable{

    private String FCover; //string

    private String FEndTime; //string

    /**
     * Null until set; nothing here requires it to be present or unique.
     */
    private String FID; //string

    private String FName; //string

    private String FRecorderUserID; //string

    private String FRecorderUserName; //string

    private String FRecorderUserUsn; //string

    private String FStartTime; //string

    public String getFCover() {
        return FCover;
    }

    public void setFCover(String FCover) {
        this.FCover = FCover;
    }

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

    public String getFName() {
        return FName;
    }

    public void setFName(String FName) {
        this.FName = FName;
    }

    public String getFRecorderUserID() {
        return FRecorderUserID;
    }

    public void setFRecorderUserID(String FRecorderUserID) {
        this.FRecorderUserID = FRecorderUserID;
    }

    public String getFRecorderUserName() {
        return FRecorderUserName;
    }

    public void setFRecorderUserName(String FRecorderUserName) {
        this.FRecorderUserName = FRecorderUserName;
    }

    public String getFRecorderUserUsn() {
        return FRecorderUserUsn;
    }

    public void setFRecorderUserUsn(String FRecorderUserUsn) {
        this.FRecorderUserUsn = FRecorderUserUsn;
    }

    public String getFStartTime() {
        return FStartTime;
    }

    public void setFStartTime(String FStartTime) {
        this.FStartTime = FStartTime;
    }
}
