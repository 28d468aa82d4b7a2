/*
 * Holds one parsed exam-taking response as plain beans with getters and setters and no logic: an
 * outer envelope with an int status and a detail string, a nested MessagemodelBean with three int
 * ids and the ExamTest list, and one ExamTestBean per entry in that list. Values go in through
 * setters, or a mapper that fills the fields, and come out unchanged through getters; nothing is
 * validated or derived. Besides the keys seen in the class sample, ExamTestBean has fields
 * (userDa, userDf, user_dx, user_multdx, kstid, tmfs) that start at fixed values and change only
 * through their setters.
 */
package com.fenlemex.agenttraining.bean;

import java.io.Serializable;
import java.util.List;

public class ExamConductData {

    /**
     * message : 1
     * messageDetail : 检测用户及密码成功
     * messagemodel : {"ExamTest":[{"bzda":"E.UPS(Uninterruptibleuzdfgpowersupply)不间断电源","dasm":0,"sjid":8,"gxda":"","recid":29,"tid":34,"tmfl":"判断题","tmlx":"判断","tmnr":"1.UPS(Uninterruptible[power\\nsupply)不间断电源","tmnrPic":""},{"bzda":"A.0","dasm":0,"sjid":8,"gxda":"","recid":36,"tid":98,"tmfl":"单选题","tmlx":"单选","tmnr":"单选题：多选题测试多选题多选题多选题多选题多选题多选题多选题多选题多选\u2026","tmnrPic":""},{"bzda":"答案是:A","dasm":0,"sjid":8,"gxda":"","recid":31,"tid":36,"tmfl":"填空题","tmlx":"填空","tmnr":"填空题？\u201c\u201c\u201c\u201c \u201c\u201c\u20261.与光纤前置放大头所配连接器、放大器配置匹配的光纤后引出尾纤选择( )。\ndd等待等待等待1．与光纤前置放大头所配连接器、放大器配置匹配的光纤后引出尾纤选择( )。\n流光溢彩，绿水青山，家乡新成果展望，红红火火歉收年，喜上眉梢，幸福的家庭，美好的生活。","tmnrPic":""}]}
     */

    private int message;
    private String messageDetail;
    /**
     * A single object here, not a list; it stays null until setMessagemodel is called, so
     * getMessagemodel() can return null.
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
     * Static nested class, so it can be created without an enclosing ExamConductData; RecID, Sjid
     * and RenID default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    public static class MessagemodelBean {

        private int RecID;
        private int Sjid;
        private int RenID;
        /**
         * Stored by reference exactly as passed to setExamTest; it is null until set and may also
         * be empty, so callers must handle both before indexing.
         */
        private List<ExamTestBean> ExamTest;

        public int getRecID() {
            return RecID;
        }

        public void setRecID(int RecID) {
            this.RecID = RecID;
        }

        public int getSjid() {
            return Sjid;
        }

        public void setSjid(int Sjid) {
            this.Sjid = Sjid;
        }

        public int getRenID() {
            return RenID;
        }

        public void setRenID(int RenID) {
            this.RenID = RenID;
        }

        public List<ExamTestBean> getExamTest() {
            return ExamTest;
        }

        public void setExamTest(List<ExamTestBean> ExamTest) {
            this.ExamTest = ExamTest;
        }

        /**
         * Static and Serializable, so a single item can be serialized on its own; being static, it
         * holds no hidden reference to the enclosing beans, which are not Serializable themselves.
         */
        public static class ExamTestBean implements Serializable {

            /**
             * userDa starts as an empty string rather than null, so getUserDa() returns a non-null
             * value until setUserDa is given null; bzda, tmfl, tmlx, tmnr, tmnrPic and gxda stay
             * null until set.
             */
            private String userDa = "", bzda, tmfl, tmlx, tmnr, tmnrPic, gxda;
            /**
             * kstid has no key in the class sample, so it keeps the int default 0 unless setKstid
             * is called; the other ints here take whatever values are set.
             */
            private int kstid, sjid, tid, recid, dasm;
            private double userDf;
            /**
             * user_dx and user_multdx start at -1 rather than 0, so a later setting of 0 can be
             * told apart from the untouched state; tmfs has no key in the class sample and keeps 0
             * unless set.
             */
            private int user_dx = -1, user_multdx = -1  , tmfs;

            /**
             * Returns the same user_multdx field as getUser_multdx below, so both getters always
             * give the same value.
             */
            public int getuser_multdx() {
                return user_multdx;
            }

            public String getUserDa() {
                return userDa;
            }

            public void setUserDa(String userDa) {
                this.userDa = userDa;
            }

            /**
             * userDf is a double, defaulting to 0.0, so fractional values such as 2.5 are kept as
             * they are.
             */
            public double getUserDf() {
                return userDf;
            }

            public void setUserDf(double userDf) {
                this.userDf = userDf;
            }

            public int getUser_multdx() {
                return user_multdx;
            }

            public void setUser_multdx(int user_multdx) {
                this.user_multdx = user_multdx;
            }

            public int getUser_dx() {
                return user_dx;
            }

            public void setUser_dx(int user_dx) {
                this.user_dx = user_dx;
            }

            public int getKstid() {
                return kstid;
            }

            public void setKstid(int kstid) {
                this.kstid = kstid;
            }
            public int getSjid() {
                return sjid;
            }

            public void setSjid(int sjid) {
                this.sjid = sjid;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTmfl() {
                return tmfl;
            }

            public void setTmfl(String tmfl) {
                this.tmfl = tmfl;
            }

            public String getTmlx() {
                return tmlx;
            }

            public void setTmlx(String tmlx) {
                this.tmlx = tmlx;
            }

            public int getRecid() {
                return recid;
            }

            public void setRecid(int recid) {
                this.recid = recid;
            }

            public String getTmnr() {
                return tmnr;
            }

            public void setTmnr(String tmnr) {
                this.tmnr = tmnr;
            }

            public String getTmnrPic() {
                return tmnrPic;
            }

            public void setTmnrPic(String tmnrPic) {
                this.tmnrPic = tmnrPic;
            }

            public int getDasm() {
                return dasm;
            }

            public void setDasm(int dasm) {
                this.dasm = dasm;
            }

            public String getBzda() {
                return bzda;
            }

            public void setBzda(String bzda) {
                this.bzda = bzda;
            }

            public String getGxda() {
                return gxda;
            }

            public void setGxda(String gxda) {
                this.gxda = gxda;
            }

            public int getTmfs() {
                return tmfs;
            }

            public void setTmfs(int tmfs) {
                this.tmfs = tmfs;
            }
        }
    }
}
