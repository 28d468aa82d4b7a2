/*
 * Holds a notice-list response: an int status code, a detail string and a list of notices. Each
 * notice is a MessagemodelBean with a title, an id, a publish date, a read flag and three
 * Object-typed fields. The classes only store and return values; no sorting or filtering happens
 * here, so the list keeps whatever order it was set with.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class NoticeData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"title":"三级操作员","Id":6,"pub_time":"2017-10-16","detailed":null,"CheckNotice":1,"URL":null,"UserName":null},{"title":"安全培训习惯","Id":5,"pub_time":"2017-10-16","detailed":null,"CheckNotice":1,"URL":null,"UserName":null},{"title":"安全操作","Id":4,"pub_time":"2017-10-11","detailed":null,"CheckNotice":1,"URL":null,"UserName":null},{"title":"二级操作员","Id":3,"pub_time":"2017-10-11","detailed":null,"CheckNotice":0,"URL":null,"UserName":null},{"title":"职业发展","Id":2,"pub_time":"2017-10-11","detailed":null,"CheckNotice":0,"URL":null,"UserName":null},{"title":"一级操作员","Id":1,"pub_time":"2017-10-11","detailed":null,"CheckNotice":0,"URL":null,"UserName":null}]
     */

    private int message;
    private String messageDetail;
    /**
     * The list is stored and returned by reference and is null until set. For callers, an empty
     * list and a null list are different states.
     */
    private List<MessagemodelBean> messagemodel;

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
     * Shares its simple name with the nested class in MineStudyData but is a separate type,
     * NoticeData.MessagemodelBean. Imports must qualify it with the right outer class.
     */
    public static class MessagemodelBean {
        /**
         * title : 三级操作员
         * Id : 6
         * pub_time : 2017-10-16
         * detailed : null
         * CheckNotice : 1
         * URL : null
         * UserName : null
         */

        private String title;
        private int Id;
        /**
         * pub_time is kept as date text and is not parsed.
         */
        private String pub_time;
        /**
         * detailed, URL and UserName are typed Object and are null in every sample entry, so no
         * concrete type is fixed here. Callers must check the type before casting.
         */
        private Object detailed;
        /**
         * CheckNotice is 1 or 0 in the sample. Nothing here limits it to those values, and it
         * reads 0 until set.
         */
        private int CheckNotice;
        private Object URL;
        private Object UserName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public Object getDetailed() {
            return detailed;
        }

        public void setDetailed(Object detailed) {
            this.detailed = detailed;
        }

        public int getCheckNotice() {
            return CheckNotice;
        }

        public void setCheckNotice(int CheckNotice) {
            this.CheckNotice = CheckNotice;
        }

        public Object getURL() {
            return URL;
        }

        public void setURL(Object URL) {
            this.URL = URL;
        }

        public Object getUserName() {
            return UserName;
        }

        public void setUserName(Object UserName) {
            this.UserName = UserName;
        }
    }
}
