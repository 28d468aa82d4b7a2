/*
 * Builds request descriptions for the training app's server: apart from getSERVER_IP, each static
 * method returns a UrlParamsBean pairing an endpoint URL with a HashMap of form fields named as
 * the server expects. Early builders, down to MessageBrowse, embed a fixed base address, while
 * later ones ask getSERVER_IP for a base that can be changed through the stored server_ip value in
 * SPUtil. Some builders read the logged-in usn from SPUtil instead of taking it as an argument,
 * attach a file through setFileParam, or serialize a bean list to JSON with Gson into a single
 * field. The class keeps no state of its own beyond the log tag, so builders can be called in any
 * order; only SPUtil values are read at call time.
 */
package com.fenlemex.agenttraining.utils;

import android.util.Log;

import com.fenlemex.agenttraining.bean.ExamResultBean;
import com.fenlemex.agenttraining.bean.ExamZfBean;
import com.fenlemex.agenttraining.bean.WenJXXBean;
import com.fenlemex.agenttraining.bean.WenJbean;
import com.fenlemex.agenttraining.utils.net.UrlParamsBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网路请求接口
 */

public class NI {
    /**
     * Log tag used by getSERVER_IP, Study, StudyType, Exams and Login; the two Log.e calls in the
     * course-node builders pass their own literal tags instead.
     */
    private static final String TAG = "NI";
    /**
     * 获取当前积分
     *
     * @param usn
     * @return
     */
    public static UrlParamsBean CurrentScore(String usn) {
        // From here through MessageBrowse the base address is written into each URL rather than
        // taken from getSERVER_IP, so changing the stored server_ip does not redirect these
        // requests.
        String url = "http://api.example:8077/api/Integral/GetCurrentIntegral";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        return new UrlParamsBean(url, params);
    }


