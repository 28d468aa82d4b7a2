/*
 * Serializable flat record for one course entry. It holds the course id and name, grade and type,
 * teacher name and photo, TrainClassID, teaching times and hours, image and progress. It also
 * holds a generic id, name, publish time and description, plus paging fields. Every value is a
 * string stored and returned unchanged. The fixed serialVersionUID keeps serialized instances
 * readable across compatible edits to the class.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;

public class StudyBean implements Serializable{
    /**
     * Pinned to 1L so that adding a field does not change the stream identity; changing a field's
     * type can still break reading older serialized data.
     */
    private static final long serialVersionUID = 1L;

    private String courseGrade;
    private String courseType;
    private String teacherName;
    private String teacherPhoto;
    private String courseid;
    private String coursename;
    private String TrainClassID;
    /**
     * hasnextpage and haspreviouspage are text, not booleans, so a caller tests their contents
     * rather than their truth; null means the value was never set.
     */
    private String hasnextpage;
    private String haspreviouspage;
    private String teachingstarttime;
    private String teachingendtime;
    private String TeachingHour;
    private String countpage;
    private String image;
    /**
     * coursepercent is also text. A caller showing progress must parse it, for example "45" to 45,
     * and decide what null or non-numeric text means.
     */
    private String coursepercent;
    private String id;
    private String name;
    private String pubTime;
    private String coursenumnber;
    private String lecturer_photo;
    private String description;

    /**
     * pagecount, pagesize and pageindex sit alongside countpage, and none is computed from
     * another. With pagesize "10" and 35 items, nothing here fills pagecount with "4"; the sender
     * or the caller must set it.
     */
    private String pagecount;
    private String pagesize;
    private String pageindex;



    /**
     * Accessors for the first four fields use a lowercase letter after get or set, unlike the rest
     * of the class. Callers must spell them getcourseGrade, setcourseType and so on.
     */
    public String getcourseGrade() {
        return courseGrade;
    }

    public void setcourseGrade(String courseGrade) {
        this.courseGrade = courseGrade;
    }

    public String getcourseType() {
        return courseType;
    }

    public void setcourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getteacherName() {
        return teacherName;
    }

    public void setteacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getteacherPhoto() {
        return teacherPhoto;
    }

    public void setteacherPhoto(String teacherPhoto) {
        this.teacherPhoto = teacherPhoto;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getHasnextpage() {
        return hasnextpage;
    }

    public void setHasnextpage(String hasnextpage) {
        this.hasnextpage = hasnextpage;
    }

    public String getHaspreviouspage() {
        return haspreviouspage;
    }

    public void setHaspreviouspage(String haspreviouspage) {
        this.haspreviouspage = haspreviouspage;
    }

    public String getTrainClassID() {
        return TrainClassID;
    }

    /**
     * The parameter differs in case from TrainClassID, so the bare assignment already targets the
     * field; the same holds for setTeachingHour.
     */
    public void setTrainClassID(String trainClassID) {
        TrainClassID = trainClassID;
    }

    public String getTeachingstarttime() {
        return teachingstarttime;
    }

    public void setTeachingstarttime(String teachingstarttime) {
        this.teachingstarttime = teachingstarttime;
    }

    public String getTeachingendtime() {
        return teachingendtime;
    }

    public void setTeachingendtime(String teachingendtime) {
        this.teachingendtime = teachingendtime;
    }

    public String getTeachingHour() {
        return TeachingHour;
    }

    public void setTeachingHour(String teachingHour) {
        TeachingHour = teachingHour;
    }

    public String getCountpage() {
        return countpage;
    }

    public void setCountpage(String countpage) {
        this.countpage = countpage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCoursepercent() {
        return coursepercent;
    }

    public void setCoursepercent(String coursepercent) {
        this.coursepercent = coursepercent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        this.pubTime = pubTime;
    }

    public String getCoursenumnber() {
        return coursenumnber;
    }

    public void setCoursenumnber(String coursenumnber) {
        this.coursenumnber = coursenumnber;
    }

    public String getLecturer_photo() {
        return lecturer_photo;
    }

    public void setLecturer_photo(String lecturer_photo) {
        this.lecturer_photo = lecturer_photo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    /**
     * Static accessor for the serialization constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
