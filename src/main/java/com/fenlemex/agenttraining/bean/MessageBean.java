/*
 * Serializable record in which every field, including the paging values and dates, is a String
 * with a plain accessor pair. The serialVersionUID is fixed at 1 and can be read back through a
 * static getter. Setters assign values unchanged, and any numeric or date handling is left to
 * callers.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    /**
     * A fixed value of 1 means Java serialization does not reject a stream because the class has
     * changed; fields missing from older streams come back null.
     */
    private static final long serialVersionUID = 1L;

    private String CoverImage;
    private String id;
    /**
     * This capitalized Id is the field that getId and setId read and write.
     */
    private String Id;
    private String NoticeDate;
    private String Know_Id;
    private String OnUsn;
    private String Text;
    private String image;
    private String title;
    private String detailed;
    private String type;
    private String pub_time;
    /**
     * pageindex, pagesize and pagecount are strings, so arithmetic needs Integer.parseInt; "10"
     * gives 10, while null or "" throws NumberFormatException.
     */
    private String pageindex;
    /**
     * Stored exactly as set, with no trimming or encoding.
     */
    private String seachword;
    private String pagecount;
    private String pagesize;


    public String getCoverImage() {
        return CoverImage;
    }

    /**
     * The parameter name differs in case from the field, so plain assignment without this. reaches
     * the field.
     */
    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNoticeDate() {
        return NoticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        NoticeDate = noticeDate;
    }

    public String getKnow_Id() {
        return Know_Id;
    }

    public void setKnow_Id(String know_Id) {
        Know_Id = know_Id;
    }

    public String getOnUsn() {
        return OnUsn;
    }

    public void setOnUsn(String onUsn) {
        OnUsn = onUsn;
    }

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getSeachword() {
        return seachword;
    }

    public void setSeachword(String seachword) {
        this.seachword = seachword;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static accessor that always returns the constant 1L declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
