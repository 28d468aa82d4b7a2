/*
 * Holds the questionnaire list reply: status fields and a list of questionnaires, each with id,
 * title, start and end time, cover image and answered flag. Field names mirror the JSON keys of
 * the sample reply.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 调研（问卷）列表 api/Questionnaire/GetAllQues
 */
public class AskData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"id":3,"title":"课程满意度调查","startTime":"2018-01-01","endTime":"2018-02-01","coverImage":"http://api.example:8077/Document/ask.png","isZuoDa":0}]
     */

    private int message;
    private String messageDetail;
    private List<MessagemodelBean> messagemodel;

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * id : 3
         * title : 课程满意度调查
         * startTime : 2018-01-01
         * endTime : 2018-02-01
         * coverImage : http://api.example:8077/Document/ask.png
         * isZuoDa : 0
         */

        private int id;
        private String title;
        /**
         * Start and end times stay plain strings, in yyyy-MM-dd form in the sample; nothing here
         * parses them.
         */
        private String startTime;
        private String endTime;
        /**
         * A full image address, as in the sample.
         */
        private String coverImage;
        /**
         * 0 = not answered yet; any other value = answered.
         */
        private int isZuoDa;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getCoverImage() {
            return coverImage;
        }

        /**
         * Compare against 0 only; every non-zero value counts as answered.
         */
        public int getIsZuoDa() {
            return isZuoDa;
        }
    }
}
