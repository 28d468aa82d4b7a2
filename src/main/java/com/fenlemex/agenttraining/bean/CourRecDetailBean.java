/*
 * Holds one recorded course together with a list of its materials, whose element type T is chosen
 * by the code that creates the instance. Apart from that list, every property is a String read and
 * written through a plain getter and setter with no checks or defaults. Because generics are
 * erased, the class carries no record of T at runtime, so whatever fills the list decides what it
 * actually contains. For Java serialization to succeed, the list and each of its elements must be
 * serializable as well.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so any change to the field set alters the derived identifier
 * and blocks reading instances serialized earlier.
 */
public class CourRecDetailBean<T> implements Serializable {

    /**
     * Starts as null, not an empty list, so code that iterates it must handle a bean whose setter
     * was never called.
     */
    private List<T> CourseRecordingMaterial;

    /**
     * FAddTime, FUpdateTime and the start, end and recording times are raw text; nothing here
     * orders or parses them.
     */
    private String FAddTime;

    private String FAddUserID;

    private String FAddUserName;

    private String FAddUserUsn;

    private String FCover;

    private String FDescription;

    private String FEndTime;

    private String FID;

    private String FName;

    private String FNumber;

    private String FRecorderUserID;

    private String FRecorderUserName;

    /**
     * The recorder number is a String here, so comparing it with an int user number from elsewhere
     * needs an explicit conversion.
     */
    private String FRecorderUserType;

    private String FRecorderUserUsn;

    private String FRecordingTime;

    private String FStartTime;

    /**
     * FStatus is text, so test it with equals rather than ==.
     */
    private String FStatus;

    private String FURL;

    private String FUpdateTime;

    private String FUpdateUserID;

    private String FUpdateUserName;

    private String FUpdateUserUsn;

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every other
     * holder of this bean.
     */
    public List<T> getCourseRecordingMaterial() {
        return CourseRecordingMaterial;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, which is why the
     * assignment needs no this prefix; the list is stored by reference, so later changes to the
     * caller's list show through this bean.
     */
    public void setCourseRecordingMaterial(List<T> courseRecordingMaterial) {
        CourseRecordingMaterial = courseRecordingMaterial;
    }

    public String getFAddTime() {
        return FAddTime;
    }

    public void setFAddTime(String FAddTime) {
        this.FAddTime = FAddTime;
    }

    public String getFAddUserID() {
        return FAddUserID;
    }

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

    public String getFCover() {
        return FCover;
    }

    public void setFCover(String FCover) {
        this.FCover = FCover;
    }

    public String getFDescription() {
        return FDescription;
    }

    public void setFDescription(String FDescription) {
        this.FDescription = FDescription;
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

    public String getFNumber() {
        return FNumber;
    }

    public void setFNumber(String FNumber) {
        this.FNumber = FNumber;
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

    public String getFRecorderUserType() {
        return FRecorderUserType;
    }

    public void setFRecorderUserType(String FRecorderUserType) {
        this.FRecorderUserType = FRecorderUserType;
    }

    public String getFRecorderUserUsn() {
        return FRecorderUserUsn;
    }

    public void setFRecorderUserUsn(String FRecorderUserUsn) {
        this.FRecorderUserUsn = FRecorderUserUsn;
    }

    public String getFRecordingTime() {
        return FRecordingTime;
    }

    public void setFRecordingTime(String FRecordingTime) {
        this.FRecordingTime = FRecordingTime;
    }

    public String getFStartTime() {
        return FStartTime;
    }

    public void setFStartTime(String FStartTime) {
        this.FStartTime = FStartTime;
    }

    public String getFStatus() {
        return FStatus;
    }

    public void setFStatus(String FStatus) {
        this.FStatus = FStatus;
    }

    public String getFURL() {
        return FURL;
    }

    public void setFURL(String FURL) {
        this.FURL = FURL;
    }

    public String getFUpdateTime() {
        return FUpdateTime;
    }

    public void setFUpdateTime(String FUpdateTime) {
        this.FUpdateTime = FUpdateTime;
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
}
