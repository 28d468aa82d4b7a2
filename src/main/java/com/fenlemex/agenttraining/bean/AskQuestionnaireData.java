/*
 * Wraps a questionnaire response: an integer status, a detail message and a list of questions.
 * Each question carries its option list and the user's current choices. Single-choice answers are
 * tracked on the question as a chosen option index, and multiple-choice answers as a checked flag
 * on each option. Both start in the "nothing chosen" state.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * Description: 问卷的数据包装类
 */

public class AskQuestionnaireData {

    /**
     * Integer status code of the response; its meaning is read by the caller.
     */
    private int message;
    private String messageDetail;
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
     * The nested classes are static, so they can be created without an outer AskQuestionnaireData
     * instance.
     */
    public static class MessagemodelBean {

        private int FID;
        /**
         * The node ID is held as a double, unlike the integer FID.
         */
        private double FNodeID;
        private String FName;
        private int FOptionNum;
        /**
         * Integer code for the question type; which codes mean single or multiple choice is
         * decided elsewhere.
         */
        private int FQuestionType;
        //当前问题选对的选项下标
        private int pan_dan=-1;

        public int getPan_dan() {
            return pan_dan;
        }

        public void setPan_dan(int pan_dan) {
            this.pan_dan = pan_dan;
        }



        /**
         * Options are kept in order, so pan_dan indexes into this list.
         */
        private List<FOptionBean> FOption;

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public double getFNodeID() {
            return FNodeID;
        }

        public void setFNodeID(double FNodeID) {
            this.FNodeID = FNodeID;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public int getFOptionNum() {
            return FOptionNum;
        }

        public void setFOptionNum(int FOptionNum) {
            this.FOptionNum = FOptionNum;
        }

        public int getFQuestionType() {
            return FQuestionType;
        }

        public void setFQuestionType(int FQuestionType) {
            this.FQuestionType = FQuestionType;
        }

        public List<FOptionBean> getFOption() {
            return FOption;
        }

        public void setFOption(List<FOptionBean> FOption) {
            this.FOption = FOption;
        }

        public static class FOptionBean {
            //复选框 是否被选中
            private Boolean pan_duo=false;

            public Boolean getPan_duo() {
                return pan_duo;
            }

            public void setPan_duo(Boolean pan_duo) {
                this.pan_duo = pan_duo;
            }


            private String Value;
            private String Option;

            public String getValue() {
                return Value;
            }

            public void setValue(String Value) {
                this.Value = Value;
            }

            public String getOption() {
                return Option;
            }

            public void setOption(String Option) {
                this.Option = Option;
            }
        }
    }
}
