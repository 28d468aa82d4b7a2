/*
 * Models a detail response in three layers: an outer holder with a numeric message, its detail
 * text and one MessagemodelBean, whose fields describe a post and include a list of ReplytableBean
 * entries. Every accessor only stores or returns its field, so nothing is computed, validated or
 * kept in sync between fields. Any layer can be null until its setter runs, so code walking from
 * the outer object to the model and then to the replies needs a null check at each step.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

/**
 * Unlike HomePicBean and KnowBean, this class does not implement Serializable, and neither do its
 * nested classes, so none of the three can be written to Java object streams as they stand.
 */
public class KnowDetailData  {

    /**
     * This is held as an int with no range check, and nothing here says which values mean success.
     */
    private int message;
    private String messageDetail;
    /**
     * This stays null when no model was set, so callers of getMessagemodel() must check it before
     * reading any nested field.
     */
    private MessagemodelBean messagemodel;




    public int getMessage() {
        return message;
    }

    /**
     * The number is stored as given; any int is accepted, including a negative one.
     */
    public void setMessage(int message) {
        this.message = message;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    /**
     * The text is stored as given; null is accepted and is later returned by getMessageDetail.
     */
    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }

    /**
     * This returns the stored object itself, so any change a caller makes to it also shows up
     * here.
     */
    public MessagemodelBean getMessagemodel() {
        return messagemodel;
    }

    public void setMessagemodel(MessagemodelBean messagemodel) {
        this.messagemodel = messagemodel;
    }

    /**
     * The class is static nested, so new KnowDetailData.MessagemodelBean() works without an outer
     * instance.
     */
    public static class MessagemodelBean {
        private String UserPostGrade;
        private String UserPostGradeImgage;

        /**
         * Every int field in this class defaults to 0 when it is never set, which cannot be told
         * apart from a stored 0.
         */
        private int FApprovalStatus;

        private String FAddUserID;
        private String FAddUserName;
        /**
         * Times are kept as raw strings in whatever format was stored, and no parsing happens
         * here, so ordering them requires parsing first.
         */
        private String FAddTime;
        private int FUpdateUserUsn;
        private String FUpdateUserID;
        private String FUpdateUserName;
        private String FUpdateTime;
        private String FContent;                                    //	求助内容
        private String FFile;                                       //	附件URL
        private String FaultCategoryName;                            //原因/故障分类名称
        private String ProductName;                                 //产品名称
        private String Answersrc;                                   //回答内容原图URL

        /**
         * AnswerCount and ReplyCount are separate stored numbers, and neither is derived from the
         * Replytable list.
         */
        private int AnswerCount;
        private int ReplyCount;
        private String UserGroupName;

        /**
         * UserStar is held as text, not as a number.
         */
        private  String UserStar;
        private String UserPhoto;
        /**
         * FID here is an int, while reply entries keep their FID and FAnswerID as doubles, so
         * comparing them relies on widening; for example, 42 widens to 42.0 when compared with a
         * double.
         */
        private int FID;
        private String FNumber;
        private String FName;
        private int FSectionID;
        private String FProduct;
        private String FProductModel;
        private String FFaultCategory;
        private int FTop;
        private int FScore;

        /**
         * The FApproval fields are five separate values set one by one, and none is filled from
         * another field or from FApprovalStatus.
         */
        private int FApprovalUsn;
        private String FApprovalUserID;
        private String FApprovalUserName;
        private String FApprovalTime;
        private String FApprovalReason;
        /**
         * FEnd and FEndScore are plain ints set only by their setters, and no code here ties the
         * score to the value of FEnd.
         */
        private int FEnd;
        private int FEndScore;
        private int FAddUserUsn;
        private String ProductModelName;
        /**
         * The list may be null or empty until it is set, and its size is not tied to
         * ReplytableCount.
         */
        private List<ReplytableBean> Replytable;

        /**
         * This value changes only through setReplytableCount and is never computed from
         * Replytable. For example, after setReplytable is called with three entries, it still
         * reads 0 until it is set explicitly.
         */
        private int ReplytableCount;

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int replyCount) {
            ReplyCount = replyCount;
        }

