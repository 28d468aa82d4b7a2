/*
 * Holds one reply's fields, all Strings: ids, the replier's name and image, the reply text, a
 * date, a user, a deletion marker, and pan. ReplyDate, ReplyUsn and IsDelReply are declared at the
 * end of the class; field order in Java does not affect access, so they behave like the other
 * fields.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class ReplyList implements Serializable {
    /**
     * Fixed at 1L so serialized replies stay loadable after compatible field changes.
     * getSerialversionuid returns this constant.
     */
    private static final long serialVersionUID = 1L;
    private String Answer_Id;
    private String ReplyName;
    private String ReplyUserImg;
    private String ReplyId;
    private String ReplyDetial;
    private String pan;
    public String getReplyName() {
        return ReplyName;
    }

    public void setReplyName(String replyName) {
        this.ReplyName = replyName;
    }

    public String getReplyUserImg() {
        return ReplyUserImg;
    }

    public void setReplyUserImg(String replyUserImg) {
        this.ReplyUserImg = replyUserImg;
    }

    public String getReplyId() {
        return ReplyId;
    }

    public void setReplyId(String replyId) {
        this.ReplyId = replyId;
    }

    public String getReplyDetial() {
        return ReplyDetial;
    }

    public void setReplyDetial(String replyDetial) {
        this.ReplyDetial = replyDetial;
    }

    public String getReplyDate() {
        return ReplyDate;
    }

    public void setReplyDate(String replyDate) {
        this.ReplyDate = replyDate;
    }

    public String getReplyUsn() {
        return ReplyUsn;
    }

    public void setReplyUsn(String replyUsn) {
        this.ReplyUsn = replyUsn;
    }

    public String getAnswer_Id() {
        return Answer_Id;
    }

    public void setAnswer_Id(String answer_Id) {
        this.Answer_Id = answer_Id;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * IsDelReply is a String, not a boolean, so any check against it compares text.
     */
    public String getIsDelReply() {
        return IsDelReply;
    }

    public void setIsDelReply(String isDelReply) {
        IsDelReply = isDelReply;
    }

    /**
     * Static, so it can be called without an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    private String ReplyDate;
    private String ReplyUsn;
    private String IsDelReply;
}
