// Stand-in for the app's server (not part of the app): the Me tab: profile and learning records (J43-J47),
// on the users of UserApi, the points of Points and the learning records of data/personal.json.
//   GET api/Personal/getPerson      {usn, group_id}  -> UserInfoHome: the user's record, the points now
//       (USER_SUMSCORES) and the learning hours (course study plus live watching), all and this month
//   GET api/Personal/GetUserResume  {usn, type}      -> type 0 the training classes (ReportBean), 1 the exams
//       (ExamResumeBean), 2 the live classes watched (LiveResuBean), newest first
// (The password change, api/Personal/postchangePassword, is in UserApi.)
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PersonalApi {

    /** The learning records: trainings, exams, lives and study, each a list of records with a usn. */
    public static JsonObject data;

    private PersonalApi() {
    }

    static void register(StubServer s) {
        data = Data.load("personal");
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
        for (JsonObject o : lives(usn)) {
            total += o.get("FWatchTime").getAsInt();
            if (Data.str(o, "FStartTime").startsWith(month)) thisMonth += o.get("FWatchTime").getAsInt();
        }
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
                rows = lives(usn);
                start = "FStartTime";
                break;
            default:
                return Reply.fail("类型错误");
        }
        rows.sort((a, b) -> Data.str(b, start).compareTo(Data.str(a, start)));
        return Reply.ok(rows);
    }

    /** The training classes the user took part in: {TrainName, TrainNumber, TrainStartTime, TrainEndTime, Score}. */
    static List<JsonObject> trainings(String usn) {
        return records("trainings", usn);
    }

    /** The exams the user took: {FID, FName, Sjmc, FNumber, FProduct, FProductName, FProductDepth,
     *  FProductDepthName, FStartTime, FEndTime, Kscj}. */
    static List<JsonObject> exams(String usn) {
        return records("exams", usn);
    }

    /** The live classes the user watched: {FID, FNumber, FTitle, FStartTime, FEndTime, FWatchTime (minutes)}. */
    static List<JsonObject> lives(String usn) {
        return records("lives", usn);
    }

    /** The user's course study time: {Time, Minutes}. */
    static List<JsonObject> studies(String usn) {
        return records("study", usn);
    }

    /** Copies of the user's records in the named list, without their usn. */
    private static List<JsonObject> records(String list, String usn) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (!Data.str(e.getAsJsonObject(), "usn").equals(usn)) continue;
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.remove("usn");
            out.add(o);
        }
        return out;
    }
}
