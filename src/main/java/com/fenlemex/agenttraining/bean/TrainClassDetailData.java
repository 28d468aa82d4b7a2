/*
 * Holds one result made of an int code, a detail string and a single nested MessagemodelBean
 * describing one training class. That bean carries the class's number, name, product, type, day
 * count, sign-up and class time windows, place, unit, score, sign-in state, a linked questionnaire
 * (QstID, finish flag, start and end times) and a list of TrainCourselistBean courses. The data
 * flows outer result, then class, then courses; every level only stores and returns what its
 * setters were given. Nothing is parsed, checked or copied, so all times stay as text and all ints
 * default to 0.
 */
package com.fenlemex.agenttraining.bean;

import java.util.List;

public class TrainClassDetailData {

    /**
     * A primitive int, so getMessage returns 0 until set, and a real 0 cannot be told from an
     * unset value.
     */
    private int message;
    private String messageDetail;
    /**
     * Unlike the other result classes here, this holds one MessagemodelBean, not a list; it is
     * null until setMessagemodel runs, so callers must check before reading class fields.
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
     * Static nested class, so a class record can be built on its own. Fields mix casing
     * (trainClassName, TrainAddress, QstID), and accessors keep a capital after get even for
     * lower-case fields, for example getTrainClassName for trainClassName.
     */
    public static class MessagemodelBean {

        private String trainClassNumber;
        private String trainClassName;
        private String trainProduct;
        private String trainProductName;
        /**
         * trainType, trainProductDepth and trainDayNumber are unchecked ints; any value, including
         * 0 or negatives, is kept as given.
         */
        private int trainType;
        private int trainProductDepth;
        private int trainDayNumber;
        /**
         * The four sign-up and class times are raw text, never parsed, so compareTo on them orders
         * by characters, not by time.
         */
        private String trainSignUpBeginTime;
        private String trainSignUpEndTime;
        private String trainBeginTime;
        private String trainEndTime;
        /**
         * IsTrainClassExitName and IsTrainClassExitCode are set separately, so nothing here keeps
         * the String and the int in step.
         */
        private String IsTrainClassExitName;
        private int trainPeopleNumber;
        private String trainCategoryName;
        private String TrainAddress;
        private int IsTrainClassExitCode;
        /**
         * trainClassId is declared after most other fields; field order has no effect on how the
         * accessors behave.
         */
        private int trainClassId;
        private String TrainUnit;
        private int trainScore;
        /**
         * QstID and QstIsFinish are ints that read 0 until set, so a missing questionnaire and an
         * id of 0 look the same.
         */
        private int QstID;
        private int QstIsFinish;
        private int isSign;
        private int signNumber;
        private String trainCategory;
        /**
         * Null until setTrainCourselist runs; getTrainCourselist returns this same list object, so
         * changes made through it show here.
         */
        private List<TrainCourselistBean> TrainCourselist;
        /**
         * QstStartTime and QstEndTime are raw text like the other times in this class.
         */
        private String QstStartTime;
        private String QstEndTime;

        public String getQstStartTime() {
            return QstStartTime;
        }

        /**
         * The parameter qstStartTime differs in case from the field QstStartTime, so the plain
         * assignment reaches the field without needing this.
         */
        public void setQstStartTime(String qstStartTime) {
            QstStartTime = qstStartTime;
        }

        public String getQstEndTime() {
            return QstEndTime;
        }

        /**
         * Same case difference as setQstStartTime: qstEndTime names the parameter, QstEndTime the
         * field.
         */
        public void setQstEndTime(String qstEndTime) {
            QstEndTime = qstEndTime;
        }

        public int getTrainClassId() {
            return trainClassId;
        }

        public void setTrainClassId(int trainClassId) {
            this.trainClassId = trainClassId;
        }

        public String getTrainClassNumber() {
            return trainClassNumber;
        }

        public void setTrainClassNumber(String trainClassNumber) {
            this.trainClassNumber = trainClassNumber;
        }

        public String getTrainClassName() {
            return trainClassName;
        }

        public void setTrainClassName(String trainClassName) {
            this.trainClassName = trainClassName;
        }

        public String getTrainProduct() {
            return trainProduct;
        }

        public void setTrainProduct(String trainProduct) {
            this.trainProduct = trainProduct;
        }

        public String getTrainProductName() {
            return trainProductName;
        }

        public void setTrainProductName(String trainProductName) {
            this.trainProductName = trainProductName;
        }

        public int getTrainType() {
            return trainType;
        }

        public void setTrainType(int trainType) {
            this.trainType = trainType;
        }

        public int getTrainProductDepth() {
            return trainProductDepth;
        }

        public void setTrainProductDepth(int trainProductDepth) {
            this.trainProductDepth = trainProductDepth;
        }

        public int getTrainDayNumber() {
            return trainDayNumber;
        }

        public void setTrainDayNumber(int trainDayNumber) {
            this.trainDayNumber = trainDayNumber;
        }

        public String getTrainUnit() {
            return TrainUnit;
        }

        public void setTrainUnit(String TrainUnit) {
            this.TrainUnit = TrainUnit;
        }

        public String getTrainSignUpBeginTime() {
            return trainSignUpBeginTime;
        }

