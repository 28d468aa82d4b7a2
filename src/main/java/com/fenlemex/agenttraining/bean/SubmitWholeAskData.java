/*
 * Holds the same three answer fields as SubmitAskData, plus a node ID and the adding user's Usn,
 * ID and name. All are strings, so one object carries an answer together with who gave it and at
 * which node.
 */
package com.fenlemex.agenttraining.bean;

public class SubmitWholeAskData {
    /**
     * The fields are public as well as having accessors, so code can assign them directly and skip
     * the setters. The setters add no checks, so both paths leave the object in the same state.
     */
    public String FNodeID;
    public String FAddUserUsn;
    public String FAddUserID;
    public String FAddUserName;
    public String FQuestionID;
    public String FQuestionType;
    public String FAnswerResult;

    public String getFNodeID() {
        return FNodeID;
    }

    public void setFNodeID(String FNodeID) {
        this.FNodeID = FNodeID;
    }

    public String getFAddUserUsn() {
        return FAddUserUsn;
    }

    public void setFAddUserUsn(String FAddUserUsn) {
        this.FAddUserUsn = FAddUserUsn;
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

    public String getFAnswerResult() {
        return FAnswerResult;
    }

    public void setFAnswerResult(String FAnswerResult) {
        this.FAnswerResult = FAnswerResult;
    }

    public String getFQuestionID() {
        return FQuestionID;
    }

    public void setFQuestionID(String FQuestionID) {
        this.FQuestionID = FQuestionID;
    }

    public String getFQuestionType() {
        return FQuestionType;
    }

    public void setFQuestionType(String FQuestionType) {
        this.FQuestionType = FQuestionType;
    }
}
