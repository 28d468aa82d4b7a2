/*
 * Holds the server addresses that the app's network calls use, as string constants grouped by
 * feature: login, notices, questionnaires, courses, training classes and albums, exams, online
 * answers and fault cases. Some constants are paths relative to BASE_URL, and others are complete
 * addresses on the same host and port. The class joins nothing itself, so a caller has to know
 * which kind of constant it holds before passing it to DooModel.
 */
package com.fenlemex.agenttraining.mvp.model;

public class DooDataApi {
    /**
     * Host and port shared by every address here. The complete addresses below repeat it
     * literally, so moving the server means changing this value and each of those strings as well.
     */
    public static final String BASE_URL = "http://api.example:8077/";
    /**
     * A complete address rather than a path, unlike most entries, so it is usable as is without
     * BASE_URL.
     */
    public static final String LOGIN = "http://api.example:8077/api/Login/POST";
    public static final String SYSTEM_MESSAGE = "api/notice/GetNoticeAll";
    public static final String LOGIN_STATE = "api/Personal/GetUserStatus";
    public static final String ASK_LIST = "api/Questionnaire/GetAllQues";
    public static final String NOTICE_DETAIL = "api/notice/GetNoticeDetail";
    public static final String MESSAGE_NO_READ = "api/notice/GetCheckNoticeNo";
    public static final String ASK_QUESTIONNAIRE = "api/Questionnaire/GetQues";
    /**
     * Complete address for the questionnaire save action, the write counterpart of the ASK_LIST
     * and ASK_QUESTIONNAIRE paths.
     */
    public static final String ASD_SUBMIT_DATA = "http://api.example:8077/api/Questionnaire/PostSave";
    public static final String STUDY_LIST = "api/Course/getAllCourse";
    public static final String STUDY_MINE = "api/Course/getMyCourse";
    public static final String STUDY_RECORD = "http://api.example:8077/api/Course/postUploadCourseTime";
    public static final String NEW_NOTICE = "api/notice/GetNewNotice";
    public static final String NEW_STUDY = "api/Course/GetNewCourse";
    public static final String BAO_STUDY = "http://api.example:8077/api/Course/postallowEntry";
    public static final String FAULT_UPDATE = "http://api.example:8077/api/FaultCase/UpdateFaultCase";
    public static final String STUDY_DETAIL = "api/Course/getCourse";
    public static final String TRAIN_LIST = "api/NewTrainclass/getTrainList";
    public static final String TRAIN_ALBUM_LIST = "api/TrainAlbum/GetListByPageProduct";
    public static final String TRAIN_ALBUM_DETAIL = "api/TrainAlbum/GetTrainAlbumPhoto";
    public static final String EXAM_LIST = "api/TrainExam/getMyTrainExam";
    public static final String EXAM_DETAIL = "api/Exams/Get";
    public static final String EXAM_DETAIL_LIST = "api/TrainExam/getMyTrainExamPaper";
    public static final String EXAM_POST = "http://api.example:8077/api/Exams/post";
    public static final String EXAM_ZONG = "http://api.example:8077/api/Exams/postAllScore";
    public static final String KNOW_DOWN_PRODUCT = "api/OnlineAnswer/GetList";
    public static final String KNOW_QUESTION_PLATE = "api/OnlineAnswer/GetPostSection";
    public static final String FAULT_CATALOG = "api/FaultCase/GetFaultCategory";
    public static final String PRODUCT_MODEL_CATALOG = "api/FaultCase/GetProductModel";
    public static final String STUDY_CATALOG = "api/Course/GetCourseType";
    public static final String KNOW_QUESTION_SUBMIT = "http://api.example:8077/api/OnlineAnswer/PostRelease";
    public static final String KNOW_QUESTION_SCORE = "/api/Integral/GetCurrentIntegral";
    public static final String TRAIN_DETAIL_LIST = "api/NewTrainClass/GetTrainClassDetail";
    public static final String KNOW_LIST = "api/OnlineAnswer/GetListByPage";
    public static final String KNOW_DETAIL = "api/OnlineAnswer/GetOnlineAnswerDetail";
    public static final String STUDY_PHOTO_POST = "http://api.example:8077/api/StudyPhoto/StudyPhotograph";
    /**
     * Two distinct reply actions on the online-answer controller; the constant names differ only
     * by a trailing S, so check the path when choosing between them.
     */
    public static final String KNOW_REPLIES ="http://api.example:8077/api/OnlineAnswer/PostAnswerReply";
    public static final String KNOW_REPLY ="http://api.example:8077/api/OnlineAnswer/PostT_OnlineAnswerReplyEnd";
    public static final String MESSAGE_NEW_NO_READ ="api/Notice/GetNotReadNoticeCount";
    public static final String MESSAGE_BROWSE_RECORD = "http://api.example:8077/api/Notice/CheckIsBrowse";

    //故障处理区
    public static final String NEW_FAULT_CASE = "http://api.example:8077/api/FaultCase/ProcessFaultCaseBase";
    /**
     * The list and detail paths for fault cases are relative, while NEW_FAULT_CASE above is a
     * complete address.
     */
    public static final String FAULT_LIST = "api/FaultCase/GetFaultCaseList";
    public static final String EXAMPLE_DETAIL = "api/FaultCase/GetFaultCaseDetails";
}
