/*
 * Carries one question entry as a set of text fields, each exposed by a plain getter and setter
 * that store and return the value unchanged. Every field, including the counts, is a String and
 * stays null until it is set. The class implements Serializable with a fixed version id.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class KnowBean implements Serializable {
    /**
     * With the id fixed at 1, Java serialization does not reject saved copies because of a
     * recomputed id after the class changes. Fields added later get their defaults, and fields
     * that were removed are skipped.
     */
    private static final long serialVersionUID = 1L;

    private String KnowId;
    private String KnowTitle;
    private String KnowDetailed;//问题描述
    private String QuestionDate;//发表日期
    private String QuestionName;//用户名
    private String QuestionUserImg;//用户头像



    private String QuestionUsn;
    private String KnowApprove;
    /**
     * The view and answer counts are text, so sorting or adding them requires parsing first; as
     * strings, "9" sorts after "10".
     */
    private String KnowViews;//浏览
    private String Anscount;//回答
    private String KnowImg;
    private String KnowYuanImg;

    public String getQuestionName() {
        return QuestionName;
    }

    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public String getQuestionUserImg() {
        return QuestionUserImg;
    }

    public void setQuestionUserImg(String questionUserImg) {
        QuestionUserImg = questionUserImg;
    }

    public String getKnowId() {
        return KnowId;
    }

    public void setKnowId(String knowId) {
        KnowId = knowId;
    }

    public String getKnowTitle() {
        return KnowTitle;
    }

    public void setKnowTitle(String knowTitle) {
        KnowTitle = knowTitle;
    }

    public String getKnowDetailed() {
        return KnowDetailed;
    }

    public void setKnowDetailed(String knowDetailed) {
        KnowDetailed = knowDetailed;
    }

    public String getQuestionDate() {
        return QuestionDate;
    }

    public void setQuestionDate(String questionDate) {
        QuestionDate = questionDate;
    }

    public String getQuestionUsn() {
        return QuestionUsn;
    }

    public void setQuestionUsn(String questionUsn) {
        QuestionUsn = questionUsn;
    }

    public String getKnowApprove() {
        return KnowApprove;
    }

    public void setKnowApprove(String knowApprove) {
        KnowApprove = knowApprove;
    }

    public String getKnowViews() {
        return KnowViews;
    }

    public void setKnowViews(String knowViews) {
        KnowViews = knowViews;
    }

    public String getAnscount() {
        return Anscount;
    }

    public void setAnscount(String anscount) {
        Anscount = anscount;
    }

    public String getKnowImg() {
        return KnowImg;
    }

    public void setKnowImg(String knowImg) {
        KnowImg = knowImg;
    }

    /**
     * The method is static, so it reads the version constant without an instance, and it always
     * returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getKnowYuanImg() {
        return KnowYuanImg;
    }

    public void setKnowYuanImg(String knowYuanImg) {
        KnowYuanImg = knowYuanImg;
    }
}
