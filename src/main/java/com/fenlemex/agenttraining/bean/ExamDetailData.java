/*
 * Holds the response for one exam's details: an int status, its detail text, and one
 * MessagemodelBean of flat fields with getters and setters. Values go in through setters and come
 * out unchanged; time values stay as raw strings, and scores, counts and ids stay as ints, with
 * nothing parsed or checked.
 */
package com.fenlemex.agenttraining.bean;

public class ExamDetailData {

    /**
     * message : 1
     * messageDetail : 返回成功！
     * messagemodel : {"ExamNumber":"1234567","title":"考试2","itemname":"维修维护理论考试","renid":2,"recid":2,"startime":"2018/10/11 0:00:00","pub_time":"2018/10/10 0:00:00","kszt":1,"image":"test/1536503020377.jpg","volumepeople":"平台测试","detailed":"","totalscore":100,"dtsj":90,"passscore":80,"kscs":0,"usekscs":0,"sjid":1}
     */

    private int message;
    private String messageDetail;
    /**
     * A single object, not a list; null until setMessagemodel is called, so getMessagemodel() can
     * return null.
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

    public static class MessagemodelBean {
        /**
         * ExamNumber : 1234567
         * title : 考试2
         * itemname : 维修维护理论考试
         * renid : 2
         * recid : 2
         * startime : 2018/10/11 0:00:00
         * pub_time : 2018/10/10 0:00:00
         * kszt : 1
         * image : test/1536503020377.jpg
         * volumepeople : 平台测试
         * detailed :
         * totalscore : 100
         * dtsj : 90
         * passscore : 80
         * kscs : 0
         * usekscs : 0
         * sjid : 1
         */

        private String ExamNumber;
        private String title;
        private String itemname;
        /**
         * renid, recid and sjid are separate int ids; each defaults to 0 when never set, which
         * cannot be told apart from an explicit 0.
         */
        private int renid;
        private int recid;
        /**
         * startime and pub_time are raw strings in the slash-separated form of the sample; nothing
         * here parses or compares them, so ordering them as text does not follow time order in
         * general.
         */
        private String startime;
        private String pub_time;
        private int kszt;
        /**
         * image holds the path text exactly as served; in the sample it is a relative path, so
         * turning it into a full location is left to the caller.
         */
        private String image;
        private String volumepeople;
        private String detailed;
        /**
         * totalscore, dtsj and passscore are ints, so a value with a fractional part cannot be
         * stored in any of them.
         */
        private int totalscore;
        private int dtsj;
        private int passscore;
        /**
         * kscs and usekscs are two separate ints; this class keeps no relation between them, so a
         * caller comparing them must read both.
         */
        private int kscs;
        private int usekscs;
        private int sjid;

        /**
         * answerTime's accessors sit above its declaration; Java allows fields to be declared
         * anywhere in the class body, so this compiles and behaves the same.
         */
        public String getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        /**
         * No key for this in the class sample, so it stays null unless setAnswerTime is called.
         */
        private String answerTime;

        public int getSjid() {
            return sjid;
        }

        public void setSjid(int sjid) {
            this.sjid = sjid;
        }

        public String getExamNumber() {
            return ExamNumber;
        }

        public void setExamNumber(String ExamNumber) {
            this.ExamNumber = ExamNumber;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public int getRenid() {
            return renid;
        }

        public void setRenid(int renid) {
            this.renid = renid;
        }

        public int getRecid() {
            return recid;
        }

        public void setRecid(int recid) {
            this.recid = recid;
        }

        public String getStartime() {
            return startime;
        }

        public void setStartime(String startime) {
            this.startime = startime;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }

        public int getKszt() {
            return kszt;
        }

        public void setKszt(int kszt) {
            this.kszt = kszt;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVolumepeople() {
            return volumepeople;
        }

        public void setVolumepeople(String volumepeople) {
            this.volumepeople = volumepeople;
        }

        public String getDetailed() {
            return detailed;
        }

        public void setDetailed(String detailed) {
            this.detailed = detailed;
        }

        public int getTotalscore() {
            return totalscore;
        }

        public void setTotalscore(int totalscore) {
            this.totalscore = totalscore;
        }

        public int getDtsj() {
            return dtsj;
        }

        public void setDtsj(int dtsj) {
            this.dtsj = dtsj;
        }

        public int getPassscore() {
            return passscore;
        }

        public void setPassscore(int passscore) {
            this.passscore = passscore;
        }

        public int getKscs() {
            return kscs;
        }

        public void setKscs(int kscs) {
            this.kscs = kscs;
        }

        public int getUsekscs() {
            return usekscs;
        }

        public void setUsekscs(int usekscs) {
            this.usekscs = usekscs;
        }
    }
}
