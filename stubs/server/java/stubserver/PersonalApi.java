// Stand-in for the app's server (not part of the app): the Me tab: profile and learning records,
// on the users of UserApi, the points of Points and what the other areas recorded of the user: training classes
// (TrainApi), exam attempts (ExamApi), live viewings (LiveApi) and course study time (CourseApi).
//   GET api/Personal/getPerson      {usn, group_id}  -> UserInfoHome: the user's record, the points now
//       (USER_SUMSCORES) and the learning hours (course study plus live watching), all and this month (by when
//       the user studied or watched)
//   GET api/Personal/GetUserResume  {usn, type}      -> type 0 the training classes (ReportBean), 1 the exams
//       (ExamResumeBean), 2 the live classes watched (LiveResuBean), newest first
// (The password change, api/Personal/postchangePassword, is in UserApi.)
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalApi {

    private PersonalApi() {
    }

    static void register(StubServer s) {
        s.on("api/Personal/getPerson", PersonalApi::person);
        s.on("api/Personal/GetUserResume", PersonalApi::resume);
    }

    static Object person(Req r) {
        JsonObject u = UserApi.byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        String usn = r.p("usn");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        int total = 0, thisMonth = 0;
        for (JsonObject o : studies(usn)) {
            total += o.get("Minutes").getAsInt();
            if (Data.str(o, "Time").startsWith(month)) thisMonth += o.get("Minutes").getAsInt();
        }
        for (JsonObject o : lives(usn, "")) total += o.get("FWatchTime").getAsInt();
        for (JsonObject o : lives(usn, month)) thisMonth += o.get("FWatchTime").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("usn", usn);
        m.put("uId", Data.str(u, "uid"));
        m.put("name", Data.str(u, "name"));
        m.put("UserPhoto", Data.str(u, "img"));
        m.put("User_Type", Data.str(u, "User_Type"));
        m.put("User_Sex", Data.str(u, "User_Sex"));
        m.put("User_EthnicGroup", Data.str(u, "User_EthnicGroup"));
        m.put("User_Education", Data.str(u, "User_Education"));
        m.put("User_IDCard", Data.str(u, "User_IDCard"));
        m.put("User_HireDate", Data.str(u, "User_HireDate"));
        m.put("User_Birthday", Data.str(u, "User_Birthday"));
        m.put("USER_TEL", Data.str(u, "user_tel"));
        m.put("USER_EMAIL", Data.str(u, "user_email"));
        m.put("USER_INTRODUCE", Data.str(u, "USER_INTRODUCE"));
        m.put("USER_JOBNAME", Data.str(u, "USER_JOBNAME"));
        m.put("USER_EPVAL", Data.str(u, "USER_EPVAL"));
        m.put("USER_ProductName", Data.str(u, "userProductName"));
        m.put("USER_ProductNumber", Data.str(u, "userProductNumber"));
        m.put("USER_ProductStar", Data.str(u, "userProductStar"));
        m.put("USER_SUMSCORES", "" + Points.balance(usn));
        m.put("User_Gid", Data.str(u, "user_gid"));
        m.put("User_GroupType", Data.str(u, "ugType"));
        m.put("User_Gname", Data.str(u, "user_gname"));
        m.put("user_gnameA", Data.str(u, "user_gnameA"));
        m.put("user_gnameB", Data.str(u, "user_gnameB"));
        m.put("user_gnameC", Data.str(u, "user_gnameC"));
        m.put("User_LoginCount", Data.str(u, "User_LoginCount"));
        m.put("User_TotalHour", String.format("%.1f", total / 60.0));
        m.put("User_CurrentMonthHour", String.format("%.1f", thisMonth / 60.0));
        return Reply.ok(m);
    }

    static Object resume(Req r) {
        String usn = r.p("usn");
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        List<JsonObject> rows;
        String start;
        switch (r.p("type", "")) {
            case "0":
                rows = trainings(usn);
                start = "TrainStartTime";
                break;
            case "1":
                rows = exams(usn);
                start = "FStartTime";
                break;
            case "2":
                rows = lives(usn, "");
                start = "FStartTime";
                break;
            default:
                return Reply.fail("类型错误");
        }
        rows.sort((a, b) -> Data.str(b, start).compareTo(Data.str(a, start)));
        return Reply.ok(rows);
    }

    /** The training classes the user is a member of (TrainApi): {TrainName, TrainNumber, TrainStartTime, TrainEndTime,
     *  Score ("-1": not entered)}. */
    static List<JsonObject> trainings(String usn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : TrainApi.classes) {
            JsonObject c = e.getAsJsonObject(), scores = c.getAsJsonObject("scores");
            if (!TrainApi.member(c, usn)) continue;
            JsonObject o = new JsonObject();
            o.add("TrainName", c.get("trainClassName"));
            o.add("TrainNumber", c.get("trainClassNumber"));
            o.add("TrainStartTime", c.get("trainBeginTime"));
            o.add("TrainEndTime", c.get("trainEndTime"));
            o.addProperty("Score", scores.has(usn) ? Data.str(scores, usn) : "-1");
            out.add(o);
        }
        return out;
    }

    /** The user's ended exam attempts (ExamApi), with the score graded there: {FID (the paper), FName, Sjmc, FNumber,
     *  FProduct, FProductName, FProductDepth, FProductDepthName, FStartTime, FEndTime, Kscj}. */
    static List<JsonObject> exams(String usn) {
        List<JsonObject> out = new ArrayList<>();
        for (ExamApi.Attempt a : ExamApi.attempts) {
            if (a.kszt != 1 || !a.usn.equals(usn)) continue;
            JsonObject p = ExamApi.paper("" + a.sjid), exam = ExamApi.examOf(p);
            int depth = exam.get("FProductDepth").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("FID", "" + a.sjid);
            for (String k : new String[]{"FName", "FNumber", "FProduct", "FProductName", "FProductDepth"}) {
                o.addProperty(k, Data.str(exam, k));
            }
            o.addProperty("Sjmc", Data.str(p, "FPaperName"));
            o.addProperty("FProductDepthName", depth >= 1 && depth <= 4 ? "一二三四".charAt(depth - 1) + "星级" : "通用");
            o.addProperty("FStartTime", a.kksj);
            o.addProperty("FEndTime", a.kwsj);
            o.addProperty("Kscj", ExamApi.num(a.score()));
            out.add(o);
        }
        return out;
    }

    /** The live classes the user watched in the month "yyyy-MM" ("": ever) (LiveApi's viewings by their startTime,
     *  summed per class): {FID, FNumber, FTitle, FStartTime, FEndTime, FWatchTime (minutes)}. */
    static List<JsonObject> lives(String usn, String month) {
        Map<String, Long> seconds = new LinkedHashMap<>();
        synchronized (LiveApi.views) {
            for (Map<String, Object> v : LiveApi.views) {
                if (usn.equals(v.get("USN")) && ((String) v.get("startTime")).startsWith(month)) seconds.merge((String) v.get("FID"), ((Number) v.get("seconds")).longValue(), Long::sum);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : seconds.entrySet()) {
            JsonObject l = Data.find(LiveApi.lives, "FID", e.getKey());
            JsonObject o = new JsonObject();
            for (String k : new String[]{"FID", "FNumber", "FTitle", "FStartTime", "FEndTime"}) o.add(k, l.get(k));
            o.addProperty("FWatchTime", "" + e.getValue() / 60);
            out.add(o);
        }
        return out;
    }

    /** The user's course study (CourseApi's records of postUploadCourseTime): {Time (its beginTime), Minutes}. */
    static List<JsonObject> studies(String usn) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray mine = CourseApi.enrolments.getAsJsonArray(usn);
        for (JsonElement e : mine == null ? new JsonArray() : mine) {
            JsonArray records = e.getAsJsonObject().getAsJsonArray("records");
            for (JsonElement r : records == null ? new JsonArray() : records) {
                JsonObject o = new JsonObject();
                o.add("Time", r.getAsJsonObject().get("beginTime"));
                o.addProperty("Minutes", r.getAsJsonObject().get("studyTime").getAsInt() / 60);
                out.add(o);
            }
        }
        return out;
    }
}
