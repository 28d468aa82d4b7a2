/*
 * Holds the same live-session properties as CourLiveBean, with identical names and types, but as
 * an unrelated class, so an instance of one cannot be assigned or cast to the other. Moving data
 * between them means calling each getter on the source and the matching setter on the target,
 * field by field. Every accessor is a plain read or write of its own field with no validation,
 * default or conversion, so unset Strings read as null and the one int reads 0.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the stream identifier comes from this class's structure, so
 * any field change here breaks reading older serialized instances; CourLiveBean has its own
 * identifier, so changing one class leaves the other's untouched.
 */
public class CourLiveDetailBean implements Serializable {

    private String FAddUserID; //string

    private String FAddUserName; //string

    private String FAddUserUsn; //string

    private String FAnchorUserID; //string

    private String FAnchorUserName; //string

    private String FAnchorUserType; //string

    /**
     * The only primitive field here; it starts at 0, while every String field starts as null.
     */
    private int FAnchorUsn;

    private String FContent; //string

    private String FCover; //string

    private String FCreateDate; //string

    /**
     * Start and end times, both the scheduled pair and the live pair, are plain text; nothing
     * parses them or checks their order, so a caller wanting durations must parse both ends
     * itself.
     */
    private String FEndTime; //string

    private String FID; //string

    private String FLiveEndTime; //string

    private String FLiveStartTime; //string

    private String FModifyDate; //string

    private String FNumber; //string

    private String FPlayBackAddress; //string

    private String FPlayUrl; //string

    /**
     * Status-like values here are text, so a check such as "1".equals(FPublishStatus) is needed;
     * comparing with == tests identity, not content.
     */
    private String FPublishStatus; //string

    private String FPushUrl; //string

    private String FRecording;

    private String FStartTime; //string

    private String FStates; //string

    private String FStreamID; //string

    private String FTitle; //string

    private String FUpdateUserID; //string

    private String FUpdateUserName; //string

    private String FUpdateUserUsn; //string

    /**
     * Stays null until setFUserRange is called; nothing supplies a default range.
     */
    private String FUserRange;

    /**
     * Getters hand back the stored value unchanged, with no fallback for a missing one.
     */
    public String getFAddUserID() {
        return FAddUserID;
    }

    /**
     * Setters replace the previous value outright, with no null or empty-text check.
     */
    public void setFAddUserID(String FAddUserID) {
        this.FAddUserID = FAddUserID;
    }

    public String getFAddUserName() {
        return FAddUserName;
    }

    public void setFAddUserName(String FAddUserName) {
        this.FAddUserName = FAddUserName;
    }

    public String getFAddUserUsn() {
        return FAddUserUsn;
    }

    public void setFAddUserUsn(String FAddUserUsn) {
        this.FAddUserUsn = FAddUserUsn;
    }

    public String getFAnchorUserID() {
        return FAnchorUserID;
    }

    public void setFAnchorUserID(String FAnchorUserID) {
        this.FAnchorUserID = FAnchorUserID;
    }

    public String getFAnchorUserName() {
        return FAnchorUserName;
    }

    public void setFAnchorUserName(String FAnchorUserName) {
        this.FAnchorUserName = FAnchorUserName;
    }

    public String getFAnchorUserType() {
        return FAnchorUserType;
    }

    public void setFAnchorUserType(String FAnchorUserType) {
        this.FAnchorUserType = FAnchorUserType;
    }

    public String getFContent() {
        return FContent;
    }

    public void setFContent(String FContent) {
        this.FContent = FContent;
    }

    /**
     * Returns the FCover field; the FAnchorUsn accessors placed before setFCover do not affect it,
     * since declaration order has no effect on behaviour.
     */
    public String getFCover() {
        return FCover;
    }

    public int getFAnchorUsn() {
        return FAnchorUsn;
    }

    /**
     * Takes a primitive int, so passing a null Integer here throws NullPointerException during
     * unboxing before the field is touched.
     */
    public void setFAnchorUsn(int FAnchorUsn) {
        this.FAnchorUsn = FAnchorUsn;
    }

    public void setFCover(String FCover) {
        this.FCover = FCover;
    }

    public String getFCreateDate() {
        return FCreateDate;
    }

    public void setFCreateDate(String FCreateDate) {
        this.FCreateDate = FCreateDate;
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

    public String getFLiveEndTime() {
        return FLiveEndTime;
    }

    public void setFLiveEndTime(String FLiveEndTime) {
        this.FLiveEndTime = FLiveEndTime;
    }

    public String getFLiveStartTime() {
        return FLiveStartTime;
    }

    public void setFLiveStartTime(String FLiveStartTime) {
        this.FLiveStartTime = FLiveStartTime;
    }

    public String getFModifyDate() {
        return FModifyDate;
    }

    public void setFModifyDate(String FModifyDate) {
        this.FModifyDate = FModifyDate;
    }

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
    }

    public String getFPlayBackAddress() {
        return FPlayBackAddress;
    }

    public void setFPlayBackAddress(String FPlayBackAddress) {
        this.FPlayBackAddress = FPlayBackAddress;
    }

    public String getFPlayUrl() {
        return FPlayUrl;
    }

    public void setFPlayUrl(String FPlayUrl) {
        this.FPlayUrl = FPlayUrl;
    }

    public String getFPublishStatus() {
        return FPublishStatus;
    }

    public void setFPublishStatus(String FPublishStatus) {
        this.FPublishStatus = FPublishStatus;
    }

    public String getFPushUrl() {
        return FPushUrl;
    }

    public void setFPushUrl(String FPushUrl) {
        this.FPushUrl = FPushUrl;
    }

    public String getFRecording() {
        return FRecording;
    }

    public void setFRecording(String FRecording) {
        this.FRecording = FRecording;
    }

    public String getFStartTime() {
        return FStartTime;
    }

    public void setFStartTime(String FStartTime) {
        this.FStartTime = FStartTime;
    }

    public String getFStates() {
        return FStates;
    }

    public void setFStates(String FStates) {
        this.FStates = FStates;
    }

    public String getFStreamID() {
        return FStreamID;
    }

    public void setFStreamID(String FStreamID) {
        this.FStreamID = FStreamID;
    }

    public String getFTitle() {
        return FTitle;
    }

    public void setFTitle(String FTitle) {
        this.FTitle = FTitle;
    }

    public String getFUpdateUserID() {
        return FUpdateUserID;
    }

    public void setFUpdateUserID(String FUpdateUserID) {
        this.FUpdateUserID = FUpdateUserID;
    }

    public String getFUpdateUserName() {
        return FUpdateUserName;
    }

    public void setFUpdateUserName(String FUpdateUserName) {
        this.FUpdateUserName = FUpdateUserName;
    }

    public String getFUpdateUserUsn() {
        return FUpdateUserUsn;
    }

    public void setFUpdateUserUsn(String FUpdateUserUsn) {
        this.FUpdateUserUsn = FUpdateUserUsn;
    }

    public String getFUserRange() {
        return FUserRange;
    }

    public void setFUserRange(String FUserRange) {
        this.FUserRange = FUserRange;
    }
}
