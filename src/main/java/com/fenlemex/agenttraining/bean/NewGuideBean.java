/*
 * Holds one course entry with its share details, plus two view-state fields that have no key in
 * the sample: isSelectedPub and viewCheckBox. It implements Serializable, and every field is an
 * int or a String. The accessors store and return values without checks.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class NewGuideBean  implements Serializable {
    /**
     * IsRel : 0
     * BgImg :
     * ShareName :
     * CourseIDList : 0,7,2
     * NotRelReason :
     * RegManNM : 0
     * CourseID : 2
     * ShareTime : 2017-08-30 13:51:00
     * CourseFrameCount : 23
     * CourseName : 马克思主义
     * Description :
     */

    private int IsRel;
    private String BgImg;
    private String ShareName;
    /**
     * CourseIDList is one String, such as "0,7,2" in the sample. It is never split here, so
     * callers must parse it themselves and handle the empty case.
     */
    private String CourseIDList;
    private String NotRelReason;
    /**
     * ShareTime is kept as date-time text and is not parsed.
     */
    private String ShareTime;
    private int RegManNM;
    private int CourseID;
    private String CourseName;
    private String Description;
    /**
     * viewCheckBox starts at 0 and isSelectedPub starts at -1. A fresh object therefore reads -1
     * from getisSelectedPub until setisSelectedPub is called, which separates a value that was
     * never set from one explicitly set to 0.
     */
    private int viewCheckBox;
    private int isSelectedPub =-1;
    private int CourseFrameCount;

    public int getCourseFrameCount() {
        return CourseFrameCount;
    }

    public void setCourseFrameCount(int courseFrameCount) {
        CourseFrameCount = courseFrameCount;
    }
    public int getisSelectedPub() {
        return isSelectedPub;
    }

    public void setisSelectedPub(int isSelectedPub) {
        this.isSelectedPub = isSelectedPub;
    }

    public int getviewCheckBox() {
        return viewCheckBox;
    }

    public void setviewCheckBox(int viewCheckBox) {
        this.viewCheckBox = viewCheckBox;
    }
    public int getIsRel() {
        return IsRel;
    }

    public void setIsRel(int IsRel) {
        this.IsRel = IsRel;
    }

    public String getShareTime() {
        return ShareTime;
    }

    public void setShareTime(String ShareTime) {
        this.ShareTime = ShareTime;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int CourseID) {
        this.CourseID = CourseID;
    }

    public int getRegManNM() {
        return RegManNM;
    }

    public void setRegManNM(int RegManNM) {
        this.RegManNM = RegManNM;
    }


    public String getNotRelReason() {
        return NotRelReason;
    }

    public void setNotRelReason(String NotRelReason) {
        this.NotRelReason = NotRelReason;
    }

    public String getCourseIDList() {
        return CourseIDList;
    }

    public void setCourseIDList(String CourseIDList) {
        this.CourseIDList = CourseIDList;
    }

    public String getShareName() {
        return ShareName;
    }

    public void setShareName(String ShareName) {
        this.ShareName = ShareName;
    }

    public String getBgImg() {
        return BgImg;
    }

    public void setBgImg(String BgImg) {
        this.BgImg = BgImg;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
