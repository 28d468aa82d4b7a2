/*
 * Holds the detail view of one training class and the list of courses taught in it, each a
 * CourseBean. Every scalar field is a String, including ids, head counts and teaching hours.
 * Numeric use therefore needs a parse, which can fail on empty or non-numeric text. Both the outer
 * class and CourseBean implement Serializable and fix serialVersionUID at 1L.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.List;

public class NewTrainDetailBean implements Serializable {
    /**
     * An explicit serialVersionUID stops the JVM from computing one from the class shape, so
     * adding a compatible field does not by itself make earlier serialized objects fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * trainClassId : 1
     * TrainProject : 操作员1级
     * trainClassName : 汽车操作员
     * IsTrainClassExitCode : 1
     * trainSignUpBeginTime : 2017-11-15 15:22:50
     * IsTrainClassExitName : 参训
     * trainSignUpEndTime : 2017-11-15 15:22:54
     * TrainUnit : 安徽
     * TrainObject : 员工
     * TrainPeopleNumber : 400
     * TrainAddress : 安徽培训中心
     * trainBeginTime : 2017-11-14 15:23:03
     * TrainCourselist : [{"TeachingHour":"6","TrainClassID":"1","coursenumber":"c01","coursename":"安全操作","teachingstarttime":"","teachingendtime":"","lecturer_photo":"","teacher":""},{"TeachingHour":"8","TrainClassID":"1","coursenumber":"k01","coursename":"电器技术","teachingstarttime":"","teachingendtime":"","lecturer_photo":"","teacher":""},{"TeachingHour":"4","TrainClassID":"1","coursenumber":"L002","coursename":"计算机入门","teachingstarttime":"10:00:00","teachingendtime":"12:00:00","lecturer_photo":"/Document/userphoto/17040115435713961491118994.png","teacher":""},{"TeachingHour":"6","TrainClassID":"1","coursenumber":"L001","coursename":"汽车安全","teachingstarttime":"08:00:00","teachingendtime":"10:00:00","lecturer_photo":"/Document/userphoto/17040115435713961491118994.png","teacher":""}]
     * trainEndTime : 2017-11-19 15:23:12
     */


    private String trainClassId;
    private String trainClassName;
    /**
     * The four time fields hold date-time text as in the sample and are not parsed. An empty
     * string is stored as it is.
     */
    private String trainSignUpBeginTime;
    private String trainSignUpEndTime;
    private String trainBeginTime;
    private String trainEndTime;
    private String TrainProject;
    /**
     * IsTrainClassExitCode and IsTrainClassExitName hold a code and its display text in separate
     * fields, and nothing ties them together.
     */
    private String IsTrainClassExitCode;
    private String IsTrainClassExitName;
    private String TrainUnit;
    private String TrainObject;
    /**
     * TrainPeopleNumber is a count carried as a String ("400" in the sample). Arithmetic or
     * comparison needs Integer.parseInt or similar, which throws NumberFormatException on empty
     * text.
     */
    private String TrainPeopleNumber;
    private String TrainAddress;
    /**
     * The list is stored and returned by reference, not copied, and stays null until
     * setTrainCourselist is called. Callers that iterate it must handle null as well as an empty
     * list.
     */
    private List<CourseBean> TrainCourselist;

    /**
     * trainClassId is a String here but an int in NewTrainBean, so moving ids between the two
     * classes needs a conversion.
     */
    public String getTrainClassId() {
        return trainClassId;
    }

    public void setTrainClassId(String trainClassId) {
        this.trainClassId = trainClassId;
    }

    public String getTrainClassName() {
        return trainClassName;
    }

    public void setTrainClassName(String trainClassName) {
        this.trainClassName = trainClassName;
    }

    public String getTrainSignUpBeginTime() {
        return trainSignUpBeginTime;
    }

    public void setTrainSignUpBeginTime(String trainSignUpBeginTime) {
        this.trainSignUpBeginTime = trainSignUpBeginTime;
    }

    public String getTrainSignUpEndTime() {
        return trainSignUpEndTime;
    }

    public void setTrainSignUpEndTime(String trainSignUpEndTime) {
        this.trainSignUpEndTime = trainSignUpEndTime;
    }

    public String getTrainBeginTime() {
        return trainBeginTime;
    }

    public void setTrainBeginTime(String trainBeginTime) {
        this.trainBeginTime = trainBeginTime;
    }

    public String getTrainEndTime() {
        return trainEndTime;
    }

    public void setTrainEndTime(String trainEndTime) {
        this.trainEndTime = trainEndTime;
    }

    public String getTrainProject() {
        return TrainProject;
    }

    public void setTrainProject(String trainProject) {
        TrainProject = trainProject;
    }

    public String getIsTrainClassExitCode() {
        return IsTrainClassExitCode;
    }

    public void setIsTrainClassExitCode(String isTrainClassExitCode) {
        IsTrainClassExitCode = isTrainClassExitCode;
    }

    public String getIsTrainClassExitName() {
        return IsTrainClassExitName;
    }

    public void setIsTrainClassExitName(String isTrainClassExitName) {
        IsTrainClassExitName = isTrainClassExitName;
    }

    public String getTrainUnit() {
        return TrainUnit;
    }

    public void setTrainUnit(String trainUnit) {
        TrainUnit = trainUnit;
    }

    public String getTrainObject() {
        return TrainObject;
    }

    public void setTrainObject(String trainObject) {
        TrainObject = trainObject;
    }

    public String getTrainPeopleNumber() {
        return TrainPeopleNumber;
    }

    public void setTrainPeopleNumber(String trainPeopleNumber) {
        TrainPeopleNumber = trainPeopleNumber;
    }

    public String getTrainAddress() {
        return TrainAddress;
    }

    public void setTrainAddress(String trainAddress) {
        TrainAddress = trainAddress;
    }

    public List<CourseBean> getTrainCourselist() {
        return TrainCourselist;
    }

    public void setTrainCourselist(List<CourseBean> trainCourselist) {
        TrainCourselist = trainCourselist;
    }

    /**
     * One course in the class schedule. It must be Serializable because the outer class holds a
     * list of them; writing the outer object with Java serialization throws
     * NotSerializableException if any list element is not serializable.
     */
    public static class CourseBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * TeachingHour : 6
         * TrainClassID : 1
         * coursenumber : c01
         * coursename : 安全操作
         * teachingstarttime :
         * teachingendtime :
         * lecturer_photo :
         * teacher :
         */

        private String TeachingHour;
        private String TrainClassID;
        private String coursenumber;
        /**
         * courseid has no key in the sample above, so it stays null until set. coursenumber is the
         * code the sample does carry, such as "c01".
         */
        private String courseid;
        private String coursename;
        /**
         * teachingstarttime and teachingendtime are time-of-day text such as "08:00:00" and are
         * empty for some sample courses. Callers must handle the empty string before parsing
         * either one.
         */
        private String teachingstarttime;
        private String teachingendtime;
        /**
         * lecturer_photo holds either a path starting with /Document/ or an empty string in the
         * sample. It is not combined with any host here.
         */
        private String lecturer_photo;
        private String teacher;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        /**
         * TeachingHour is an hour count kept as text, such as "6". Summing hours across
         * TrainCourselist needs each value parsed first.
         */
        public String getTeachingHour() {
            return TeachingHour;
        }

        public void setTeachingHour(String teachingHour) {
            TeachingHour = teachingHour;
        }

        public String getTrainClassID() {
            return TrainClassID;
        }

        public void setTrainClassID(String trainClassID) {
            TrainClassID = trainClassID;
        }

        public String getCoursenumber() {
            return coursenumber;
        }

        public void setCoursenumber(String coursenumber) {
            this.coursenumber = coursenumber;
        }

        public String getCoursename() {
            return coursename;
        }

        public void setCoursename(String coursename) {
            this.coursename = coursename;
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

        public String getLecturer_photo() {
            return lecturer_photo;
        }

        public void setLecturer_photo(String lecturer_photo) {
            this.lecturer_photo = lecturer_photo;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }
    }
}
