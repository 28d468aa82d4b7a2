/*
 * Holds a study-records response: an int status code, a detail string, and a list of per-course
 * records, each a MessagemodelBean. The outer class and the nested class only store and return
 * values. Nothing here parses, checks or converts them, so any reading of status codes, dates or
 * flags happens in the callers. The field names follow the keys of the sample kept in the class
 * comment, so renaming a field breaks its match with that key shape.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class MineStudyData {


    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"course_id":12,"course_number":"12","course_name":"刑法","course_status":0,"cdescription":"考试占耳机","score":0,"classhour":0,"endtime":"2017-11-11","image":"/Document/courseimg/17091112204597991503.png","progress":"已完成","examid":0,"teachername":"7;16","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":0,"isFenOk":0,"isH5":1,"URL":null,"QstID":11,"QstIsFinish":1},{"course_id":14,"course_number":"14","course_name":"数据结构","course_status":0,"cdescription":"数据结构-教程","score":0,"classhour":0,"endtime":"2017-08-16","image":"/Document/courseimg/17081615570647921503.png","progress":"已完成","examid":0,"teachername":"1","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":0,"isFenOk":0,"isH5":0},{"course_id":11,"course_number":"11","course_name":"增值税管理办法","course_status":0,"cdescription":"增值税管理办法","score":0,"classhour":0,"endtime":"2017-09-08","image":"/Document/courseimg/17090815500225351504.png","progress":"未完成","examid":0,"teachername":"7;16","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":0,"isFenOk":0,"isH5":1,"URL":null,"QstID":10,"QstIsFinish":2},{"course_id":6,"course_number":"6","course_name":"判例进行的案例","course_status":0,"cdescription":"判例进行的案例分析\u2026\u2026","score":0,"classhour":0,"endtime":"2017-08-29","image":"/Document/courseimg/17082909550034181503.gif","progress":"已完成","examid":94,"teachername":"1","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":1,"isFenOk":1,"isH5":0},{"course_id":4,"course_number":"4","course_name":"安全培训","course_status":0,"cdescription":"安全培训","score":0,"classhour":0,"endtime":"2017-10-30","image":"/Document/courseimg/17092016155027221503.png","progress":"已完成","examid":0,"teachername":"16","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":0,"isFenOk":0,"isH5":0},{"course_id":1,"course_number":"1","course_name":"经济法","course_status":0,"cdescription":"经济法","score":0,"classhour":0,"endtime":"2017-09-08","image":"/Document/courseimg/17082816030698001503.png","progress":"未完成","examid":0,"teachername":"16","courseState":1,"state":"已结束","source":"","hasKaoshi":0,"isFen":0,"isFenOk":0,"isH5":0},{"course_id":2,"course_number":"2","course_name":"马克思理论","course_status":0,"cdescription":"马克思理论","score":0,"classhour":0,"endtime":"2017-08-30","image":"/Document/courseimg/17082810562687351503.png","progress":"已完成","examid":9,"teachername":"14","courseState":1,"state":"已结束","source":"","hasKaoshi":1,"isFen":1,"isFenOk":1,"isH5":0}]
     */

    private int message;
    private String messageDetail;
    /**
     * The list is kept by reference: the setter stores the caller's list and the getter hands back
     * that same list, so changes made through either side show in both. It stays null until
     * setMessagemodel is called.
     */
    private List<MessagemodelBean> messagemodel;

    /**
     * As an int field, message reads 0 until it is set, so a 0 here cannot be told apart from a
     * value that was never set.
     */
    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(List<MessagemodelBean> messagemodel) {
        this.messagemodel = messagemodel;
    }

    /**
     * One course entry. teachername, source and URL are typed Object rather than String or int,
     * and so is courseframeList. Callers get back whatever object was stored and must check its
     * type before casting; teachername, for example, holds text in the sample.
     */
    public static class MessagemodelBean {
        /**
         * course_id : 12
         * course_number : 12
         * course_name : 刑法
         * course_status : 0
         * cdescription : 考试占耳机
         * score : 0
         * classhour : 0
         * endtime : 2017-11-11
         * image : /Document/courseimg/17091112204597991503.png
         * progress : 已完成
         * examid : 0
         * teachername : 7;16
         * courseState : 1
         * state : 已结束
         * source :
         * hasKaoshi : 0
         * isFen : 0
         * isFenOk : 0
         * isH5 : 1
         * URL : null
         * QstID : 11
         * QstIsFinish : 1
         */

        private int course_id;
        /**
         * course_number is a String while course_id is an int. In the sample both carry the same
         * digits, such as 12 and "12", but nothing here keeps them in step.
         */
        private String course_number;
        private String course_name;
        private int course_status;
        private String cdescription;
        private int score;
        private int classhour;
        /**
         * StudyHour, courseFrameCount and courseframeList have no key in the sample above. If they
         * are never set, the two int fields read 0 and courseframeList reads null.
         */
        private int StudyHour;
        /**
         * endtime is kept as year-month-day text and is not parsed here, so any ordering or
         * comparing of dates needs a parse first.
         */
        private String endtime;
        private String image;
        /**
         * progress and state are free text rather than codes, so any branching on them is a String
         * comparison; only course_status and courseState are numeric.
         */
        private String progress;
        private int examid;
        private Object teachername;
        private int courseState;
        private String state;
        private Object source;
        /**
         * hasKaoshi, isFen, isFenOk and isH5 are ints, and the sample shows only 0 and 1 for them.
         * Nothing here limits them to those two values.
         */
        private int hasKaoshi;
        private int isFen;
        private int isFenOk;
        private int isH5;
        /**
         * URL is null in the sample entries that carry it. As an Object field with only a null
         * sample, it has no concrete type fixed here.
         */
        private Object URL;
        private int courseFrameCount;
        private Object courseframeList;
        /**
         * QstID and QstIsFinish appear only in the sample entries whose isH5 is 1. Entries that
         * never set them leave both ints at 0.
         */
        private int QstID;
        private int QstIsFinish;

        public int getCourse_id() {
            return course_id;
        }

        public void setCourse_id(int course_id) {
            this.course_id = course_id;
        }

        public String getCourse_number() {
            return course_number;
        }

        public void setCourse_number(String course_number) {
            this.course_number = course_number;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public int getCourse_status() {
            return course_status;
        }

        public void setCourse_status(int course_status) {
            this.course_status = course_status;
        }

        public String getCdescription() {
            return cdescription;
        }

        public void setCdescription(String cdescription) {
            this.cdescription = cdescription;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getClasshour() {
            return classhour;
        }

        public void setClasshour(int classhour) {
            this.classhour = classhour;
        }

        public int getStudyHour() {
            return StudyHour;
        }

        public void setStudyHour(int studyHour) {
            this.StudyHour = studyHour;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public int getExamid() {
            return examid;
        }

        public void setExamid(int examid) {
            this.examid = examid;
        }

        /**
         * Returns the stored Object unchanged; a cast to String works only if a String was stored.
         */
        public Object getTeachername() {
            return teachername;
        }

        public void setTeachername(Object teachername) {
            this.teachername = teachername;
        }

        public int getCourseState() {
            return courseState;
        }

        public void setCourseState(int courseState) {
            this.courseState = courseState;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public int getHasKaoshi() {
            return hasKaoshi;
        }

        public void setHasKaoshi(int hasKaoshi) {
            this.hasKaoshi = hasKaoshi;
        }

        public int getIsFen() {
            return isFen;
        }

        public void setIsFen(int isFen) {
            this.isFen = isFen;
        }

        public int getIsFenOk() {
            return isFenOk;
        }

        public void setIsFenOk(int isFenOk) {
            this.isFenOk = isFenOk;
        }

        public int getIsH5() {
            return isH5;
        }

        public void setIsH5(int isH5) {
            this.isH5 = isH5;
        }

        public Object getURL() {
            return URL;
        }

        public void setURL(Object URL) {
            this.URL = URL;
        }

        public int getQstID() {
            return QstID;
        }

        public void setQstID(int qstID) {
            this.QstID = qstID;
        }

        public int getQstIsFinish() {
            return QstIsFinish;
        }

        public void setQstIsFinish(int qstIsFinish) {
            this.QstIsFinish = qstIsFinish;
        }

        public int getCourseFrameCount() {
            return courseFrameCount;
        }

        public void setCourseFrameCount(int courseFrameCount) {
            this.courseFrameCount = courseFrameCount;
        }

        /**
         * Returns the raw Object that was set, or null if setCourseframeList was never called.
         */
        public Object getCourseframeList() {
            return courseframeList;
        }

        public void setCourseframeList(Object courseframeList) {
            this.courseframeList = courseframeList;
        }
    }
}
