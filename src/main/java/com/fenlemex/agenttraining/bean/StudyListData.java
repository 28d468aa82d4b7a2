/*
 * Holds one page of the all-courses reply: status fields and a list of courses, each with id,
 * number, name, lecturer photo, end date, display status, progress and top flag. Nothing here
 * holds paging state; each page arrives as its own reply.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 全部课程列表 api/Course/getAllCourse（分页）
 */
public class StudyListData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"cid":12,"coursenumnber":"C012","name":"安全操作","lecturer_photo":"http://api.example:8077/Document/t.png","endTime":"2018-12-31","courseStudyStatusName":"我要报名","progress":"0%","isTop":0}]
     */

    private int message;
    private String messageDetail;
    private List<MessagemodelBean> messagemodel;

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * cid : 12
         * coursenumnber : C012
         * name : 安全操作
         * lecturer_photo : 讲师照片地址
         * endTime : 2018-12-31
         * courseStudyStatusName : 我要报名
         * progress : 0%
         * isTop : 0
         */

        private int cid;
        /**
         * The field keeps the reply key's spelling, which it must match to be filled.
         */
        private String coursenumnber;
        private String name;
        private String lecturer_photo;
        private String endTime;
        /**
         * Ready-made display text such as "我要报名", not a status code.
         */
        private String courseStudyStatusName;
        /**
         * A percent string such as "0%"; turning it into a number means stripping the "%" first.
         */
        private String progress;
        /**
         * An int flag, 0 in the sample.
         */
        private int isTop;

        public int getCid() {
            return cid;
        }

        public String getCoursenumnber() {
            return coursenumnber;
        }

        public String getName() {
            return name;
        }

        public String getLecturer_photo() {
            return lecturer_photo;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCourseStudyStatusName() {
            return courseStudyStatusName;
        }

        public String getProgress() {
            return progress;
        }

        public int getIsTop() {
            return isTop;
        }
    }
}
