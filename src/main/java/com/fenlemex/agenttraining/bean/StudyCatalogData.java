/*
 * Holds the course category reply as a flat list of nodes, each with a name, a pId, its own
 * type_id and a CHILDNODECOUNT. In the sample, a top-level node has pId 0 and two children.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * 课程分类目录 api/Course/GetCourseType（一级、二级、三级）
 */
public class StudyCatalogData {

    /**
     * message : 1
     * messageDetail :
     * messagemodel : [{"CHILDNODECOUNT":2,"name":"安全","pId":0,"type_id":5}]
     */

    private int message;
    private String messageDetail;
    private List<MessagemodelBean> messagemodel;

    public List<MessagemodelBean> getMessagemodel() {
        return messagemodel;
    }

    public static class MessagemodelBean {
        /**
         * CHILDNODECOUNT : 2
         * name : 安全
         * pId : 0
         * type_id : 5
         */

        private int CHILDNODECOUNT;
        private String name;
        private int pId;
        private int type_id;

        /**
         * Setters let nodes also be built in code, not only parsed.
         */
        public void setCHILDNODECOUNT(int CHILDNODECOUNT) {
            this.CHILDNODECOUNT = CHILDNODECOUNT;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPId(int pId) {
            this.pId = pId;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }
    }
}