        public int getAnswerCount() {
            return AnswerCount;
        }

        public void setAnswerCount(int answerCount) {
            AnswerCount = answerCount;
        }

        public int getFApprovalStatus() {
            return FApprovalStatus;
        }

        /**
         * Any int is stored, with no check that limits it to a set of known status values.
         */
        public void setFApprovalStatus(int FApprovalStatus) {
            this.FApprovalStatus = FApprovalStatus;
        }

        public String getFAddTime() {
            return FAddTime;
        }

        public void setFAddTime(String FAddTime) {
            this.FAddTime = FAddTime;
        }

        public String getFUpdateTime() {
            return FUpdateTime;
        }

        public void setFUpdateTime(String FUpdateTime) {
            this.FUpdateTime = FUpdateTime;
        }

        public int getFID() {
            return FID;
        }

        /**
         * The id is overwritten with no uniqueness or sign check, and 0 is accepted even though it
         * is also the unset default.
         */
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

        public String getFContent() {
            return FContent;
        }

        public void setFContent(String FContent) {
            this.FContent = FContent;
        }

        public int getFSectionID() {
            return FSectionID;
        }

        public void setFSectionID(int FSectionID) {
            this.FSectionID = FSectionID;
        }

        public String getFProduct() {
            return FProduct;
        }

        public void setFProduct(String FProduct) {
            this.FProduct = FProduct;
        }

        public String getFProductModel() {
            return FProductModel;
        }

        public void setFProductModel(String FProductModel) {
            this.FProductModel = FProductModel;
        }

        public int getReplytableCount() {
            return ReplytableCount;
        }

        public void setReplytableCount(int ReplytableCount) {
            this.ReplytableCount = ReplytableCount;
        }

        public String getUserGroupName() {
            return UserGroupName;
        }

        public void setUserGroupName(String UserGroupName) {
            this.UserGroupName = UserGroupName;
        }

        public String getUserStar() {
            return UserStar;
        }

