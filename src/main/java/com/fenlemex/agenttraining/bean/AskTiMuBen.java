/*
 * Holds one questionnaire question: its ids, name, order number, a 0/1 correctness flag and its
 * type code, plus a generic list of its options. It also stores the user's answer: a chosen option
 * index for single choice, and free text for a question-and-answer item. It is Serializable with a
 * fixed version ID and has no logic beyond getters and setters.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.ArrayList;

/****************************************
 * 功能说明:
 * <p>
 本Bean用于解析获取处理后的服务器数据
 ***************************************
 **/


public class AskTiMuBen<T> implements Serializable {
    /**
     * The version ID is fixed, so the serialized form stays compatible across compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String sid;
    private String name;

    // 题目序号
    private String norder;

    // 对错标识binary, 0/1
    private String lockval;

    private String thmtp;


    // 问题依赖的选项集合：泛型
    private ArrayList<T> QuestionOption;
    //用户问卷单选选中的选项下标
    private  int     user_dx      =-1;
    public int getUser_dx() {
        return user_dx;
    }

    public void setUser_dx(int user_dx) {
        this.user_dx = user_dx;
    }

    //用户问卷问答题
    private  String       user_wd;
    public String getUser_wd() {
        return user_wd;
    }
    public void setUser_wd(String user_wd) {
        this.user_wd = user_wd;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNorder() {
        return norder;
    }

    public void setNorder(String norder) {
        this.norder = norder;
    }

    public String getLockval() {
        return lockval;
    }

    public void setLockval(String lockval) {
        this.lockval = lockval;
    }

    public String getThmtp() {
        return thmtp;
    }

    public void setThmtp(String thmtp) {
        this.thmtp = thmtp;
    }


    /**
     * Returns the stored option list itself, not a copy.
     */
    public ArrayList<T> getQuestionOption() {
        return QuestionOption;
    }

    public void setQuestionOption(ArrayList<T> questionOption) {
        QuestionOption = questionOption;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
