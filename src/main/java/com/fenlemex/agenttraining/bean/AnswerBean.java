/*
 * Carries one answer to a question: the answerer's name and avatar, the answer text and date, and
 * adopt, like and delete flags kept as strings. It also holds a generic list of the replies under
 * that answer. It has no logic beyond getters and setters, so any meaning of the "1"/"0" flags is
 * applied by the code that reads them. It is Serializable with a fixed version ID.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

/****************************************
 * 功能说明:
 * <p>
 本Bean用于解析获取处理后的服务器数据
 ***************************************
 */
public class AnswerBean<T> implements Serializable {
    /**
     * The version ID is fixed, so serialized instances stay compatible when fields are added, as
     * long as the types still match.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Holds the image path for the answering user's avatar; other code prefixes it with the server
     * address to load it.
     */
    private String AnswerUserImg;
    private String AnswerName;

    // 采纳 1(采纳标记)，字符串
    private String AnswerAdopt;

    // 问题ID
    private String Know_Id;

    // 登陆用户的信息：是否自己回复的标记
    private String ZambiaUsn;

    // 回答的详细
    private String AnswerDetailed;

    // 创建时间
    private String AnswerDate;

    // 回答用户ID
    private String AnswerUsn;

    // 是否是问题的人 点赞 1(点过赞)、0（没有点过赞，字符串传0，int解析）
    private String Zambia;

    // 回答 ID（删除回复时候传送）
    private String AnswerId;

    // 本回答下评论的个数
    private String replynum;

    // 图片内容是否存在
    private String AnswerImg;

    //回答用户原图URL
    private String KnowYuanImg;
    //是否采纳
    private String IsAdopt;
    //是否可以删除，1能删，0，不能删
    private String IsDelAns;

    // 存放回复的集合：泛型
    private ArrayList<T> ReplyList;

    public String getAnswerUserImg() {
        return AnswerUserImg;
    }

    public void setAnswerUserImg(String answerUserImg) {
        AnswerUserImg = answerUserImg;
    }

    public String getAnswerName() {
        return AnswerName;
    }

    public void setAnswerName(String answerName) {
        AnswerName = answerName;
    }

    public String getAnswerAdopt() {
        return AnswerAdopt;
    }

    public void setAnswerAdopt(String answerAdopt) {
        AnswerAdopt = answerAdopt;
    }

    public String getKnow_Id() {
        return Know_Id;
    }

    public void setKnow_Id(String know_Id) {
        Know_Id = know_Id;
    }

    public String getZambiaUsn() {
        return ZambiaUsn;
    }

    public void setZambiaUsn(String zambiaUsn) {
        ZambiaUsn = zambiaUsn;
    }

    public String getAnswerDetailed() {
        return AnswerDetailed;
    }

    public void setAnswerDetailed(String answerDetailed) {
        AnswerDetailed = answerDetailed;
    }

    public String getAnswerDate() {
        return AnswerDate;
    }

    public void setAnswerDate(String answerDate) {
        AnswerDate = answerDate;
    }

    public String getAnswerUsn() {
        return AnswerUsn;
    }

    public void setAnswerUsn(String answerUsn) {
        AnswerUsn = answerUsn;
    }

    public String getZambia() {
        return Zambia;
    }

    public void setZambia(String zambia) {
        Zambia = zambia;
    }

    public String getAnswerId() {
        return AnswerId;
    }

    public void setAnswerId(String answerId) {
        AnswerId = answerId;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public String getAnswerImg() {
        return AnswerImg;
    }

    public void setAnswerImg(String answerImg) {
        AnswerImg = answerImg;
    }

    public String getIsAdopt() {
        return IsAdopt;
    }

    public void setIsAdopt(String isAdopt) {
        IsAdopt = isAdopt;
    }

    public String getIsDelAns() {
        return IsDelAns;
    }

    public void setIsDelAns(String isDelAns) {
        IsDelAns = isDelAns;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this bean.
     */
    public ArrayList<T> getReplyList() {
        return ReplyList;
    }

    /**
     * The element type T is chosen by whoever declares the bean; the list is kept as given,
     * without copying.
     */
    public void setReplyList(ArrayList<T> replyList) {
        ReplyList = replyList;
    }

    /**
     * Exposes the fixed serialization version ID as a static value; it is not a bean property.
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
