/*
 * Carries one answer submission as three strings: a question ID, a question type and the answer
 * result. Each is set and read through its own accessor pair with no checks.
 */
package com.fenlemex.agenttraining.bean;

public class SubmitAskData {

    private String FQuestionID;
    private String FQuestionType;
    private String FAnswerResult;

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

    public String getFAnswerResult() {
        return FAnswerResult;
    }

    public void setFAnswerResult(String FAnswerResult) {
        this.FAnswerResult = FAnswerResult;
    }
}
