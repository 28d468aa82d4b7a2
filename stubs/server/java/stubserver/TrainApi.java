// Stand-in for the app's server (not part of the app): training classes, albums and questionnaires,
// on the made-up records of data/trains.json, albums.json and questionnaires.json.
//   GET  api/NewTrainclass/getTrainList          {orMy, usn, pageIndex, seachWd}  -> TrainListData (orMy=1: the user's classes)
//   GET  api/NewTrainClass/GetTrainClassDetail   {tcid, usn}                      -> TrainClassDetailData (sign-ins, score, questionnaire)
//   POST api/NewTrainClass/PostQianDao           {TrainClassID, Usn}              -> ok / fail (our path: QRScanActivity.QIANDAO_URL)
//   GET  api/Questionnaire/GetAllQues            {usn, pageIndex, seachWord}      -> AskData (surveys; isZuoDa per user)
//   GET  api/Questionnaire/GetQues               {nodeid}                         -> AskQuestionnaireData, else "没有相关问卷"
//   POST api/Questionnaire/PostSave              {answer: JSON [SubmitWholeAskData]} -> ok / fail; kept per questionnaire and usn
//   GET  api/TrainAlbum/GetListByPageProduct     {product, keyword, pageIndex}    -> TrainAlbumListData
//   GET  api/TrainAlbum/GetTrainAlbumPhoto       {albumID}                        -> TrainDetailData
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TrainApi {

    static final int PAGE = 10;
    private static final Pattern RELATIVE = Pattern.compile("(-?\\d+) (\\d\\d:\\d\\d)");

    /** The records, changed in memory (a class's "signs" gain today's sign-in). */
    public static JsonArray classes, albums, photos, questionnaires;
    /** The submitted answers: questionnaire id -> usn -> its SubmitWholeAskData rows. */
    public static final Map<String, Map<String, JsonArray>> answers = new HashMap<>();

    private TrainApi() {
    }

    static void register(StubServer s) {
        classes = dated(Data.load("trains")).getAsJsonArray("classes");
        JsonObject a = Data.load("albums");
        albums = a.getAsJsonArray("albums");
        photos = a.getAsJsonArray("photos");
        questionnaires = dated(Data.load("questionnaires")).getAsJsonArray("questionnaires");
        s.on("api/NewTrainclass/getTrainList", TrainApi::trainList);
        s.on("api/NewTrainClass/GetTrainClassDetail", TrainApi::trainDetail);
        s.on("api/NewTrainClass/PostQianDao", TrainApi::signIn);
        s.on("api/Questionnaire/GetAllQues", TrainApi::allQuestionnaires);
        s.on("api/Questionnaire/GetQues", TrainApi::questions);
        s.on("api/Questionnaire/PostSave", TrainApi::saveAnswers);
        s.on("api/TrainAlbum/GetListByPageProduct", TrainApi::albumList);
        s.on("api/TrainAlbum/GetTrainAlbumPhoto", TrainApi::albumPhotos);
    }

    /** Whether the user has answered the questionnaire. */
    public static boolean answered(String qstId, String usn) {
        return answers.containsKey(qstId) && answers.get(qstId).containsKey(usn);
    }

    // ---- training classes ----

    static Object trainList(Req r) {
        String usn = r.p("usn", ""), key = r.p("seachWd", "");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : classes) {
            JsonObject c = e.getAsJsonObject();
            if ("1".equals(r.p("orMy")) && !member(c, usn)) continue;
            if (!Data.str(c, "trainClassName").contains(key) && !Data.str(c, "trainClassNumber").contains(key)) continue;
            JsonObject m = new JsonObject();
            for (String k : new String[]{"trainClassId", "trainClassNumber", "trainClassName", "trainBeginTime", "trainEndTime", "trainType"}) {
                m.add(k, c.get(k));
            }
            m.add("trainApplyStartTime", c.get("trainSignUpBeginTime"));
            m.add("trainApplyEndTime", c.get("trainSignUpEndTime"));
            int state = state(c, "trainBeginTime", "trainEndTime");
            m.addProperty("trainClassStatusCode", state);
            m.addProperty("trainClassStatusName", new String[]{"未开始", "进行中", "已结束"}[state]);
            m.addProperty("StateStr", state);
            m.addProperty("TrainRegistrationStatus", member(c, usn) ? 1 : 0);
            rows.add(m);
        }
        return page(rows, r.p("pageIndex", "1"));
    }

    static Object trainDetail(Req r) {
        JsonObject c = Data.find(classes, "trainClassId", r.p("tcid"));
        if (c == null) return Reply.fail("培训班不存在");
        String usn = r.p("usn", "");
        JsonObject m = c.deepCopy();
        m.remove("members");
        m.remove("signs");
        m.remove("scores");
        m.addProperty("trainPeopleNumber", c.getAsJsonArray("members").size());
        m.addProperty("trainScore", c.getAsJsonObject("scores").has(usn) ? c.getAsJsonObject("scores").get(usn).getAsInt() : -1);
        m.addProperty("QstIsFinish", answered(Data.str(c, "QstID"), usn) ? 1 : 0);
        Set<String> days = signDays(c, usn);
        m.addProperty("signNumber", days.size());
        m.addProperty("isSign", days.contains(Data.now().substring(0, 10)) ? 1 : 0);
        return Reply.ok(m);
    }

    static Object signIn(Req r) {
        JsonObject c = Data.find(classes, "trainClassId", r.p("TrainClassID"));
        if (c == null) return Reply.fail("不是有效的签到二维码");
        String usn = r.p("Usn", "");
        if (!member(c, usn)) return Reply.fail("您不是该培训班学员");
        int state = state(c, "trainBeginTime", "trainEndTime");
        if (state != 1) return Reply.fail(state == 0 ? "培训尚未开始" : "培训已结束");
        Set<String> days = signDays(c, usn);
        if (days.contains(Data.now().substring(0, 10))) return Reply.fail("今天已签到");
        if (days.size() >= c.get("trainDayNumber").getAsInt()) return Reply.fail("签到次数已满");
        JsonObject signs = c.getAsJsonObject("signs");
        if (!signs.has(usn)) signs.add(usn, new JsonArray());
        signs.getAsJsonArray(usn).add(Data.now().substring(0, 16));
        Map<String, Object> ok = Reply.ok(null);
        ok.put("messageDetail", "签到成功");
        return ok;
    }

    static boolean member(JsonObject c, String usn) {
        return c.getAsJsonArray("members").contains(new JsonPrimitive(usn));
    }

    /** The days (yyyy-MM-dd) the user signed in to the class. */
    private static Set<String> signDays(JsonObject c, String usn) {
        Set<String> days = new TreeSet<>();
        JsonArray times = c.getAsJsonObject("signs").getAsJsonArray(usn);
        if (times != null) for (JsonElement t : times) days.add(t.getAsString().substring(0, 10));
        return days;
    }

    /** 0 before the begin time, 1 between the two (to the minute, as the app compares), 2 after the end. */
    private static int state(JsonObject o, String begin, String end) {
        String now = Data.now().substring(0, 16);
        return now.compareTo(Data.str(o, begin)) < 0 ? 0 : now.compareTo(Data.str(o, end)) > 0 ? 2 : 1;
    }

    // ---- questionnaires ----

    static Object allQuestionnaires(Req r) {
        String usn = r.p("usn", ""), key = r.p("seachWord", "");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : questionnaires) {
            JsonObject q = e.getAsJsonObject();
            if (!"survey".equals(Data.str(q, "kind")) || !Data.str(q, "title").contains(key)) continue;
            JsonObject m = new JsonObject();
            for (String k : new String[]{"id", "title", "startTime", "endTime", "coverImage"}) m.add(k, q.get(k));
            m.addProperty("isZuoDa", answered(Data.str(q, "id"), usn) ? 1 : 0);
            rows.add(m);
        }
        return page(rows, r.p("pageIndex", "1"));
    }

    static Object questions(Req r) {
        JsonObject q = Data.find(questionnaires, "id", r.p("nodeid"));
        if (q == null) return Reply.fail("没有相关问卷");
        JsonArray rows = new JsonArray();
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.add("FNodeID", q.get("id"));
            m.addProperty("FOptionNum", m.getAsJsonArray("FOption").size());
            rows.add(m);
        }
        return Reply.ok(rows);
    }

    static Object saveAnswers(Req r) {
        JsonArray rows = new JsonParser().parse(r.p("answer", "[]")).getAsJsonArray();
        if (rows.size() == 0) return Reply.fail("没有提交答案");
        String id = Data.str(rows.get(0).getAsJsonObject(), "FNodeID");
        String usn = Data.str(rows.get(0).getAsJsonObject(), "FAddUserUsn");
        JsonObject q = Data.find(questionnaires, "id", id);
        if (q == null) return Reply.fail("没有相关问卷");
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        if (state(q, "startTime", "endTime") != 1) return Reply.fail("不在问卷作答时间内");
        if (answered(id, usn)) return Reply.fail("您已作答过该问卷");
        JsonArray questions = q.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            JsonObject a = Data.find(rows, "FQuestionID", Data.str(question, "FID"));
            if (a == null || !valid(question, Data.str(a, "FAnswerResult"))) return Reply.fail("第" + (i + 1) + "题未作答");
        }
        answers.computeIfAbsent(id, k -> new HashMap<>()).put(usn, rows);
        Map<String, Object> ok = Reply.ok(null);
        ok.put("messageDetail", "提交成功");
        return ok;
    }

    /** Text: not blank; single and score: one option's Value; multiple: Values joined by commas. */
    private static boolean valid(JsonObject question, String answer) {
        if (answer == null || answer.trim().isEmpty()) return false;
        int type = question.get("FQuestionType").getAsInt();
        if (type == 4) return true;
        Set<String> values = new HashSet<>();
        for (JsonElement o : question.getAsJsonArray("FOption")) values.add(Data.str(o.getAsJsonObject(), "Value"));
        String[] chosen = type == 3 ? answer.split(",") : new String[]{answer};
        for (String v : chosen) if (!values.contains(v)) return false;
        return true;
    }

    // ---- albums ----

    static Object albumList(Req r) {
        String product = r.p("product", ""), key = r.p("keyword", "");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : albums) {
            JsonObject al = e.getAsJsonObject();
            JsonObject c = Data.find(classes, "trainClassId", Data.str(al, "FTrainID"));
            if (al.get("FStatus").getAsInt() != 1 || !product.equals(Data.str(al, "FProduct"))) continue;
            if (!Data.str(al, "FName").contains(key) && !Data.str(c, "trainClassName").contains(key)) continue;
            JsonObject m = al.deepCopy();
            m.addProperty("Row", rows.size() + 1);
            m.add("FTrainNumber", c.get("trainClassNumber"));
            m.add("FTrainName", c.get("trainClassName"));
            rows.add(m);
        }
        return page(rows, r.p("pageIndex", "1"));
    }

    static Object albumPhotos(Req r) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : photos) {
            JsonObject p = e.getAsJsonObject();
            if (Data.str(p, "FAlbumID").equals(r.p("albumID")) && p.get("FStatus").getAsInt() == 1) rows.add(p);
        }
        return rows.size() == 0 ? Reply.fail("该相册暂无照片") : Reply.ok(rows);
    }

    // ---- shared ----

    /** Page pageIndex (from 1) of the rows, PAGE a page; an empty page is a failure the app shows. */
    private static Object page(List<Object> rows, String pageIndex) {
        int from = (Integer.parseInt(pageIndex) - 1) * PAGE;
        if (from >= rows.size()) return Reply.fail(from == 0 ? "暂无数据" : "没有更多数据");
        return Reply.ok(rows.subList(from, Math.min(rows.size(), from + PAGE)));
    }

    /** Turns each time written relative to the server's start day ("-1 08:00": yesterday 08:00) into yyyy-MM-dd HH:mm. */
    private static JsonObject dated(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            e.setValue(dated(e.getValue()));
        }
        return o;
    }

    private static JsonElement dated(JsonElement v) {
        if (v.isJsonObject()) dated(v.getAsJsonObject());
        if (v.isJsonArray()) {
            for (int i = 0; i < v.getAsJsonArray().size(); i++) v.getAsJsonArray().set(i, dated(v.getAsJsonArray().get(i)));
        }
        Matcher m = RELATIVE.matcher(v.isJsonPrimitive() ? v.getAsString() : "");
        return m.matches() ? new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(m.group(1))) + " " + m.group(2)) : v;
    }
}
