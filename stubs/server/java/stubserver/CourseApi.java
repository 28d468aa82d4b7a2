// Stand-in for the app's server (not part of the app): courses and study, on the made-up records of
// data/courses.json, plus the identity photos of api/StudyPhoto (course study, FPhotoType 0, and exams, 1).
//   GET  api/Course/GetCourseType          {typeid, ...}                 -> the catalogue nodes under typeid
//   GET  api/Course/getAllCourse           {pageIndex, usn, typeid, seachWd} -> a page of the catalogue
//   GET  api/Course/getMyCourse            {pageIndex, usn, seachWd, type}   -> a page of the user's required (0) / elective (1) courses
//   GET  api/Course/getCourse              {usn, id}                     -> one course with its chapters and the user's progress
//   POST api/Course/postallowEntry         {usn, cid, ugid}              -> enrols the user (elective)
//   POST api/Course/postUploadCourseTime   {usn, course_id, course_item, studyTime, beginTime, exitTime} -> adds study time
//   POST api/StudyPhoto/StudyPhotograph    multipart {FUserUsn, FUserID, FUserName, FObjectID, FObjectNumber, FObjectName, FPhotoType} + file
// A chapter is finished once its studied seconds reach its sumTime; progress is the share of finished chapters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CourseApi {

    static final int PAGE_SIZE = 5;

    static JsonArray types;
    static JsonArray courses;
    /** usn -> the user's enrolments {cid, type, studied: {sid: seconds}, records: [...]}, changed in memory. */
    static JsonObject enrolments;
    /** The identity photos received, in order (for course study and for exams). */
    public static final JsonArray photos = new JsonArray();

    private CourseApi() {
    }

    static void register(StubServer s) {
        JsonObject data = Data.load("courses");
        types = data.getAsJsonArray("types");
        courses = data.getAsJsonArray("courses");
        enrolments = data.getAsJsonObject("enrolments");
        s.on("api/Course/GetCourseType", CourseApi::courseType);
        s.on("api/Course/getAllCourse", CourseApi::allCourse);
        s.on("api/Course/getMyCourse", CourseApi::myCourse);
        s.on("api/Course/getCourse", CourseApi::course);
        s.on("api/Course/postallowEntry", CourseApi::allowEntry);
        s.on("api/Course/postUploadCourseTime", CourseApi::uploadCourseTime);
        s.on("api/StudyPhoto/StudyPhotograph", r -> photograph(s, r));
    }

    /** The user's enrolment in the course, or null. */
    public static JsonObject enrolment(String usn, String cid) {
        JsonArray list = enrolments.getAsJsonArray(usn);
        return list == null ? null : Data.find(list, "cid", cid);
    }

    /** The user's progress in the course in percent (0 when not enrolled or without chapters). */
    public static int progress(String usn, String cid) {
        JsonObject c = Data.find(courses, "cid", cid);
        JsonObject e = enrolment(usn, cid);
        if (c == null || e == null) return 0;
        JsonArray chapters = c.getAsJsonArray("chapters");
        if (chapters.size() == 0) return 0;
        int done = 0;
        for (JsonElement ch : chapters) {
            if (finished(e, ch.getAsJsonObject())) done++;
        }
        return done * 100 / chapters.size();
    }

    private static boolean finished(JsonObject e, JsonObject chapter) {
        return studied(e, Data.str(chapter, "sid")) >= chapter.get("sumTime").getAsInt();
    }

    private static int studied(JsonObject e, String sid) {
        JsonElement v = e.getAsJsonObject("studied").get(sid);
        return v == null ? 0 : v.getAsInt();
    }

    private static int studiedMinutes(JsonObject e) {
        int seconds = 0;
        for (Map.Entry<String, JsonElement> v : e.getAsJsonObject("studied").entrySet()) seconds += v.getValue().getAsInt();
        return seconds / 60;
    }

    private static boolean ended(JsonObject c) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(Data.str(c, "endtime")).getTime() < System.currentTimeMillis();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** courseState: 2 not enrolled, 1 finished, 0 enrolled and studying. */
    private static int state(String usn, JsonObject c) {
        String cid = Data.str(c, "cid");
        if (enrolment(usn, cid) == null) return 2;
        return progress(usn, cid) == 100 ? 1 : 0;
    }

    private static String stateName(String usn, JsonObject c) {
        if (ended(c)) return "已结束";
        int state = state(usn, c);
        return state == 2 ? "我要报名" : state == 1 ? "已完成" : "学习中";
    }

    /** Is the course's type typeid or below it in the catalogue ("0" or empty: every course)? */
    private static boolean under(JsonObject c, String typeid) {
        if (typeid == null || typeid.isEmpty() || typeid.equals("0")) return true;
        String t = Data.str(c, "type_id");
        while (t != null && !t.equals("0")) {
            if (t.equals(typeid)) return true;
            JsonObject node = Data.find(types, "type_id", t);
            t = node == null ? null : Data.str(node, "pId");
        }
        return false;
    }

    private static <T> List<T> page(List<T> all, String pageIndex) {
        int p = Integer.parseInt(pageIndex == null || pageIndex.isEmpty() ? "1" : pageIndex);
        int from = Math.min((p - 1) * PAGE_SIZE, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size())));
    }

    static Object courseType(Req r) {
        String typeid = r.p("typeid", "0");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject();
            if (!Data.str(t, "pId").equals(typeid)) continue;
            int children = 0;
            for (JsonElement k : types) {
                if (Data.str(k.getAsJsonObject(), "pId").equals(Data.str(t, "type_id"))) children++;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("CHILDNODECOUNT", children);
            m.put("name", Data.str(t, "name"));
            m.put("pId", t.get("pId").getAsInt());
            m.put("type_id", t.get("type_id").getAsInt());
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Object allCourse(Req r) {
        String usn = r.p("usn");
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        String word = r.p("seachWd", "");
        List<JsonObject> found = new ArrayList<>();
        for (int top = 1; top >= 0; top--) { // pinned courses first
            for (JsonElement e : courses) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("isTop").getAsInt() == top && under(c, r.p("typeid")) && Data.str(c, "course_name").contains(word)) found.add(c);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject c : page(found, r.p("pageIndex"))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("cid", c.get("cid").getAsInt());
            m.put("coursenumnber", Data.str(c, "course_number"));
            m.put("name", Data.str(c, "course_name"));
            m.put("lecturer_photo", Data.str(c, "lecturer_photo"));
            m.put("endTime", Data.str(c, "endtime"));
            m.put("courseStudyStatusName", stateName(usn, c));
            m.put("progress", progress(usn, Data.str(c, "cid")) + "%");
            m.put("isTop", c.get("isTop").getAsInt());
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Object myCourse(Req r) {
        String usn = r.p("usn");
        JsonArray mine = enrolments.getAsJsonArray(usn);
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        String word = r.p("seachWd", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : mine == null ? new JsonArray() : mine) {
            JsonObject en = e.getAsJsonObject();
            JsonObject c = Data.find(courses, "cid", Data.str(en, "cid"));
            if (!Data.str(en, "type").equals(r.p("type")) || !Data.str(c, "course_name").contains(word)) continue;
            Map<String, Object> m = summary(usn, c);
            m.put("StudyHour", studiedMinutes(en));
            found.add(m);
        }
        return Reply.ok(page(found, r.p("pageIndex")));
    }

    /** The course fields shared by the my-courses rows and the detail. */
    private static Map<String, Object> summary(String usn, JsonObject c) {
        String cid = Data.str(c, "cid");
        JsonObject en = enrolment(usn, cid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("course_id", c.get("cid").getAsInt());
        m.put("course_number", Data.str(c, "course_number"));
        m.put("course_name", Data.str(c, "course_name"));
        m.put("course_status", ended(c) ? 0 : 1);
        m.put("cdescription", Data.str(c, "cdescription"));
        m.put("score", c.get("score").getAsInt());
        m.put("classhour", c.get("classhour").getAsInt());
        m.put("endtime", Data.str(c, "endtime"));
        m.put("image", Data.str(c, "lecturer_photo"));
        m.put("progress", progress(usn, cid) + "%");
        m.put("teachername", Data.str(c, "teachername"));
        m.put("courseState", state(usn, c));
        m.put("state", stateName(usn, c));
        m.put("QstID", c.get("QstID").getAsInt());
        m.put("QstIsFinish", TrainApi.answered(Data.str(c, "QstID"), usn) ? 1 : 0);
        return m;
    }

    static Object course(Req r) {
        String usn = r.p("usn");
        JsonObject c = Data.find(courses, "cid", r.p("id"));
        if (c == null) return Reply.fail("课程不存在");
        JsonObject en = enrolment(usn, r.p("id"));
        Map<String, Object> m = summary(usn, c);
        m.put("course_id", Data.str(c, "cid"));
        m.put("StudyHour", en == null ? 0 : studiedMinutes(en));
        JsonArray chapters = c.getAsJsonArray("chapters");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("content_url", Data.str(ch, "content_url"));
            f.put("media_url", Data.str(ch, "content_url"));
            f.put("node_type", ch.get("node_type").getAsInt());
            f.put("node_name", Data.str(ch, "node_name"));
            f.put("pid", c.get("cid").getAsInt());
            f.put("sid", Data.str(ch, "sid"));
            f.put("endtime", en == null ? 0.0 : studied(en, Data.str(ch, "sid")));
            f.put("sumTime", ch.get("sumTime").getAsInt());
            f.put("isFinish", en != null && finished(en, ch) ? 1 : 0);
            list.add(f);
        }
        m.put("courseFrameCount", chapters.size());
        m.put("courseframeList", list);
        return Reply.ok(m);
    }

    static Object allowEntry(Req r) {
        String usn = r.p("usn");
        JsonObject c = Data.find(courses, "cid", r.p("cid"));
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        if (c == null) return Reply.fail("课程不存在");
        if (ended(c)) return Reply.fail("课程已结束，不能报名");
        if (enrolment(usn, r.p("cid")) != null) return Reply.fail("已报名该课程");
        if (!enrolments.has(usn)) enrolments.add(usn, new JsonArray());
        JsonObject en = new JsonObject();
        en.addProperty("cid", c.get("cid").getAsInt());
        en.addProperty("type", "1");
        en.add("studied", new JsonObject());
        en.addProperty("ugid", r.p("ugid"));
        en.addProperty("applyTime", Data.now());
        enrolments.getAsJsonArray(usn).add(en);
        return Reply.ok(null);
    }

    static Object uploadCourseTime(Req r) {
        String usn = r.p("usn");
        JsonObject en = enrolment(usn, r.p("course_id"));
        if (en == null) return Reply.fail("未报名该课程");
        JsonObject c = Data.find(courses, "cid", r.p("course_id"));
        if (Data.find(c.getAsJsonArray("chapters"), "sid", r.p("course_item")) == null) return Reply.fail("章节不存在");
        int seconds;
        try {
            seconds = Integer.parseInt(r.p("studyTime", ""));
        } catch (NumberFormatException e) {
            return Reply.fail("学习时长无效");
        }
        if (seconds < 0) return Reply.fail("学习时长无效");
        String sid = r.p("course_item");
        en.getAsJsonObject("studied").addProperty(sid, studied(en, sid) + seconds);
        JsonObject record = new JsonObject();
        for (String k : new String[]{"course_item", "studyTime", "beginTime", "exitTime"}) record.addProperty(k, r.p(k));
        if (!en.has("records")) en.add("records", new JsonArray());
        en.getAsJsonArray("records").add(record);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("progress", progress(usn, r.p("course_id")) + "%");
        m.put("StudyHour", studiedMinutes(en));
        return Reply.ok(m);
    }

    static Object photograph(StubServer s, Req r) {
        if (UserApi.byUsn(r.p("FUserUsn")) == null) return Reply.fail("用户不存在");
        Req.Part file = null;
        for (Req.Part p : r.files()) {
            if (p.name.equals("file") && p.data.length > 0) file = p;
        }
        if (file == null) return Reply.fail("请上传照片");
        String id = r.p("FObjectID", "");
        if (id.isEmpty()) return Reply.fail("缺少认证对象");
        if ("0".equals(r.p("FPhotoType"))) { // a course: the user must be enrolled, and the number must be the course's
            JsonObject c = Data.find(courses, "cid", id);
            if (c == null) return Reply.fail("课程不存在");
            if (enrolment(r.p("FUserUsn"), id) == null) return Reply.fail("未报名该课程");
            if (!Data.str(c, "course_number").equals(r.p("FObjectNumber"))) return Reply.fail("课程编号不符");
        }
        JsonObject photo = new JsonObject();
        for (String k : new String[]{"FUserUsn", "FUserID", "FUserName", "FObjectID", "FObjectNumber", "FObjectName", "FPhotoType"}) {
            photo.addProperty(k, r.p(k));
        }
        String url = s.saveFile(file.filename, file.data);
        photo.addProperty("url", url);
        photo.addProperty("size", file.data.length);
        photo.addProperty("time", Data.now());
        photos.add(photo);
        return Reply.ok(url);
    }
}