        public void setTrainSignUpBeginTime(String trainSignUpBeginTime) {
            this.trainSignUpBeginTime = trainSignUpBeginTime;
        }

        public String getTrainSignUpEndTime() {
            return trainSignUpEndTime;
        }

        public void setTrainSignUpEndTime(String trainSignUpEndTime) {
            this.trainSignUpEndTime = trainSignUpEndTime;
        }

        public String getTrainBeginTime() {
            return trainBeginTime;
        }

        public void setTrainBeginTime(String trainBeginTime) {
            this.trainBeginTime = trainBeginTime;
        }

        public String getTrainEndTime() {
            return trainEndTime;
        }

        public void setTrainEndTime(String trainEndTime) {
            this.trainEndTime = trainEndTime;
        }

        public String getIsTrainClassExitName() {
            return IsTrainClassExitName;
        }

        public void setIsTrainClassExitName(String IsTrainClassExitName) {
            this.IsTrainClassExitName = IsTrainClassExitName;
        }

        public int getTrainPeopleNumber() {
            return trainPeopleNumber;
        }

        public void setTrainPeopleNumber(int trainPeopleNumber) {
            this.trainPeopleNumber = trainPeopleNumber;
        }

        public String getTrainCategory() {
            return trainCategory;
        }

        public void setTrainCategory(String trainCategory) {
            this.trainCategory = trainCategory;
        }

        public String getTrainCategoryName() {
            return trainCategoryName;
        }

        public void setTrainCategoryName(String trainCategoryName) {
            this.trainCategoryName = trainCategoryName;
        }

        public String getTrainAddress() {
            return TrainAddress;
        }

        public void setTrainAddress(String TrainAddress) {
            this.TrainAddress = TrainAddress;
        }

        public int getIsTrainClassExitCode() {
            return IsTrainClassExitCode;
        }

        public void setIsTrainClassExitCode(int IsTrainClassExitCode) {
            this.IsTrainClassExitCode = IsTrainClassExitCode;
        }

        public int getQstID() {
            return QstID;
        }

        public void setQstID(int QstID) {
            this.QstID = QstID;
        }

        public int getQstIsFinish() {
            return QstIsFinish;
        }

        public void setQstIsFinish(int QstIsFinish) {
            this.QstIsFinish = QstIsFinish;
        }

        public int getTrainScore() {
            return trainScore;
        }

        public void setTrainScore(int trainScore) {
            this.trainScore = trainScore;
        }

        public int getIsSign() {
            return isSign;
        }

        public void setIsSign(int isSign) {
            this.isSign = isSign;
        }

        public int getSignNumber() {
            return signNumber;
        }

        public void setSignNumber(int signNumber) {
            this.signNumber = signNumber;
        }

        public List<TrainCourselistBean> getTrainCourselist() {
            return TrainCourselist;
        }

        public void setTrainCourselist(List<TrainCourselistBean> TrainCourselist) {
            this.TrainCourselist = TrainCourselist;
        }

        /**
         * Static nested class for one course entry inside a training class; it stores lecturer
         * photo, teacher, teaching times, course id, number and name, teaching hours, and its own
         * TrainClassID.
         */
        public static class TrainCourselistBean {

            private String lecturer_photo;
            private String teacher;
            private String teachingstarttime;
            private String teachingendtime;
            /**
             * TrainClassID here is a separate field from trainClassId in the enclosing bean;
             * nothing links the two, so a course may hold a different value.
             */
            private int TrainClassID;
            private String coursenumber;

            /**
             * These accessors appear above the courseid field they use; Java lets methods refer to
             * instance fields declared later in the class.
             */
            public int getCourseid() {
                return courseid;
            }

            public void setCourseid(int courseid) {
                this.courseid = courseid;
            }

            private int courseid;
            private String coursename;
            /**
             * TeachingHour is a double, so fractional hours such as 1.5 are kept exactly, and a
             * whole 2 prints as 2.0.
             */
            private double TeachingHour;

            public double getTeachingHour() {
                return TeachingHour;
            }

            public void setTeachingHour(double TeachingHour) {
                this.TeachingHour = TeachingHour;
            }

            public int getTrainClassID() {
                return TrainClassID;
            }

            public void setTrainClassID(int TrainClassID) {
                this.TrainClassID = TrainClassID;
            }


            public String getCoursenumber() {
                return coursenumber;
            }

            public void setCoursenumber(String coursenumber) {
                this.coursenumber = coursenumber;
            }

            public String getCoursename() {
                return coursename;
            }

            public void setCoursename(String coursename) {
                this.coursename = coursename;
            }

            public String getTeachingstarttime() {
                return teachingstarttime;
            }

            public void setTeachingstarttime(String teachingstarttime) {
                this.teachingstarttime = teachingstarttime;
            }

            public String getTeachingendtime() {
                return teachingendtime;
            }

            public void setTeachingendtime(String teachingendtime) {
                this.teachingendtime = teachingendtime;
            }

            public String getLecturer_photo() {
                return lecturer_photo;
            }

            public void setLecturer_photo(String lecturer_photo) {
                this.lecturer_photo = lecturer_photo;
            }

            public String getTeacher() {
                return teacher;
            }

            public void setTeacher(String teacher) {
                this.teacher = teacher;
            }
        }
    }
}
