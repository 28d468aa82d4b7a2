/*
 * Holds one notice's detail reply: a single object with title, publish time, HTML body, attachment
 * addresses and publisher name.
 */
package com.fenlemex.agenttraining.bean;

/**
 * 公告详情 api/notice/GetNoticeDetail：messagemodel是单个对象，键与NoticeData相同
 */
public class NoticeDetailData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : {"title":"安全培训习惯","pub_time":"2017-10-16","detailed":"<p>...</p>","URL":"http://api.example:8077/Document/a.jpg;","UserName":"管理员"}
     */

    private int message;
    private String messageDetail;
    private MessagemodelBean messagemodel;

    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * title : 安全培训习惯
         * pub_time : 2017-10-16
         * detailed : HTML正文
         * URL : 附件地址，以";"分隔，可为""
         * UserName : 发布人
         */

        private String title;
        private String pub_time;
        /**
         * Markup, not plain text, as in the sample.
         */
        private String detailed;
        /**
         * Splitting "a.jpg;" with String.split(";") gives one element because trailing empty parts
         * are dropped, while "" gives a single empty element.
         */
        private String URL;
        private String UserName;

        public String getTitle() {
            return title;
        }

        public String getPub_time() {
            return pub_time;
        }

        public String getDetailed() {
            return detailed;
        }

        public String getURL() {
            return URL;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
