/*
 * Holds one training-class summary: id, name, sign-up and class time windows, a status held as
 * both a code and a name, and a registration status. All times are Strings, so no parsing or range
 * check happens here.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class NewTrainBean  implements Serializable {

    /**
     * trainClassId is an int here, while NewTrainDetailBean keeps the same-named field as a
     * String. Passing an id between the two needs a conversion.
     */
    private int   trainClassId;

    private String   trainClassName;

    private String   trainSignUpBeginTime;

    private String   trainSignUpEndTime;
    private String   trainBeginTime;
    private String   trainEndTime;

    /**
     * The status code and the status name are stored separately, and nothing keeps them
     * consistent; setting one leaves the other unchanged.
     */
    private int   trainClassStatusCode;

    private String   trainClassStatusName;
    /**
     * Reads 0 until it is set. Its setter assigns without "this." and still works, because the
     * parameter name differs from the field name in case.
     */
    private int TrainRegistrationStatus;

    public int getTrainClassId() {
        return trainClassId;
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

    public int getTrainRegistrationStatus() {
        return TrainRegistrationStatus;
    }

    public void setTrainRegistrationStatus(int trainRegistrationStatus) {
        TrainRegistrationStatus = trainRegistrationStatus;
    }

    public void setTrainClassId(int trainClassId) {
        this.trainClassId = trainClassId;
    }

    public String getTrainClassName() {
        return trainClassName;
    }

    public void setTrainClassName(String trainClassName) {
        this.trainClassName = trainClassName;
    }

    public String getTrainSignUpBeginTime() {
        return trainSignUpBeginTime;
    }

    public void setTrainSignUpBeginTime(String trainSignUpBeginTime) {
        this.trainSignUpBeginTime = trainSignUpBeginTime;
    }

    public String getTrainSignUpEndTime() {
        return trainSignUpEndTime;
    }

    public void setTrainSignUpEndTime(String trainSignUpEndTime) {
        this.trainSignUpEndTime = trainSignUpEndTime;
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
}
