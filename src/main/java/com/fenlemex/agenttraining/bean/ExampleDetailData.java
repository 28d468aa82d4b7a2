/*
 * Holds a response envelope whose messagemodel is a single detail record: an int code, a detail
 * string and one MessagemodelBean. That bean has text, Pic and File fields for three sections plus
 * approval and author data. Every member is a plain field with a getter and setter, and nothing
 * validates, converts or links the fields, so a new field needs its pair added by hand. Unset int
 * fields read 0, and unset String or object fields read null.
 */
package com.fenlemex.agenttraining.bean;

public class ExampleDetailData {

    private int message;
    private String messageDetail;
    /**
     * Starts null and stays so until setMessagemodel runs, so reads through it need a null check.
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
     * Static nested class, so instances can be made without an outer ExampleDetailData.
     */
    public static class MessagemodelBean {

        private int FID;
        private String FNumber;
        /**
         * FTitle and FNumber are independent strings, and nothing keeps them unique or non-empty.
         */
        private String FTitle;
        private String FProduct;
        private String FProductName;
        private String FProductModel;
        private String FProductModelName;
        /**
         * FFaultCategory and FFaultCategoryName are separate fields, like FProduct/FProductName
         * and FProductModel/FProductModelName. Changing a code does not update its name, so
         * callers set both together.
         */
        private String FFaultCategory;
        private String FFaultCategoryName;
        private String FPhenomenon;
        /**
         * Each of the three sections keeps its text, Pic and File values as separate strings.
         * Nothing here splits a string into several entries or checks that a Pic or File value
         * points anywhere.
         */
        private String FCheckProcess;
        private String FCheckProcessPic;
        private String FCheckProcessFile;
        private String FAnalysisReason;
        private String FAnalysisReasonPic;
        private String FAnalysisReasonFile;
        private String FSolution;
        private String FSolutionPic;
        private String FSolutionFile;
        /**
         * An int with default 0, so an unset status and a status set to 0 look the same to a
         * reader.
         */
        private int FApprovalStatus;
        /**
         * Independent of FApprovalStatus; setting one never clears or fills the other.
         */
        private String FApprovalReason;
        /**
         * An int here, unlike the double fields of the same name in ExamListData and
         * ExampleListData. A fractional value cannot be stored, and a whole number coming from a
         * double needs a cast.
         */
        private int FAddUserUsn;
        private String FAddUserID;
        private String FAddUserName;
        /**
         * Stored unparsed and unchecked, like the other time strings.
         */
        private String FAddTime;
        /**
         * FUserPhoto and FUserGroupName are stored as given; empty and null strings are both kept,
         * and the class does not tell them apart.
         */
        private String FUserPhoto;
        private String FUserGroupName;

        /**
         * Getters return the stored references directly and setters overwrite without comparison,
         * so setting the same value twice has no further effect.
         */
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

        public String getFTitle() {
            return FTitle;
        }

        public void setFTitle(String FTitle) {
            this.FTitle = FTitle;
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

        public String getFProductModel() {
            return FProductModel;
        }

        public void setFProductModel(String FProductModel) {
            this.FProductModel = FProductModel;
        }

        public String getFProductModelName() {
            return FProductModelName;
        }

        public void setFProductModelName(String FProductModelName) {
            this.FProductModelName = FProductModelName;
        }

        public String getFFaultCategory() {
            return FFaultCategory;
        }

        public void setFFaultCategory(String FFaultCategory) {
            this.FFaultCategory = FFaultCategory;
        }

        public String getFFaultCategoryName() {
            return FFaultCategoryName;
        }

        public void setFFaultCategoryName(String FFaultCategoryName) {
            this.FFaultCategoryName = FFaultCategoryName;
        }

        public String getFPhenomenon() {
            return FPhenomenon;
        }

        public void setFPhenomenon(String FPhenomenon) {
            this.FPhenomenon = FPhenomenon;
        }

        public String getFCheckProcess() {
            return FCheckProcess;
        }

        public void setFCheckProcess(String FCheckProcess) {
            this.FCheckProcess = FCheckProcess;
        }

        public String getFCheckProcessPic() {
            return FCheckProcessPic;
        }

        public void setFCheckProcessPic(String FCheckProcessPic) {
            this.FCheckProcessPic = FCheckProcessPic;
        }

        public String getFCheckProcessFile() {
            return FCheckProcessFile;
        }

        public void setFCheckProcessFile(String FCheckProcessFile) {
            this.FCheckProcessFile = FCheckProcessFile;
        }

        public String getFAnalysisReason() {
            return FAnalysisReason;
        }

        public void setFAnalysisReason(String FAnalysisReason) {
            this.FAnalysisReason = FAnalysisReason;
        }

        public String getFAnalysisReasonPic() {
            return FAnalysisReasonPic;
        }

        public void setFAnalysisReasonPic(String FAnalysisReasonPic) {
            this.FAnalysisReasonPic = FAnalysisReasonPic;
        }

        public String getFAnalysisReasonFile() {
            return FAnalysisReasonFile;
        }

        public void setFAnalysisReasonFile(String FAnalysisReasonFile) {
            this.FAnalysisReasonFile = FAnalysisReasonFile;
        }

        public String getFSolution() {
            return FSolution;
        }

        public void setFSolution(String FSolution) {
            this.FSolution = FSolution;
        }

        public String getFSolutionPic() {
            return FSolutionPic;
        }

        public void setFSolutionPic(String FSolutionPic) {
            this.FSolutionPic = FSolutionPic;
        }

        public String getFSolutionFile() {
            return FSolutionFile;
        }

        public void setFSolutionFile(String FSolutionFile) {
            this.FSolutionFile = FSolutionFile;
        }

        public int getFApprovalStatus() {
            return FApprovalStatus;
        }

        public void setFApprovalStatus(int FApprovalStatus) {
            this.FApprovalStatus = FApprovalStatus;
        }

        public String getFApprovalReason() {
            return FApprovalReason;
        }

        public void setFApprovalReason(String FApprovalReason) {
            this.FApprovalReason = FApprovalReason;
        }

        public int getFAddUserUsn() {
            return FAddUserUsn;
        }

        public void setFAddUserUsn(int FAddUserUsn) {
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

        public String getFUserPhoto() {
            return FUserPhoto;
        }

        public void setFUserPhoto(String FUserPhoto) {
            this.FUserPhoto = FUserPhoto;
        }

        public String getFUserGroupName() {
            return FUserGroupName;
        }

        public void setFUserGroupName(String FUserGroupName) {
            this.FUserGroupName = FUserGroupName;
        }
    }
}
