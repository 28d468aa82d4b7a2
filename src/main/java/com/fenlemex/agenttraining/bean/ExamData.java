/*
 * Models a list-style response: an int status, its detail text, and a List of MessagemodelBean
 * entries, each a flat record of exam fields with getters and setters and no behaviour. Unlike the
 * other response beans beside it, messagemodel here is a List rather than one object, so callers
 * iterate it and must handle both null and an empty list. All values are stored as given; time
 * fields stay as raw strings, and nothing is parsed, checked or derived.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class ExamData {
    /**
     * Null until setMessagemodel is called; the setter stores the list by reference, so later
     * changes to the passed list show through getMessagemodel().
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

    private int message; //返回码
    private String messageDetail; //返回码细节

    /**
     * One exam record; each field keeps its Java default of 0, 0.0 or null until its setter is
     * called, and the setters store values without any check.
     */
    public static class MessagemodelBean {
        /**
         * Row : 1
         * FID : 1
         * FNumber : KS-FX-20181010-1537
         * FName : 维修维护方向理论考试
         * FType : 1
         * FCategory : 理论考试
         * FModel : 1
         * FProduct : 设备
         * FProductName : 汽轮机
         * FProductDepth : 5
         * FPassScore : 80
         * FTrainClassID : 0
         * FTrainClassNumber :
         * FTrainClassName :
         * FUserRange : 2
         * FApplyStartTime : /Date(1536509185000+0800)/
         * FApplyEndTime : /Date(1536768385000+0800)/
         * FStartTime : /Date(1536509066000+0800)/
         * FEndTime : /Date(1536768266000+0800)/
         * FAddUserUsn : 72
         * FAddUserID : 2
         * FAddUserName :
         * FAddTime : /Date(1536509082000+0800)/
         * FUpdateUserUsn : 72
         * FUpdateUserID : 2
         * FUpdateUserName :
         * FUpdateTime : /Date(1536509169000+0800)/
         * ExamPaperCount : 1
         */

        private int Row;
        /**
         * FID is an int while FNumber is a String; FNumber has to stay a String because sample
         * values mix letters, digits and dashes.
         */
        private int FID;
        private String FNumber;
        private String FName;
        /**
         * FType and FModel are ints while FCategory is a String; nothing in this class keeps these
         * fields consistent with one another.
         */
        private int FType;
        private String FCategory;
        private int FModel;
        private String FProduct;
        private String FProductName;
        private int FProductDepth;
        /**
         * FPassScore is an int, so a fractional pass mark cannot be stored; the sample's 80 fits
         * as is.
         */
        private int FPassScore;
        private int FTrainClassID;
        private String FTrainClassNumber;
        private String FTrainClassName;
        private int FUserRange;
        /**
         * These four time fields, like FAddTime and FUpdateTime below, are kept as raw strings in
         * the wrapped form shown in the sample; no conversion happens here, so any reader must
         * parse the text itself.
         */
        private String FApplyStartTime;
        private String FApplyEndTime;
        private String FStartTime;
        private String FEndTime;
        /**
         * FAddUserUsn is a double although the sample holds a whole number, so 72 is stored and
         * returned as 72.0, and plain string conversion of it shows the decimal part.
         */
        private double FAddUserUsn;
        /**
         * FAddUserID is a String while the sample value is a bare number, so the value is kept as
         * text; FUpdateUserID below is typed the same way.
         */
        private String FAddUserID;
        private String FAddUserName;
        private String FAddTime;
        /**
         * Typed like FAddUserUsn: a whole number comes back as a double, for example 72 as 72.0.
         */
        private double FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;
        /**
         * ExamPaperCount is a plain int count as given; no list in this class is tied to it, so it
         * is never checked against anything.
         */
        private int ExamPaperCount;

        public int getRow() {
            return Row;
        }

        public void setRow(int Row) {
            this.Row = Row;
        }

        public int getFID() {
            return FID;
        }

        public void setFID(int FID) {
            this.FID = FID;
        }

        public String getFNumber() {
            return FNumber;
        }

        public void setFNumber(String FNumber) {
            this.FNumber = FNumber;
        }

        public String getFName() {
            return FName;
        }

        public void setFName(String FName) {
            this.FName = FName;
        }

        public int getFType() {
            return FType;
        }

        public void setFType(int FType) {
            this.FType = FType;
        }

        public String getFCategory() {
            return FCategory;
        }

        public void setFCategory(String FCategory) {
            this.FCategory = FCategory;
        }

        public int getFModel() {
            return FModel;
        }

        public void setFModel(int FModel) {
            this.FModel = FModel;
        }

        public String getFProduct() {
            return FProduct;
        }

        public void setFProduct(String FProduct) {
            this.FProduct = FProduct;
        }

        public String getFProductName() {
            return FProductName;
        }

        public void setFProductName(String FProductName) {
            this.FProductName = FProductName;
        }

        public int getFProductDepth() {
            return FProductDepth;
        }

        public void setFProductDepth(int FProductDepth) {
            this.FProductDepth = FProductDepth;
        }

        public int getFPassScore() {
            return FPassScore;
        }

        public void setFPassScore(int FPassScore) {
            this.FPassScore = FPassScore;
        }

        public int getFTrainClassID() {
            return FTrainClassID;
        }

        public void setFTrainClassID(int FTrainClassID) {
            this.FTrainClassID = FTrainClassID;
        }

        public String getFTrainClassNumber() {
            return FTrainClassNumber;
        }

        public void setFTrainClassNumber(String FTrainClassNumber) {
            this.FTrainClassNumber = FTrainClassNumber;
        }

        public String getFTrainClassName() {
            return FTrainClassName;
        }

        public void setFTrainClassName(String FTrainClassName) {
            this.FTrainClassName = FTrainClassName;
        }

        public int getFUserRange() {
            return FUserRange;
        }

        public void setFUserRange(int FUserRange) {
            this.FUserRange = FUserRange;
        }

        public String getFApplyStartTime() {
            return FApplyStartTime;
        }

        public void setFApplyStartTime(String FApplyStartTime) {
            this.FApplyStartTime = FApplyStartTime;
        }

        public String getFApplyEndTime() {
            return FApplyEndTime;
        }

        public void setFApplyEndTime(String FApplyEndTime) {
            this.FApplyEndTime = FApplyEndTime;
        }

        public String getFStartTime() {
            return FStartTime;
        }

        public void setFStartTime(String FStartTime) {
            this.FStartTime = FStartTime;
        }

        public String getFEndTime() {
            return FEndTime;
        }

        public void setFEndTime(String FEndTime) {
            this.FEndTime = FEndTime;
        }

        public double getFAddUserUsn() {
            return FAddUserUsn;
        }

        public void setFAddUserUsn(double FAddUserUsn) {
            this.FAddUserUsn = FAddUserUsn;
        }

        public String getFAddUserID() {
            return FAddUserID;
        }

        public void setFAddUserID(String FAddUserID) {
            this.FAddUserID = FAddUserID;
        }

        public String getFAddUserName() {
            return FAddUserName;
        }

        public void setFAddUserName(String FAddUserName) {
            this.FAddUserName = FAddUserName;
        }

        public String getFAddTime() {
            return FAddTime;
        }

        public void setFAddTime(String FAddTime) {
            this.FAddTime = FAddTime;
        }

        public double getFUpdateUserUsn() {
            return FUpdateUserUsn;
        }

        public void setFUpdateUserUsn(double FUpdateUserUsn) {
            this.FUpdateUserUsn = FUpdateUserUsn;
        }

        public String getFUpdateUserID() {
            return FUpdateUserID;
        }

        public void setFUpdateUserID(String FUpdateUserID) {
            this.FUpdateUserID = FUpdateUserID;
        }

        public String getFUpdateUserName() {
            return FUpdateUserName;
        }

        public void setFUpdateUserName(String FUpdateUserName) {
            this.FUpdateUserName = FUpdateUserName;
        }

        public String getFUpdateTime() {
            return FUpdateTime;
        }

        public void setFUpdateTime(String FUpdateTime) {
            this.FUpdateTime = FUpdateTime;
        }

        public int getExamPaperCount() {
            return ExamPaperCount;
        }

        public void setExamPaperCount(int ExamPaperCount) {
            this.ExamPaperCount = ExamPaperCount;
        }
    }
}