    /**
     * 获取商品列表
     *
     * @param Usn
     * @param pagesize
     * @param pageindex
     * @param type
     * @return
     */
    public static UrlParamsBean GetProductList(String Usn, String pagesize, String pageindex, String type) {
        // Keys go out exactly as spelled, so Usn here is capitalized while CurrentScore sends usn;
        // paging values such as pagesize 10 and pageindex 1 arrive as strings and are forwarded
        // without parsing or range checks.
        String url = "http://api.example:8077/api/Integral/GetProductList";
        HashMap<String, String> params = new HashMap<>();
        params.put("Usn", Usn);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);
        params.put("type", type);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取奖品详情
     *
     * @param thingID
     * @return
     */
    public static UrlParamsBean GetTingDetail(String thingID) {
        // The thingID argument is sent under the key id; the Java parameter name has no effect on
        // the request.
        String url = "http://api.example:8077/api/Integral/GetProductDetailByID";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", thingID);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取默认地址和选择地址列表
     *
     * @param usn
     * @param type
     * @return
     */
    public static UrlParamsBean GetDefaultAddress(String usn, String type) {
        // Both values are forwarded unchanged; nothing here checks that type holds a value the
        // server accepts.
        String url = "http://api.example:8077/api/Integral/GetUserAddress";
        HashMap<String, String> params = new HashMap<>();
        params.put("Usn", usn);
        params.put("type", type);
        return new UrlParamsBean(url, params);
    }

    /**
     * 提交兑换商城下订单
     *
     * @param usn
     * @param ProductId
     * @param ConsumeCount
     * @param AddressID
     * @return
     */
    public static UrlParamsBean SubmitUserOrder(String usn, String ProductId, String ConsumeCount, String AddressID) {
        // All four arguments stay strings, so a ConsumeCount of 2 is sent as the text 2; no check
        // is made here that the count is positive or that the address ID belongs to usn.
        String url = "http://api.example:8077/api/Integral/CraeteIntegralConsume";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("ProductId", ProductId);
        params.put("ConsumeCount", ConsumeCount);
        params.put("AddressID", AddressID);
        return new UrlParamsBean(url, params);
    }

    /**
     * 我的订单列表
     *
     * @param pageIndex
     * @param State
     * @param User_id
     * @param Usn
     * @return
     */
    public static UrlParamsBean GetNewMyConsumeList(String pageIndex, String State, String User_id, String Usn) {
        // The four keys mix cases (pageIndex, State, User_id, Usn) and must keep exactly this
        // spelling, since a HashMap treats keys that differ only in case as different fields.
        String url = "http://api.example:8077/api/Integral/GetMyConsumeList";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("State", State);
        params.put("User_id", User_id);
        params.put("Usn", Usn);
        return new UrlParamsBean(url, params);
    }

    /**
     * 确认收货
     *
     * @param ID
     * @return
     */
    public static UrlParamsBean MakesureOrder(String ID) {
        // Only the order ID is sent; no user identifier is attached by this builder.
        String url = "http://api.example:8077/api/Integral/PostConfirm_receipt";
        HashMap<String, String> params = new HashMap<>();
        params.put("ID", ID);
        return new UrlParamsBean(url, params);
    }

    /**
     * 设置为默认地址
     *
     * @param usn
     * @param FID
     * @return
     */
    public static UrlParamsBean SetAddressDefault(String usn, String FID) {
        // SetAddressDefault and DeleteScoreAddress build identical usn and FID maps and differ
        // only in the endpoint path, so picking the wrong builder still yields a well-formed
        // request for the other action.
        String url = "http://api.example:8077/api/Integral/SetDefaultAddress";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("FID", FID);
        return new UrlParamsBean(url, params);
    }

    /**
     * 删除积分地址
     *
     * @param usn
     * @param FID
     * @return
     */
    public static UrlParamsBean DeleteScoreAddress(String usn, String FID) {
        // Same field pair as SetAddressDefault; only the path decides that this request deletes
        // instead of marking a default.
        String url = "http://api.example:8077/api/Integral/DelAddress";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("FID", FID);
        return new UrlParamsBean(url, params);
    }

    /**
     * 增加新地址
     *
     * @param usn
     * @param userName
     * @param userAddress
     * @param userPhone
     * @param postCode
     * @param isDefault
     * @return
     */
    public static UrlParamsBean CreatAddressNew(String usn, String userName, String userAddress, String userPhone, String postCode, String isDefault) {
        // isDefault is a string flag passed through as given; no other field here says which
        // address it refers to, since a new address has no ID yet.
        String url = "http://api.example:8077/api/Integral/CraeteAddress";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("userName", userName);
        params.put("userAddress", userAddress);
        params.put("userPhone", userPhone);
        params.put("postCode", postCode);
        params.put("isDefault", isDefault);
        return new UrlParamsBean(url, params);
    }

    /**
     * 更改新地址
     *
     * @param usn
     * @param ID
     * @param userName
     * @param userAddress
     * @param userPhone
     * @param postCode
     * @param isDefault
     * @return
     */
    public static UrlParamsBean UpdateUserAddress(String usn, String ID, String userName, String userAddress, String userPhone, String postCode, String isDefault) {
        // Carries the same six fields as CreatAddressNew plus ID, which names the existing address
        // to overwrite.
        String url = "http://api.example:8077/api/Integral/UpdateAddress";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("ID", ID);
        params.put("userName", userName);
        params.put("userAddress", userAddress);
        params.put("userPhone", userPhone);
        params.put("postCode", postCode);
        params.put("isDefault", isDefault);
        return new UrlParamsBean(url, params);
    }


    /**
     * 获取个人信息页面数据
     *
     * @param usn
     * @param group_id 当前项目id
     * @return
     */
    public static UrlParamsBean GetNewUserInfo(String usn, String group_id) {
        // group_id is forwarded as given alongside usn; no default project is filled in when it is
        // null.
        String url = "http://api.example:8077/api/Personal/getPerson";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("group_id", group_id);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取个人履历
     *
     * @param usn
     * @param type
     * @return
     */
    public static UrlParamsBean GetPersonResume(String usn, String type) {
        // type is forwarded unchanged next to usn; its accepted values are not defined in this
        // class.
        String url = "http://api.example:8077/api/Personal/GetUserResume";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("type", type);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取积分明细
     *
     * @param usn
     * @param pageIndex
     * @return
     */

    public static UrlParamsBean GetScoreInfoDetail(String usn, String pageIndex) {
        // Sends to the same detail path as GetScoreSource, but with only usn and pageIndex and
        // through the fixed base; GetScoreSource adds pagesize, spells the key pageindex and uses
        // getSERVER_IP.
        String url = "http://api.example:8077/api/Integral/GetIntegralDetails";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("pageIndex", pageIndex);
        return new UrlParamsBean(url, params);
    }


    /**
     * 点播列表接口
     *
     * @param Usn
     * @return
     */

    public static UrlParamsBean GetCourseRecordList(String Usn) {
        // The course-recording builders take their single identifier under lowercase keys (Usn,
        // fid), while the live builders further down use uppercase FID; the key spelling must
        // match per endpoint.
        String url = "http://api.example:8077//api/CourserRecording/GetCourseRecording";
        HashMap<String, String> params = new HashMap<>();
        params.put("Usn", Usn);
        return new UrlParamsBean(url, params);
    }

    /**
     * 点播课程详情
     *
     * @param fid
     * @return
     */

    public static UrlParamsBean GetCourseRecordDetail(String fid) {
        // The fid identifies one recorded course; the same fid is what GetRecMaterialDetails sends
        // to list that course's materials.
        String url = "http://api.example:8077//api/CourserRecording/GetCourseRecordingDetails";
        HashMap<String, String> params = new HashMap<>();
        params.put("fid", fid);
        return new UrlParamsBean(url, params);
    }

    /**
     * 点播课程中材料列表
     *
     * @param fid
     * @return
     */

    public static UrlParamsBean GetRecMaterialDetails(String fid) {
        // Shares the fid convention with GetCourseRecordDetail; only the path differs.
        String url = "http://api.example:8077//api/CourserRecording/GetMaterialDetails";
        HashMap<String, String> params = new HashMap<>();
        params.put("fid", fid);
        return new UrlParamsBean(url, params);
    }


    /**
     * 直播列表接口
     *
     * @param state
     * @param usn
     * @return
     */

    public static UrlParamsBean GetCourseLivePreList(String state, String usn) {
        // state and usn are forwarded unchanged, so filtering live sessions by state is left to
        // the server.
        String url = "http://api.example:8077//api/qlvb/GetQLVBList";
        HashMap<String, String> params = new HashMap<>();
        params.put("state", state);
        params.put("usn", usn);
        return new UrlParamsBean(url, params);
    }

    /**
     * 直播回顾处详情
     *
     * @param id
     * @return
     */

    public static UrlParamsBean GetCourseLiveDetail(String id) {
        // The live-session ID goes out under lowercase id, unlike the FID key used by the material
        // and traffic builders that follow.
        String url = "http://api.example:8077//api/qlvb/GetQLVBDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        return new UrlParamsBean(url, params);
    }


    /**
     * 直播状态查看
     *
     * @param stream_id
     * @return
     */

    public static UrlParamsBean GetCourseLiveGetStatus(String stream_id) {
        // stream_id is the only field, so the status lookup is keyed by stream rather than by
        // course ID.
        String url = "http://api.example:8077//api/QLVB/GetStatus";
        HashMap<String, String> params = new HashMap<>();
        params.put("stream_id", stream_id);
        return new UrlParamsBean(url, params);
    }


    /**
     * 直播课程中材料列表
     *
     * @param FID
     * @return
     */

    public static UrlParamsBean GetLiveMaterialDetails(String FID) {
        // The course ID is sent under uppercase FID, matching GetLiveQLVBAdd.
        String url = "http://api.example:8077//api/QLVB/GetQLVBMaterialDetails";
        HashMap<String, String> params = new HashMap<>();
        params.put("FID", FID);
        return new UrlParamsBean(url, params);
    }


    /**
     * 增加直播点播流量
     *
     * @param FID       课程id
     * @param USN       流量消耗用户
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */

    public static UrlParamsBean GetLiveQLVBAdd(String FID, String USN, String startTime, String endTime) {
        // startTime and endTime are forwarded as strings with no conversion, so the caller fixes
        // their format and the order between them; nothing here checks that endTime is after
        // startTime.
        String url = "http://api.example:8077//api/QLVB/QLVBAdd";
        HashMap<String, String> params = new HashMap<>();
        params.put("FID", FID);
        params.put("USN", USN);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        return new UrlParamsBean(url, params);
    }

    /**
     * 验证当前消息是否已读
     *
     * @param USN      用户
     * @param noticeId 消息ID
     * @return
     */

    public static UrlParamsBean MessageBrowse(String USN, String noticeId) {
        // The USN argument is sent under the lowercase key usn, so callers passing either case
        // still produce the same field name.
        String url = "http://api.example:8077/api/Notice/CheckIsBrowse";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", USN);
        params.put("noticeId", noticeId);
        return new UrlParamsBean(url, params);
    }

    public static String getSERVER_IP() {
        // SPUtil is asked for server_ip with the built-in base address as the default; most
        // builders below append a path with no leading slash, which relies on the trailing slash
        // ensured further down.
        String SERVER_IP = SPUtil.getInstance().getString("server_ip", "http://api.example:8077/");

        // Logs through both Log.d and standard output; since nearly every later builder calls this
        // method, each request build writes the base address twice.
        Log.d(TAG, "getSERVER_IP()==SERVER_IP is " + SERVER_IP);
        System.out.println("getSERVER_IP==SERVER_IP is " + SERVER_IP);
            // Normalizes the base to end in a slash, e.g. a stored host:8077 becomes host:8077/
            // and host:8077/ stays as is; when SPUtil yields null nothing is appended and null is
            // returned.
            if (SERVER_IP!=null && !SERVER_IP.endsWith("/")){
                SERVER_IP +="/";
            }
            return SERVER_IP;
    }

    //学习中心
    //课程首页
    /*
    *   上传时长
  /api/Course/postUploadCourseTime
    *   Usn               是   string  登录用户编号
        Course_Id         是   string  课程Id
        Course_Item       是   string  课程节点Id
        endTime           是   string  学习时间
        SumTime           是   string  学习总时长
        AllTime           是   string  节点总时长
    * */
    public static UrlParamsBean scsj(String usn, String course_id, String course_item , String endTime, String sumTime, String allTime) {
        // All six values are forwarded as given; the method neither adds up study time nor checks
        // that sumTime stays within allTime.
        String url = getSERVER_IP() + "api/Course/postUploadCourseTime";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn",usn);
        params.put("course_id",course_id);
        params.put("course_item",course_item);
        params.put("endTime",endTime);
        params.put("sumTime",sumTime);
        params.put("allTime",allTime);

        return new UrlParamsBean(url, params);
    }


    /**
     *  删除接口
     */
    public static UrlParamsBean shanchu(String pan,String asken_id2,String replyId) {
        // asken_id2 is sent as AnswerId; pan and ReplyId are also fields of postPubReply, so these
        // two builders take those values in the same form.
        String url = getSERVER_IP() + "api/Know/postAnsOrRepDel";
        HashMap<String, String> params = new HashMap<>();
        params.put("AnswerId",asken_id2);
        params.put("pan",pan);
        params.put("ReplyId",replyId);
        return new UrlParamsBean(url, params);
    }
    /**
     *  评论接口
     */
    public static UrlParamsBean postPubReply(String usn, String comment, String Answer_Id, String replyId,String pan) {
        // comment goes out as ReplyDetial and usn as ReplyUsn; the server field names, not the
        // parameter names, decide where each value lands.
        String url = getSERVER_IP() + "api/Know/postPubReply";
        HashMap<String, String> params = new HashMap<>();
        params.put("ReplyDetial",comment);
        params.put("ReplyUsn",usn);
        params.put("Answer_Id",Answer_Id);
        params.put("pan",pan);
        params.put("ReplyId",replyId);
        return new UrlParamsBean(url, params);
    }
    /**
     *  指导通知列表
     */
    public static UrlParamsBean zhidaotongzhilist(String usn, String pageIndex) {
        // Paging and user are the only fields; no search term is included for this list.
        String url = getSERVER_IP() + "api/Know/getKnowNotic";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("usn",usn);
        return new UrlParamsBean(url, params);
    }
    /**
     *  存笔记
     */
    public static UrlParamsBean cunbiji(String usn, String cId, String biji) {
        // biji is sent as NoteDetial and cId as Course_Id; Getnote reads notes back with the same
        // usn and Course_Id pair.
        String url = getSERVER_IP() + "api/Course/postNote";
        HashMap<String, String> params = new HashMap<>();
        params.put("NoteDetial",biji);
        params.put("Course_Id",cId);
        params.put("usn",usn);
        return new UrlParamsBean(url, params);
    }
    /**
     *  Course_Getnote
     */
    public static UrlParamsBean Course_Getnote(String usn, String Course_Id) {
        // Unlike Getnote, which sends the same two values as map fields to the same path, this
        // puts them straight into the query string with no encoding step and uses the URL-only
        // UrlParamsBean constructor.
        String url = getSERVER_IP() + "api/Course/Getnote"+"?usn="+usn+"&Course_Id="+Course_Id;
        return new UrlParamsBean(url);
    }
    /**
     * /api/Questionnaire/GetQuestionStatistics
     * 调研结果统计
     * @return
     */
    public static UrlParamsBean AskTongji(String nodeId) {
        // nodeId is sent under lowercase nodeid, the same key GetYiZuoDa uses for this service.
        String url = getSERVER_IP() + "api/Questionnaire/GetQuestionStatistics";
        HashMap<String, String> params = new HashMap<>();
        params.put("nodeid",nodeId);
        return new UrlParamsBean(url, params);
    }
    /**
     * /api/Questionnaire/PostSave
     *
     * @return
     */
    public static UrlParamsBean AskSubmit(ArrayList<WenJbean<WenJXXBean>> resultData) {
        String url = getSERVER_IP() + "api/Questionnaire/PostSave";
        HashMap<String, String> params = new HashMap<>();
        // Gson turns the whole list into one JSON string under answer, so the server receives a
        // single field rather than one per question; an empty list is sent as [].
        params.put("answer",new Gson().toJson(resultData));
        return new UrlParamsBean(url, params);
    }
    /**
     * 消息的详情接口
     *
     * @return
     */
    public static UrlParamsBean MessageDetail(String id) {
        // MessageDetail and MessageList share the api/Notice/Get path; the server tells them apart
        // only by the fields, here a lone id.
        String url = getSERVER_IP() + "api/Notice/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        return new UrlParamsBean(url, params);
    }

    /**
     * 消息的列表
     * @return
     */
    public static UrlParamsBean MessageList(String usn, String userGid, String type ,String pageIndex,String searchWord) {

        String url = getSERVER_IP() + "api/Notice/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("user_gid", userGid);
        params.put("type", type);
        params.put("pageindex", pageIndex);
        // The search key is seachword here, while knowList and TrainList send seachWd and AskList
        // seachWord, so the spelling must be kept per endpoint.
        params.put("seachword", searchWord);
        return new UrlParamsBean(url, params);
    }

    /*
    *   问问指导详情接口
    * */

    /*api/Know/getQuestionDetial*/
    public static UrlParamsBean knowDetail1(String knowId) {
        // Only knowId is sent; the answers for the same question come from knowDetail, which adds
        // paging and the stored usn.
        String url = getSERVER_IP() + "api/Know/getQuestionDetial";
        HashMap<String, String> params = new HashMap<>();
        params.put("knowId", knowId);
        return new UrlParamsBean(url, params);
    }

    /**
     * 上传个人头像更改
     */
    public static UrlParamsBean Update_img(File file) {
        String url = getSERVER_IP() + "api/Personal/postImgUpload";
        HashMap<String, String> params = new HashMap<>();
        // usn is read from SPUtil rather than passed in, falling back to an empty string when none
        // is stored; the image is attached under the file part name file.
        params.put("usn", SPUtil.getInstance().getString("usn",""));
        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("file", file);
        return urlParamsBean;
    }

    /*
    *   问问指导上传问题接口
    * */
    public static UrlParamsBean ImgUpload(String title, String body, String string, File file) {

        // A null file selects the no-image endpoint and attaches nothing; otherwise the ImgUpload
        // path is used with the file under img. Both branches send the same three fields, with
        // QuestionUsn taken from SPUtil.
        if (file == null) {
            String url = getSERVER_IP() + "api/Know/postPubKnowNoImg";
            HashMap<String, String> params = new HashMap<>();
            params.put("KnowTitle", title);
            params.put("KnowDetailed", body);
            params.put("QuestionUsn", SPUtil.getInstance().getString("usn", ""));
            UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
            return urlParamsBean;
        }
        String url = getSERVER_IP() + "api/Know/ImgUpload";
        HashMap<String, String> params = new HashMap<>();
        params.put("KnowTitle", title);
        params.put("KnowDetailed", body);
        params.put("QuestionUsn", SPUtil.getInstance().getString("usn", ""));
        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("img", file);
        return urlParamsBean;
    }

    /*
    *   培训班课程列表
    * */
    public static UrlParamsBean TrainKcList(String trainClassID) {
        // The class ID is sent under TrainClassID; no user field is added for this course list.
        String url = getSERVER_IP() + "api/trainclass/GetClassCourse";
        HashMap<String, String> params = new HashMap<>();
        params.put("TrainClassID", trainClassID);
        return new UrlParamsBean(url, params);
    }


    /*
    *   签到
    * */
    public static UrlParamsBean qiandao(String url, String scanResult, String usn) {
        // The caller supplies the full URL, so getSERVER_IP is not consulted. The class ID is the
        // text between the first and second equals sign of the scan, e.g. x?TrainClassID=42 gives
        // 42; a scan with no equals sign makes index 1 throw ArrayIndexOutOfBoundsException.
        HashMap<String, String> params = new HashMap<>();
        params.put("TrainClassID", scanResult.split("\\=")[1]);
        params.put("Usn", usn);
        return new UrlParamsBean(url, params);
    }


    /*
    *   NewQiandao
    * */
    public static UrlParamsBean Newqiandao(String url, String scanResult, String userId,String coruseId) {
        HashMap<String, String> params = new HashMap<>();
        // Same extraction and same failure on a scan without an equals sign as qiandao; this
        // variant sends courseId and userId instead of Usn.
        params.put("TrainClassID", scanResult.split("\\=")[1]);
        params.put("courseId", coruseId);
        params.put("userId", userId);
        return new UrlParamsBean(url, params);
    }

    /*
    *  退班
    * */
    public static UrlParamsBean tuiban(String trainClassID, String trainUserUsn) {
        // tuiban and Newtuiban send identical fields and differ only in the trainclass versus
        // NewTrainClass path segment.
        String url = getSERVER_IP() + "api/trainclass/ExitClass";
        HashMap<String, String> params = new HashMap<>();
        params.put("TrainClassID", trainClassID);
        params.put("TrainUserUsn", trainUserUsn);
        return new UrlParamsBean(url, params);
    }

    /*
    *  Newtuiban
    * */
    public static UrlParamsBean Newtuiban(String trainClassID, String trainUserUsn) {
        // The NewTrainClass counterpart of tuiban; the same pairing holds for PostBaoMing,
        // TrainDetail and TrainList.
        String url = getSERVER_IP() + "api/NewTrainClass/ExitClass";
        HashMap<String, String> params = new HashMap<>();
        params.put("TrainClassID", trainClassID);
        params.put("TrainUserUsn", trainUserUsn);
        return new UrlParamsBean(url, params);
    }

    /*
    *  报名接口
    * /api/trainclass/PostBaoMing
    * */
    public static UrlParamsBean PostBaoMing(String trainClassID, String trainUserUsn) {
        String url = getSERVER_IP() + "api/trainclass/PostBaoMing";
        HashMap<String, String> params = new HashMap<>();
        // The ID is parsed as a double and cast to int, which drops any fraction: 12.0 and 12.7
        // both become 12. Text that is not a number throws NumberFormatException and null throws
        // NullPointerException before any request is built.
        params.put("trainClassID", (int) Double.parseDouble(trainClassID) + "");
        params.put("TrainUserUsn", trainUserUsn);
        return new UrlParamsBean(url, params);
    }
    /*
    *  NewPostBaoMing
    * */
    public static UrlParamsBean NewPostBaoMing(String trainClassID, String trainUserUsn) {
        String url = getSERVER_IP() + "api/NewTrainClass/PostBaoMing";
        HashMap<String, String> params = new HashMap<>();
        // Same truncating conversion as PostBaoMing, so an ID such as 7.0 is sent as 7; only the
        // path segment differs.
        params.put("trainClassID", (int) Double.parseDouble(trainClassID) + "");
        params.put("TrainUserUsn", trainUserUsn);
        return new UrlParamsBean(url, params);
    }

    /**
     * api/Questionnaire/GetQues
     * @ 已做调研
     */
    public static UrlParamsBean GetYiZuoDa(String usn,String nodeid) {
        String url = getSERVER_IP() + "api/Questionnaire/GetQues";
        HashMap<String, String> params = new HashMap<>();
        // String concatenation turns a null nodeid into the text null rather than throwing; only
        // nodeid is sent.
        params.put("nodeid", ""+nodeid);
        return new UrlParamsBean(url, params);
    }

    /**
     * 问问指导，给具体问题的回复 api/Know/postPubAnswerNoImg 或 api/Know/PostAnswer
     *
     * @param knowId
     * @return
     */
    public static UrlParamsBean PostAnswer(String knowId, String comment, File file) {
        // Mirrors ImgUpload: without a file the no-image answer path is used, with one the
        // PostAnswer path gets it under img. AnswerUsn always comes from SPUtil, never from the
        // caller.
        if (file == null) {
            String url = getSERVER_IP() + "api/Know/postPubAnswerNoImg";
            HashMap<String, String> params = new HashMap<>();
            params.put("Know_Id", knowId);
            params.put("AnswerDetailed", comment);
            params.put("AnswerUsn",SPUtil.getInstance().getString("usn",""));
            UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
            return urlParamsBean;
        }
        String url = getSERVER_IP() + "api/Know/PostAnswer";
        HashMap<String, String> params = new HashMap<>();
        params.put("Know_Id", knowId);
        params.put("AnswerDetailed", comment);
        params.put("AnswerUsn",SPUtil.getInstance().getString("usn",""));
        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("img", file);
        return urlParamsBean;
    }

    /**
     * 问问指导，取消采纳 api/Know/postAdoptDel
     *
     * @param AnswerId
     * @return
     */
    public static UrlParamsBean postAdoptDel(String AnswerId) {
        // Sends only the answer ID under the key AnswertId, the same key postAdopt uses.
        String url = getSERVER_IP() + "api/Know/postAdoptDel";
        HashMap<String, String> params = new HashMap<>();
        params.put("AnswertId", AnswerId);
        return new UrlParamsBean(url, params);
    }

    /**
     * 问问指导，采纳接口 api/Know/postAdopt
     *
     * @param AnswerId
     * @return
     */
    public static UrlParamsBean postAdopt(String AnswerId, String KnowId) {
        // Adds KnowId next to AnswertId, so the server can tie the adopted answer to its question;
        // postAdoptDel sends the answer ID alone.
        String url = getSERVER_IP() + "api/Know/postAdopt";
        HashMap<String, String> params = new HashMap<>();
        params.put("AnswertId", AnswerId);
        params.put("KnowId", KnowId);
        return new UrlParamsBean(url, params);
    }

    /*
    * 问问指导，回答的点赞
    * */
    public static UrlParamsBean postPubZan(String AnswerId) {
        // ZambiaUsn is read from SPUtil, so the like is recorded for whoever is stored as logged
        // in, not a caller-chosen user.
        String url = getSERVER_IP() + "api/Know/postPubZan";
        HashMap<String, String> params = new HashMap<>();
        params.put("AnswerId", AnswerId);
        params.put("ZambiaUsn",  SPUtil.getInstance().getString("usn",""));
        return new UrlParamsBean(url, params);
    }

    /*
    * 获取问问指导的回答列表   /api/Know/getAnswerList
    * */
    public static UrlParamsBean knowDetail(String knowId,int pageIndex) {
        // pageIndex arrives as an int and is turned into text by concatenation, e.g. 3 becomes 3;
        // usn again comes from SPUtil.
        String url = getSERVER_IP() + "/api/Know/getAnswerList";
        HashMap<String, String> params = new HashMap<>();
        params.put("knowId", knowId);
        params.put("pageIndex",pageIndex+"");
        params.put("usn",SPUtil.getInstance().getString("usn",""));
        return new UrlParamsBean(url, params);
    }
    /*
   * 获取问问指导的列表   /api/Know/getKnowList
   * */
    public static UrlParamsBean knowList(String orMy, String pageIndex, String seachWd) {
        // usn comes from SPUtil while orMy, pageIndex and seachWd are forwarded as given.
        String url = getSERVER_IP() + "api/Know/getKnowList";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("usn",SPUtil.getInstance().getString("usn",""));
        params.put("seachWd", seachWd);
        params.put("orMy", orMy);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取所有调研列表接口  /api/Questionnaire/GetAllQues
     *
     * @return
     */
    public static UrlParamsBean AskList(String pageIndex,String usn,String seachWord) {
        // Unlike knowList, the user ID is taken as an argument instead of being read from SPUtil.
        String url = getSERVER_IP() + "api/Questionnaire/GetAllQues";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex",pageIndex);
        params.put("usn",usn);
        params.put("seachWord",seachWord);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取文章的详情
     *
     * @return
     */
    public static UrlParamsBean ResDetial(String id) {
        // ResDetial and ResourcesList share the api/resource/Get path; a lone id asks for one
        // article.
        String url = getSERVER_IP() + "api/resource/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取文章的列表
     * pageIndex=1&seachWord=a
     *
     * @return
     */
    public static UrlParamsBean ResourcesList(String pageIndex, String seachWord) {

        // The pageIndex and seachWord pair selects the list form of the shared resource path.
        String url = getSERVER_IP() + "api/resource/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("seachWord", seachWord);
        return new UrlParamsBean(url, params);
    }

    public static UrlParamsBean Examend(ExamZfBean resultData) {

        // The ExamZfBean is serialized by Gson into the single field count.
        String url = getSERVER_IP() + "api/Exams/postAllScore";
        HashMap<String, String> params = new HashMap<>();
        params.put("count", new Gson().toJson(resultData));
        return new UrlParamsBean(url, params);
    }

    /**
     * 考试计算分数
     * @return
     */
    public static UrlParamsBean Examsczf(ArrayList<ExamResultBean> resultData) {
        // Works like AskSubmit but serializes ExamResultBean entries into answer for the exam
        // service.
        String url = getSERVER_IP() + "api/Exams/post";
        HashMap<String, String> params = new HashMap<>();
        params.put("answer",new Gson().toJson(resultData));
        return new UrlParamsBean(url, params);
    }

    //api/Exams/Get
    public static UrlParamsBean Examsstart(String  renid,String id) {
        // api/Exams/Get is shared by Examsstart, both ExamsDetial overloads and Exams; the server
        // distinguishes them only by which of renid, id, type, uid, pageIndex and seachWord are
        // present.
        String uel=getSERVER_IP()+"api/Exams/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("renid",renid);
        params.put("id",id);

        return new UrlParamsBean(uel, params);
    }

    //api/Exams/Get
    public static UrlParamsBean ExamsDetial(String type,String id,String  renid) {
        String uel=getSERVER_IP()+"api/Exams/Get";
        HashMap<String, String> params = new HashMap<>();
        // Among the builders on api/Exams/Get, only this overload sends a type field.
        params.put("type","1");
        params.put("id",id);
        params.put("renid",renid);

        return new UrlParamsBean(uel, params);
    }

    /*
    * 获取考试结果的详情
    * */
    public static UrlParamsBean ExamsDetial(String uid, String id) {
        // Java picks this overload by arity: two strings land here, three go to the ExamsDetial
        // above; this one sends uid instead of renid.
        String url = getSERVER_IP() + "api/Exams/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("id", id);
        return new UrlParamsBean(url, params);
    }
    /*
    * 获取班级详情
    * */
    public static UrlParamsBean TrainDetail(String ticId) {
        // The ID goes out as tcid; NewTrainDetail sends the same field to the NewTrainClass path.
        String url = getSERVER_IP() + "api/trainclass/GetTrainClassDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("tcid", ticId);
        return new UrlParamsBean(url, params);
    }
    /*
*  获取NewTrainDetail班级详情
* */
    public static UrlParamsBean NewTrainDetail(String ticId) {
        // Same single tcid field as TrainDetail under the NewTrainClass segment.
        String url = getSERVER_IP() + "api/NewTrainClass/GetTrainClassDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("tcid", ticId);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取班级列表
     *
     * @param orMy
     * @param usn
     * @param pageIndex
     * @param seachWd
     * @return
     */
    public static UrlParamsBean TrainList(String orMy, String usn, String pageIndex, String seachWd) {

        // All four values are forwarded as strings; orMy is passed through without interpretation.
        String url = getSERVER_IP() + "api/trainclass/getTrainList";
        HashMap<String, String> params = new HashMap<>();
        params.put("orMy", orMy);
        params.put("usn", usn);
        params.put("pageIndex", pageIndex);
        params.put("seachWd", seachWd);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取AppBanner图片
     * @return
     */
    public static UrlParamsBean NewGetBannerList() {


        // The map stays empty, so the request carries no fields and only the path matters.
        String url = getSERVER_IP()+"api/ScrollImage/GetScrollImage" ;
        HashMap<String, String> params = new HashMap<>();

        return new UrlParamsBean(url, params);

    }

    /**
     * 重构获取班级列表
     *
     * @param orMy
     * @param usn
     * @param pageIndex
     * @param seachWd
     * @return
     */
    public static UrlParamsBean NewTrainList(String orMy, String usn, String pageIndex, String seachWd) {

        String url = getSERVER_IP() + "api/NewTrainClass/getTrainList";
        HashMap<String, String> params = new HashMap<>();
        params.put("orMy", orMy);
        params.put("usn", usn);
        params.put("pageIndex", pageIndex);
        params.put("seachWd", seachWd);
        return new UrlParamsBean(url, params);
    }

    /*学习模块  */
    /*api/Course/getAllCourse*/
    public static UrlParamsBean StudyFragment(String pageIndex, String usn) {


        // StudyFragment and Study both use getAllCourse; this one sends only paging and user,
        // without typeid or seachWd.
        String url = getSERVER_IP() + "api/Course/getAllCourse";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("usn", usn);

        return new UrlParamsBean(url, params);

    }

    /**
     * 课程列表
     *
     * @param pageIndex
     * @param usn
     * @param typeId
     * @param seachWord
     * @return
     */
    public static UrlParamsBean Study(String pageIndex, String usn, String typeId, String seachWord) {
        // Adds typeid and seachWd to the fields StudyFragment sends; the typeId argument travels
        // under lowercase typeid.
        String url = getSERVER_IP() + "api/Course/getAllCourse";
        Log.d(TAG, "Study==url is " + url);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("usn", usn);
        params.put("typeid", typeId);
        params.put("seachWd", seachWord);
        return new UrlParamsBean(url, params);
    }

    /**
     * 获取课程分类
     * @return
     */

    public static UrlParamsBean StudyType() {
        // No fields are sent; the course types returned are what Study takes as typeId.
        String url = getSERVER_IP() + "api/Course/GetCourseType";
        Log.d(TAG, "Study==url is " + url);
        HashMap<String, String> params = new HashMap<>();

        return new UrlParamsBean(url, params);
    }

    /**
     * 考试列表
     *
     * @param uid
     * @param pageNo
     * @param seachWord
     * @return
     */
    public static UrlParamsBean Exams(String uid, String pageNo, String seachWord) {
        // pageNo is sent under the key pageIndex, the key name the list builders in this class
        // share.
        String url = getSERVER_IP() + "api/Exams/Get";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("pageIndex", pageNo);
        params.put("seachWord", seachWord);
        Log.d(TAG, "UrlParamsBean Exams==url is " + url + ",uid is " + uid);
        return new UrlParamsBean(url, params);
    }

    /**
     * 导入课程列表
     * @param pageIndex
     * @param usn
     * @return
     */
    public static UrlParamsBean NewGuideShareList(String pageIndex, String usn) {

        // NewGuideShareList and NewGuideNotShareList send identical pageIndex and usn fields; the
        // path alone picks shared or unshared courses.
        String url = getSERVER_IP() + "api/Course/getYesShareCourseByUsn";
        HashMap<String, String> params = new HashMap<>();

        params.put("pageIndex", pageIndex);
        params.put("usn", usn);


        return new UrlParamsBean(url, params);

    }


    /**
     * 导入课程列表
     * @param pageIndex
     * @param usn
     * @return
     */
    public static UrlParamsBean NewGuideNotShareList(String pageIndex, String usn) {

        // Same fields as NewGuideShareList sent to the unshared-course path.
        String url = getSERVER_IP() + "api/Course/getNotShareCourseByUsn";
        HashMap<String, String> params = new HashMap<>();

        params.put("pageIndex", pageIndex);
        params.put("usn", usn);


        return new UrlParamsBean(url, params);

    }

    /**
     * 创建新课程
     * @param CourseName
     * @param Description
     * @param ShareName
     * @param RegManNM
     * @param file
     * @return
     */
    public static UrlParamsBean CreatNewCourse(String CourseName, String Description, String ShareName, String RegManNM,File file) {

        // The four text fields go in the map and the cover file is attached under FileData.
        String url = getSERVER_IP() + "api/Course/PostShareCourse";
        HashMap<String, String> params = new HashMap<>();

        params.put("CourseName", CourseName);
        params.put("Description", Description);
        params.put("ShareName", ShareName);
        params.put("RegManNM", RegManNM);

        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);


        urlParamsBean.setFileParam("FileData", file);
        // Logs the field map for inspection at error level; the log holds the course name,
        // description and submitter values.
        Log.e("新建课程提交数据", urlParamsBean.params.toString());
        return urlParamsBean;
    }

    /*更改新课程CourseID CourseName Description*/

    public static UrlParamsBean ChangeNewCourse(String CourseID, String CourseName, String Description, File file) {

        // ChangeNewCourse sends a new image under courImgNew, while ChangeNewCourseNoImg goes to a
        // separate path without a file and adds RegManNM.
        String url = getSERVER_IP() + "api/Course/PostUpdateShareCourse";
        HashMap<String, String> params = new HashMap<>();

        params.put("CourseID", CourseID);
        params.put("CourseName", CourseName);
        params.put("Description", Description);


        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);


        urlParamsBean.setFileParam("courImgNew", file);
        return urlParamsBean;
    }

    /*更改新课程CourseID CourseName Description*/

    public static UrlParamsBean ChangeNewCourseNoImg(String CourseID, String CourseName, String Description,String RegManNM) {

        // Used when no new image is chosen; it carries RegManNM, which the image variant does not
        // send.
        String url = getSERVER_IP() + "api/Course/PostUpdateShareCourseNoImg";
        HashMap<String, String> params = new HashMap<>();

        params.put("CourseID", CourseID);
        params.put("CourseName", CourseName);
        params.put("Description", Description);
        params.put("RegManNM", RegManNM);

        return new UrlParamsBean(url, params);
    }


    /*获取课程节点*/

    /*
    * courseid
    * */
    public static UrlParamsBean NewGuideNodeList(String courseid) {
        // The course ID is sent under lowercase courseid, while the delete builders below use
        // CourseId.
        String url = getSERVER_IP() + "api/Course/getShareCourseNodeByCourseId";
        HashMap<String, String> params = new HashMap<>();
        params.put("courseid", courseid);
        return new UrlParamsBean(url, params);
    }

/************************************************************公用接口************************************************/

    /*根据NodeID 删课 */
    public static UrlParamsBean DeleteNewNode(String Id) {
        // Deletes by node Id; the two builders after it delete by CourseId on different paths.
        String url = getSERVER_IP() + "api/Course/ShareDeleteCourseNode";
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", Id);
        return new UrlParamsBean(url, params);
    }

    /*根据CourseId 删课 */
    public static UrlParamsBean DeleteNewCourse(String CourseId) {
        // DeleteNewCourse and DeleteNewCourseNotPublic send the same CourseId field; only the
        // path, ShareDeleteCourse versus ShareDeleteCourseRel, tells them apart.
        String url = getSERVER_IP() + "api/Course/ShareDeleteCourse";
        HashMap<String, String> params = new HashMap<>();
        params.put("CourseId", CourseId);
        return new UrlParamsBean(url, params);
    }

    /*根据CourseId 删课 */
    public static UrlParamsBean DeleteNewCourseNotPublic(String CourseId) {
        // Same CourseId field as DeleteNewCourse, sent to the ShareDeleteCourseRel path.
        String url = getSERVER_IP() + "api/Course/ShareDeleteCourseRel";
        HashMap<String, String> params = new HashMap<>();
        params.put("CourseId", CourseId);
        return new UrlParamsBean(url, params);
    }


    /*发布课程*/
    public static UrlParamsBean uploadAllCourse(String CourseIDList,String RegManNM) {
        String url = getSERVER_IP() + "api/Course/postRelease";
        HashMap<String, String> params = new HashMap<>();
        // CourseIDList is one string, so combining several IDs into it is left to the caller.
        params.put("CourseIDList", CourseIDList);
        params.put("RegManNM", RegManNM);
        return new UrlParamsBean(url, params);
    }

    /*调整排序*/

    /*
* NodeIdList
* */
    public static UrlParamsBean ChangeNodeOrder(String NodeIdList) {
        String url = getSERVER_IP() + "api/Course/MoveNode";
        HashMap<String, String> params = new HashMap<>();
        // The whole ordering arrives as one NodeIdList string built by the caller; no separator or
        // validation is applied here.
        params.put("NodeIdList", NodeIdList);
        return new UrlParamsBean(url, params);
    }

    /*新建文字节点*/

    /*
 *NodeName
    NodeType
    CourseId
    Order排序
    Text
 * */
    public static UrlParamsBean CreateNewTextNode(String NodeName, String NodeType, String CourseId, String Order, String Text) {
        // Order is forwarded as text; NodeType is chosen by the caller rather than fixed to a text
        // type here.
        String url = getSERVER_IP() + "api/Course/ShareCourseTxT";
        HashMap<String, String> params = new HashMap<>();
        params.put("NodeName", NodeName);
        params.put("NodeType", NodeType);
        params.put("CourseId", CourseId);
        params.put("Order", Order);
        params.put("Text", Text);

        return new UrlParamsBean(url, params);
    }

    /*更改文字节点*/
/*
*
    CourseId你的
    Id你的NodeId
    Text你的
*
*
* */
    public static UrlParamsBean ChangeNewTextNode(String NodeName, String CourseId, String Id, String Text) {
        // Unlike CreateNewTextNode, no NodeType or Order is sent; the node is named by Id within
        // CourseId.
        String url = getSERVER_IP() + "api/Course/ShareUpdateCourseTxT";
        HashMap<String, String> params = new HashMap<>();
        params.put("NodeName", NodeName);
        params.put("CourseId", CourseId);
        params.put("Id", Id);

        params.put("Text", Text);

        return new UrlParamsBean(url, params);
    }

//api/Course/ShareCourseNode
    /*
* NodeName，NodeName
    NodeType，NodeType
    CourseId，CourseId,
    Order，排序
    NodeImg，图片文件
*
* */
    public static UrlParamsBean CreatNewPhotoNode(String NodeName, String NodeType, String CourseId, String Order,File file) {

        // CreatNewPhotoNode and CreatNewVideoNode post the same four fields to the same
        // ShareCourseNode path; only the file part name, NodeImg or NodeVideo, differs.
        String url = getSERVER_IP() + "api/Course/ShareCourseNode";
        HashMap<String, String> params = new HashMap<>();

        params.put("NodeName", NodeName);
        params.put("NodeType", NodeType);
        params.put("CourseId", CourseId);
        params.put("Order", Order);
        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("NodeImg", file);
        // Logs the field map with its own literal tag instead of TAG.
        Log.e("图片上传数据", urlParamsBean.params.toString());
        return urlParamsBean;
    }

    //api/Course/ShareUpdateCourseNodeNoImgAndMedia
    /*
    * /api/Course/ShareUpdateCourseNodeNoImgAndMedia

CourseId	你的CourseId
   Id	你的NodeId
   NodeName	NodeName

*
    * */
    public static UrlParamsBean ChangeNewPhototNodeNoImgOrMedia(String CourseId, String Id,String NodeName){
        // Changes only NodeName for the node named by CourseId and Id; no file is attached on this
        // path.
        String url = getSERVER_IP() + "api/Course/ShareUpdateCourseNodeNoImgAndMedia";
        HashMap<String, String> params = new HashMap<>();
        params.put("CourseId", CourseId);
        params.put("Id", Id);
        params.put("NodeName",NodeName);
        return new UrlParamsBean(url, params);
    }

    /*更改图片或视频节点api/Course/ShareUpdateCourseNode*/

    /*
* NodeName你的
    CourseId你的
    Id你的NodeId

* NodeChangeImg更改后的图片或视频文件流
* */
    public static UrlParamsBean ChangeNewPhotoOrMediatNode(String NodeName, String CourseId, String Id,File file) {

        // The replacement image or video is attached under NodeChangeImg whichever kind of file it
        // is.
        String url = getSERVER_IP() + "api/Course/ShareUpdateCourseNode";
        HashMap<String, String> params = new HashMap<>();
        params.put("NodeName", NodeName);
        params.put("CourseId", CourseId);
        params.put("Id", Id);

        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("NodeChangeImg", file);
        return urlParamsBean;
    }




    public static UrlParamsBean NewGuideGetNodeByID(String nodeid) {
        // Fetches one node by lowercase nodeid, the counterpart of NewGuideNodeList listing nodes
        // per course.
        String url = getSERVER_IP() + "api/Course/getShareCourseNodeByNodeId";
        HashMap<String, String> params = new HashMap<>();
        params.put("nodeid", nodeid);
        return new UrlParamsBean(url, params);
    }


    /*新建视频节点api/Course/ShareCourseNode*/

    /*
 *NodeName，NodeName
    NodeType，NodeType
    CourseId，CourseId
    Order，排序
    NodeVideo，视频文件
 * */
    public static UrlParamsBean CreatNewVideoNode(String NodeName, String NodeType, String CourseId, String Order, File file) {

        // Same fields and path as CreatNewPhotoNode; the file is attached under NodeVideo.
        String url = getSERVER_IP() + "api/Course/ShareCourseNode";
        HashMap<String, String> params = new HashMap<>();
        params.put("NodeName", NodeName);
        params.put("NodeType", NodeType);
        params.put("CourseId", CourseId);
        params.put("Order", Order);

        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("NodeVideo", file);
        return urlParamsBean;
    }

    /*获取积分来源  api/Integral/GetIntegralDetails*/

    /*
 * usn,pagesize,pageindex
 * */
    public static UrlParamsBean GetScoreSource(String usn, String pagesize, String pageindex) {
        // Unlike GetScoreInfoDetail, this sends pagesize and the key pageindex and builds its URL
        // through getSERVER_IP.
        String url = getSERVER_IP() + "api/Integral/GetIntegralDetails";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);

        return new UrlParamsBean(url, params);
    }

    /*获取积分消费  api/Integral/GetIntegralConsume*/

    /*
 * usn,pagesize,pageindex
 * */
    public static UrlParamsBean GetScoreConsume(String usn, String pagesize, String pageindex) {
        // Same usn, pagesize and pageindex fields as GetScoreSource, sent to the consumption path.
        String url = getSERVER_IP() + "api/Integral/GetIntegralConsume";
        HashMap<String, String> params = new HashMap<>();

        params.put("usn", usn);
        params.put("pagesize", pagesize);
        params.put("pageindex", pageindex);


        return new UrlParamsBean(url, params);
    }
    /*获取积分规则*/
    public static UrlParamsBean GetScoreRule() {
        // No fields are sent; the rules come back the same for any user.
        String url = getSERVER_IP() + "api/Integral/GetIntegralGuize";
        HashMap<String, String> params = new HashMap<>();
        return new UrlParamsBean(url, params);
    }
    /*直播视频接口*/
    public static UrlParamsBean NewLiveList() {
        // Empty field map; the live list is requested without a user or paging.
        String url = getSERVER_IP() + "api/QLVB/GetLiveList";
        HashMap<String, String> params = new HashMap<>();
        return new UrlParamsBean(url, params);
    }
    /*发起直播*/
    /*api/QLVB/LivePushUrl*/
    /*
 *fTitle
    fUserUsn
    fCover文件
 * */
    public static UrlParamsBean CreatNewLive(String fTitle, String fUserUsn, File file) {
        // fTitle and fUserUsn go in the map and the cover image is attached under fCover.
        String url = getSERVER_IP() + "api/QLVB/LivePushUrl";
        HashMap<String, String> params = new HashMap<>();
        params.put("fTitle", fTitle);
        params.put("fUserUsn", fUserUsn);

        UrlParamsBean urlParamsBean = new UrlParamsBean(url, params);
        urlParamsBean.setFileParam("fCover", file);
        return urlParamsBean;
    }








    //登录

    public static UrlParamsBean Login(String name, String password) {
        // The debug log prints only the URL, so the name and password in the map are not written
        // to the log here.
        String url = getSERVER_IP() + "api/Login/POST";
        HashMap<String, String> params = new HashMap<>();

        params.put("name", name);
        params.put("password", password);
        Log.d(TAG, "UrlParamsBean==url is " + url);
        return new UrlParamsBean(url, params);
    }

    /*
    *   校验接口
    * */
    public static UrlParamsBean Common_Mobile_Send(String phoneNo, String type) {
        // The type argument is sent under the key checkType.
        String url = getSERVER_IP() + "/common/mobile/send";
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNo", phoneNo);
        params.put("checkType", type);
        return new UrlParamsBean(url, params);
    }

    /*获取其人分享的文章 /user/detail/shares/ */
    public static UrlParamsBean otherShare(String checkedUserId, String startNum, String limit) {
        String url = getSERVER_IP() + "/user/detail/shares/";
        HashMap<String, String> params = new HashMap<>();
        params.put("checkedUserId", checkedUserId);
          /*checkedUserId	String	查看用户的ID
        startNum	int	开始页码
        limit	int	后去多少条*/
        params.put("startNum", startNum);
        // startNum and limit are forwarded as strings, so the caller is responsible for passing
        // numeric text.
        params.put("limit", limit);
        return new UrlParamsBean(url, params);
    }

    public static UrlParamsBean xx() {
        String url = getSERVER_IP() + "/xx";
        HashMap<String, String> params = new HashMap<>();
        params.put("", "");

        return new UrlParamsBean(url, params);
    }
    // 课程详情接口
    public static UrlParamsBean deskDetailAPI(String id, String usn) {
        // Course ID and user are sent together, so the detail can reflect that user's state for
        // the course.
        String url = getSERVER_IP() + "api/Course/getCourse";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("usn", usn);
        return new UrlParamsBean(url, params);
    }

    // 修改密码接口

    public static UrlParamsBean ChangePSWAPI(String uid, String oldpwd, String newpwd) {
        // Both old and new passwords travel in the map; no comparison or strength check happens
        // here.
        String url = getSERVER_IP() + "api/Personal/postchangePassword";
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("oldpwd", oldpwd);
        params.put("newpwd", newpwd);

        return new UrlParamsBean(url, params);
    }


    /*    /api/GroupChat/GetToken  userId	你的登陆Usn
portraitUri	图像地址
name	你的登陆用户名
*/
    public static UrlParamsBean GetTokenAPI(String userId, String name, String portraitUri) {
        // The three values are forwarded as given; portraitUri is sent as a string, not a file.
        String url = getSERVER_IP() + "api/GroupChat/GetToken";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("name", name);
        params.put("portraitUri", portraitUri);
        return new UrlParamsBean(url, params);
    }


    /*     /api/Course/Getnote 获取用户笔记usn	Course_Id */
    public static UrlParamsBean Getnote(String usn, String Course_Id) {
        // Sends usn and Course_Id as map fields to the same path Course_Getnote writes into its
        // query string.
        String url = getSERVER_IP() + "api/Course/Getnote";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("Course_Id", Course_Id);

        return new UrlParamsBean(url, params);


    }

    /*    post allowEntry*/
    public static UrlParamsBean postallowEntry(String usn, String course_id, String ugid) {
        // course_id is sent under the short key cid, alongside usn and ugid.
        String url = getSERVER_IP() + "api/Course/postallowEntry";
        HashMap<String, String> params = new HashMap<>();
        params.put("usn", usn);
        params.put("cid", course_id);
        params.put("ugid", ugid);
        return new UrlParamsBean(url, params);
    }

    /*/api/Course/ChangeFen
    usn	当前用户ID
    Course_Id	这个字段是要请求课程的列表的第二个字段，名称是id
    */

    public static UrlParamsBean ChangeFen(String usn, String course_id) {
        // Two ChangeFen overloads exist; Java picks by arity, and this two-argument form goes to
        // api/Course/ChangeFen.
        String url = getSERVER_IP() + "api/Course/ChangeFen";
        HashMap<String, String> params = new HashMap<>();

        params.put("usn", usn);   //课程中uesrId

        params.put("Course_Id", course_id);  //课程中课程id


        return new UrlParamsBean(url, params);
    }

    //问问指导


    /*标记为已读  */
    public static UrlParamsBean ChangeFen(String Id) {
        // The one-argument ChangeFen goes to the question-and-answer read-marking path instead,
        // sending only Id; calling it with one string never reaches the course endpoint above.
        String url = getSERVER_IP() + "api/Know/postHaveRead";
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", Id);

        return new UrlParamsBean(url, params);
    }





}
