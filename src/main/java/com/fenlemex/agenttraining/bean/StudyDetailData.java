/*
 * Holds the detail for one course: an int message code, a detail string and one MessagemodelBean.
 * The model carries the course fields and a list of CourseframeListBean entries. Each entry has
 * content and media URLs, a node type and name, pid and sid, an end time, a sum time and a finish
 * flag. Ownership runs downward: this object owns the model, and the model owns the frame list. No
 * getter derives its value from another field. Many flags are ints, which read 0 when never set.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.List;

public class StudyDetailData implements Serializable {

    /**
     * message reads 0 until set, the same as an explicit 0 code.
     */
    private int message;
    private String messageDetail;
    /**
     * Unlike StudyData, the model here is a single object rather than a list; it stays null until
     * setMessagemodel runs.
     */
    private MessagemodelBean messagemodel;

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

    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(MessagemodelBean messagemodel) {
        this.messagemodel = messagemodel;
    }

    /**
     * Static nested type, so it can be built without an outer StudyDetailData instance.
     */
    public static class MessagemodelBean {

        private String course_id;
        /**
         * course_number is typed Object, so it holds whatever value is assigned: a string, a
         * number or null. Callers must check its runtime type before casting, or a
         * ClassCastException follows.
         */
        private Object course_number;
        private String course_name;
        private int course_status;
        private String cdescription;
        /**
         * score, classhour and StudyHour are ints, so an unset value and a real 0 look the same.
         * StudyHour is held apart from classhour, and nothing here compares them.
         */
        private int score;
        private int classhour;
        private int StudyHour;
        /**
         * endtime here is a String, while CourseframeListBean.endtime is a double; the two share a
         * name but not a type or a setter.
         */
        private String endtime;
        private String image;
        /**
         * progress is text and is not recomputed from the frames' isFinish values. With 3 of 4
         * frames finished, nothing here turns progress into 75; the setter's caller supplies it.
         */
        private String progress;
        private int examid;
        private String teachername;
        private int courseState;
        private String state;
        private String source;
        /**
         * hasKaoshi, isFen, isFenOk, isH5 and QstIsFinish are int flags rather than booleans. Any
         * value, including 2 or -1, is accepted, and a field never set reads 0.
         */
        private int hasKaoshi;
        private int isFen;
        private int isFenOk;
        private int isH5;
        private String URL;
        private int QstID;
        private int QstIsFinish;
        /**
         * courseFrameCount is stored separately from courseframeList. After the list is replaced
         * with 5 entries, getCourseFrameCount still returns the old number until
         * setCourseFrameCount(5) is called.
         */
        private int courseFrameCount;
        private List<CourseframeListBean> courseframeList;

        public int getCourseFrameCount() {
            return courseFrameCount;
        }

        public void setCourseFrameCount(int courseFrameCount) {
            this.courseFrameCount = courseFrameCount;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public Object getCourse_number() {
            return course_number;
        }

        public void setCourse_number(Object course_number) {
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

        public void setStudyHour(int StudyHour) {
            // The parameter has the field's exact name StudyHour, so the this qualifier is
            // required; the QstID and QstIsFinish setters rely on it the same way. Without it, the
            // assignment hits the parameter and the field keeps its old value.
            this.StudyHour = StudyHour;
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

        public String getTeachername() {
            return teachername;
        }

        public void setTeachername(String teachername) {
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

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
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

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        public int getQstID() {
            return QstID;
        }

        public void setQstID(int QstID) {
            this.QstID = QstID;
        }

        public int getQstIsFinish() {
            return QstIsFinish;
        }

        public void setQstIsFinish(int QstIsFinish) {
            this.QstIsFinish = QstIsFinish;
        }

        public List<CourseframeListBean> getCourseframeList() {
            return courseframeList;
        }

        public void setCourseframeList(List<CourseframeListBean> courseframeList) {
            this.courseframeList = courseframeList;
        }

        /**
         * Implements Serializable on its own, so individual frame entries can be written with Java
         * serialization.
         */
        public static class CourseframeListBean implements Serializable {

            private String content_url;
            private String media_url;
            private int node_type;
            private String node_name;
            /**
             * pid is an int and sid a String, so the two identifiers cannot be compared directly
             * without converting one of them.
             */
            private int pid;
            private String sid;
            /**
             * endtime is a double and sumTime an int, and nothing here checks one against the
             * other. For example, an endtime of 12.5 with a sumTime of 30 is stored as given.
             */
            private double endtime;
            private int sumTime;
            /**
             * isFinish is an int flag; the class treats every value alike and reads 0 for an entry
             * whose setter never ran.
             */
            private int isFinish;

            public String getContent_url() {
                return content_url;
            }

            public void setContent_url(String content_url) {
                this.content_url = content_url;
            }

            public String getMedia_url() {
                return media_url;
            }

            public void setMedia_url(String media_url) {
                this.media_url = media_url;
            }

            public int getNode_type() {
                return node_type;
            }

            public void setNode_type(int node_type) {
                this.node_type = node_type;
            }

            public String getNode_name() {
                return node_name;
            }

            public void setNode_name(String node_name) {
                this.node_name = node_name;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public double getEndtime() {
                return endtime;
            }

            public void setEndtime(double endtime) {
                this.endtime = endtime;
            }

            public int getSumTime() {
                return sumTime;
            }

            public void setSumTime(int sumTime) {
                this.sumTime = sumTime;
            }

            public int getIsFinish() {
                return isFinish;
            }

            public void setIsFinish(int isFinish) {
                this.isFinish = isFinish;
            }
        }
    }
}