        public void setUserStar(String UserStar) {
            this.UserStar = UserStar;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public int getFApprovalUsn() {
            return FApprovalUsn;
        }

        public void setFApprovalUsn(int FApprovalUsn) {
            this.FApprovalUsn = FApprovalUsn;
        }

        public String getFApprovalUserID() {
            return FApprovalUserID;
        }

        public void setFApprovalUserID(String FApprovalUserID) {
            this.FApprovalUserID = FApprovalUserID;
        }

        public String getFApprovalUserName() {
            return FApprovalUserName;
        }

        public void setFApprovalUserName(String FApprovalUserName) {
            this.FApprovalUserName = FApprovalUserName;
        }

        public String getFApprovalTime() {
            return FApprovalTime;
        }

        public void setFApprovalTime(String FApprovalTime) {
            this.FApprovalTime = FApprovalTime;
        }

        public String getFApprovalReason() {
            return FApprovalReason;
        }

        public void setFApprovalReason(String FApprovalReason) {
            this.FApprovalReason = FApprovalReason;
        }

        public int getFEnd() {
            return FEnd;
        }

        /**
         * Any int is accepted, and FEndScore is not cleared or changed when this value changes.
         */
        public void setFEnd(int FEnd) {
            this.FEnd = FEnd;
        }

        public int getFEndScore() {
            return FEndScore;
        }

        public void setFEndScore(int FEndScore) {
            this.FEndScore = FEndScore;
        }

        public int getFUpdateUserUsn() {
            return FUpdateUserUsn;
        }

        public void setFUpdateUserUsn(int FUpdateUserUsn) {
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

        public String getFFaultCategory() {
            return FFaultCategory;
        }

        public void setFFaultCategory(String FFaultCategory) {
            this.FFaultCategory = FFaultCategory;
        }

        public int getFTop() {
            return FTop;
        }

        public void setFTop(int FTop) {
            this.FTop = FTop;
        }

        /**
         * The attachment text is returned exactly as stored, with no check that it is a
         * well-formed URL.
         */
        public String getFFile() {
            return FFile;
        }

        public void setFFile(String FFile) {
            this.FFile = FFile;
        }

        public int getFScore() {
            return FScore;
        }

        /**
         * The score is stored as given with no bound, so negative values are kept.
         */
        public void setFScore(int FScore) {
            this.FScore = FScore;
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

        public String getUserPostGrade() {
            return UserPostGrade;
        }

        public void setUserPostGrade(String UserPostGrade) {
            this.UserPostGrade = UserPostGrade;
        }

        public String getUserPostGradeImgage() {
            return UserPostGradeImgage;
        }

        public void setUserPostGradeImgage(String UserPostGradeImgage) {
            this.UserPostGradeImgage = UserPostGradeImgage;
        }

        public String getFaultCategoryName() {
            return FaultCategoryName;
        }

        public void setFaultCategoryName(String FaultCategoryName) {
            this.FaultCategoryName = FaultCategoryName;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }
        public String getProductModelName() {
            return ProductModelName;
        }

        public void setProductModelName(String ProductModelName) {
            this.ProductModelName = ProductModelName;
        }
        /**
         * The value is returned exactly as stored, so an empty or null value passes through
         * unchanged.
         */
        public String getAnswersrc() {
            return Answersrc;
        }

        public void setAnswersrc(String Answersrc) {
            this.Answersrc = Answersrc;
        }

        /**
         * This hands back the list reference itself rather than a copy, so adding or removing
         * items through it changes this model.
         */
        public List<ReplytableBean> getReplytable() {
            return Replytable;
        }

        /**
         * The caller's list is kept by reference, so later edits the caller makes to it are
         * visible here, and ReplytableCount is left unchanged.
         */
        public void setReplytable(List<ReplytableBean> Replytable) {
            this.Replytable = Replytable;
        }

        /**
         * Represents one reply entry. It is static, so it is built without an outer model
         * instance, and it holds no link back to the MessagemodelBean that lists it.
         */
        public static class ReplytableBean {
            /**
             * The id and Usn fields here are doubles, so a stored 15 is held as 15.0. Converting
             * back with (int) drops any fraction; for example, (int) 15.9 is 15. Whole numbers
             * above 2^53 cannot all be held exactly.
             */
            private double FID;
            private double FAnswerID;
            private String FReplyContent;
            private String FReplyFile;
            /**
             * The status and end fields stay int here, unlike the double ids beside them.
             */
            private int FApprovalStatus;
            private double FApprovalUsn;
            private String FApprovalUserID;
            private String FApprovalUserName;
            private String FApprovalTime;
            private String FApprovalReason;
            private int FEnd;
            private int FEndScore;
            private double FAddUserUsn;
            private String FAddUserID;
            private String FAddUserName;
            private String FAddTime;
            private double FUpdateUserUsn;
            private String FUpdateUserID;
            private String FUpdateUserName;
            private String FUpdateTime;
            private String Replysrc;
            private String UserPostGrade;
            private String UserPostGradeImgage;
            /**
             * Each reply carries its own AnswerCount and ReplyCount, stored separately from the
             * parent's counters with nothing linking them.
             */
            private int AnswerCount;
            private int ReplyCount;
            private String UserGroupName;
            private  String UserStar;
            private String UserPhoto;

            /**
             * The per-reply UserGroupName, UserStar and UserPhoto are stored independently of the
             * parent model's fields of the same names.
             */
            public String getUserGroupName() {
                return UserGroupName;
            }

            public void setUserGroupName(String UserGroupName) {
                this.UserGroupName = UserGroupName;
            }

            public String getUserStar() {
                return UserStar;
            }

            public void setUserStar(String UserStar) {
                this.UserStar = UserStar;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getReplyCount() {
                return ReplyCount;
            }

            public void setReplyCount(int ReplyCount) {
                this.ReplyCount = ReplyCount;
            }

            public int getAnswerCount() {
                return AnswerCount;
            }

            public void setAnswerCount(int AnswerCount) {
                this.AnswerCount = AnswerCount;
            }

            /**
             * The field is typed as Object, so it can hold any value. Callers must test its
             * runtime type, for example with instanceof, before casting, or a ClassCastException
             * follows.
             */
            private Object ContentImage;

            /**
             * The double is returned as stored, so printing it shows a decimal part; for example,
             * 7 prints as 7.0.
             */
            public double getFID() {
                return FID;
            }

            public void setFID(double FID) {
                this.FID = FID;
            }

            /**
             * Numerically, 3.0 == 3 is true in Java, but the string forms differ ("3.0" versus
             * "3"), so a text comparison with an int id fails.
             */
            public double getFAnswerID() {
                return FAnswerID;
            }

            public void setFAnswerID(double FAnswerID) {
                this.FAnswerID = FAnswerID;
            }

            public String getFReplyContent() {
                return FReplyContent;
            }

            public void setFReplyContent(String FReplyContent) {
                this.FReplyContent = FReplyContent;
            }

            public String getFReplyFile() {
                return FReplyFile;
            }

            public void setFReplyFile(String FReplyFile) {
                this.FReplyFile = FReplyFile;
            }

            /**
             * This is an int even though the Usn fields around it are doubles.
             */
            public int getFApprovalStatus() {
                return FApprovalStatus;
            }

            public void setFApprovalStatus(int FApprovalStatus) {
                this.FApprovalStatus = FApprovalStatus;
            }

            public double getFApprovalUsn() {
                return FApprovalUsn;
            }

            public void setFApprovalUsn(double FApprovalUsn) {
                this.FApprovalUsn = FApprovalUsn;
            }

            public String getFApprovalUserID() {
                return FApprovalUserID;
            }

            public void setFApprovalUserID(String FApprovalUserID) {
                this.FApprovalUserID = FApprovalUserID;
            }

            public String getFApprovalUserName() {
                return FApprovalUserName;
            }

            public void setFApprovalUserName(String FApprovalUserName) {
                this.FApprovalUserName = FApprovalUserName;
            }

            public String getFApprovalTime() {
                return FApprovalTime;
            }

            public void setFApprovalTime(String FApprovalTime) {
                this.FApprovalTime = FApprovalTime;
            }

            public String getFApprovalReason() {
                return FApprovalReason;
            }

            public void setFApprovalReason(String FApprovalReason) {
                this.FApprovalReason = FApprovalReason;
            }

            /**
             * This is a plain int, and 0 is both its default and a value that can be stored.
             */
            public int getFEnd() {
                return FEnd;
            }

            public void setFEnd(int FEnd) {
                this.FEnd = FEnd;
            }

            public int getFEndScore() {
                return FEndScore;
            }

            public void setFEndScore(int FEndScore) {
                this.FEndScore = FEndScore;
            }

            /**
             * Like the other Usn fields in this class, this is a double, while the parent model's
             * FAddUserUsn is an int.
             */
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

            /**
             * The time is raw text, kept in whatever format was stored.
             */
            public String getFAddTime() {
                return FAddTime;
            }

            public void setFAddTime(String FAddTime) {
                this.FAddTime = FAddTime;
            }

            /**
             * This has the same double form as FAddUserUsn, and no other value is derived from it.
             */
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

            /**
             * The value is returned as stored, or null if it was never set.
             */
            public String getReplysrc() {
                return Replysrc;
            }

            public void setReplysrc(String Replysrc) {
                this.Replysrc = Replysrc;
            }

            public String getUserPostGrade() {
                return UserPostGrade;
            }

            public void setUserPostGrade(String UserPostGrade) {
                this.UserPostGrade = UserPostGrade;
            }

            public String getUserPostGradeImgage() {
                return UserPostGradeImgage;
            }

            public void setUserPostGradeImgage(String UserPostGradeImgage) {
                this.UserPostGradeImgage = UserPostGradeImgage;
            }

            /**
             * This returns whatever object was stored, or null if none was set. A wrong cast on
             * the result fails at run time, not at compile time.
             */
            public Object getContentImage() {
                return ContentImage;
            }

            /**
             * Any object, including null, is accepted with no type check, so the type is fixed
             * only by what callers put in.
             */
            public void setContentImage(Object ContentImage) {
                this.ContentImage = ContentImage;
            }
        }
    }
}
