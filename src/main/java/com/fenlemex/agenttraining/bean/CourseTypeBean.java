/*
 * Describes one node of a course-type tree, with a numeric id, a string identifier, its ancestors'
 * identifiers as one String, a name and a user_dx value, all read and written through plain
 * accessors.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

/**
 * Name：  CourseTypeBean.java
 */

public class CourseTypeBean implements Serializable {

    /**
     * Defaults to 0 when never set.
     */
    private int TYPE_ID;//  int

    private String UNIID;//  string

    // 在树中所有父结点 集合
    private String PARENT_UNIID_COLLECTION;//  string

    private String TYPE_NAME; //父知识体系名称

    /**
     * Starts at -1 instead of Java's default 0, so a bean whose setter was never called can be
     * told apart from one explicitly set to 0.
     */
    private int user_dx = -1;

    public int getUser_dx() {
        return user_dx;
    }

    public void setUser_dx(int user_dx) {
        this.user_dx = user_dx;
    }

    public int getTYPE_ID() {
        return TYPE_ID;
    }

    public void setTYPE_ID(int TYPE_ID) {
        this.TYPE_ID = TYPE_ID;
    }

    public String getUNIID() {
        return UNIID;
    }

    public void setUNIID(String UNIID) {
        this.UNIID = UNIID;
    }

    public String getPARENT_UNIID_COLLECTION() {
        return PARENT_UNIID_COLLECTION;
    }

    public void setPARENT_UNIID_COLLECTION(String PARENT_UNIID_COLLECTION) {
        this.PARENT_UNIID_COLLECTION = PARENT_UNIID_COLLECTION;
    }

    public String getTYPE_NAME() {
        return TYPE_NAME;
    }

    public void setTYPE_NAME(String TYPE_NAME) {
        this.TYPE_NAME = TYPE_NAME;
    }
}
