/*
 * Serializable holder for one integral entry: its IntegralByName, ID, score, time, type name and
 * ScoreType, each a string passed through its accessor unchanged.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to fields or methods alters the computed one and
 * breaks reading data serialized before the change.
 */
public class ScoreInfoBean implements Serializable{

    private String IntegralByName;
    private String IntegralID;
    private String IntegralScore;
    private String IntegralTime;
    private String IntegralTypeName;
    /**
     * ScoreType and IntegralTypeName are independent fields; setting one never updates the other.
     */
    private String ScoreType;

    public String getIntegralByName() {
        return IntegralByName;
    }

    public void setIntegralByName(String IntegralByName) {
        this.IntegralByName = IntegralByName;
    }

    public String getIntegralID() {
        return IntegralID;
    }

    public void setIntegralID(String IntegralID) {
        this.IntegralID = IntegralID;
    }

    public String getIntegralScore() {
        return IntegralScore;
    }

    public void setIntegralScore(String IntegralScore) {
        this.IntegralScore = IntegralScore;
    }

    public String getIntegralTime() {
        return IntegralTime;
    }

    public void setIntegralTime(String IntegralTime) {
        this.IntegralTime = IntegralTime;
    }

    public String getIntegralTypeName() {
        return IntegralTypeName;
    }

    public void setIntegralTypeName(String IntegralTypeName) {
        this.IntegralTypeName = IntegralTypeName;
    }

    public String getScoreType() {
        return ScoreType;
    }

    public void setScoreType(String ScoreType) {
        this.ScoreType = ScoreType;
    }
}
