// Stand-in for the app's server (not part of the app): exams, on the made-up exams, papers (with their
// right answers) and past attempts of data/exams.json. An attempt is one sitting of one paper by one user (renid =
// the user's enrolment in the paper); it starts when the app loads the paper's questions and ends with postAllScore.
//   GET  api/TrainExam/getMyTrainExam      {pageIndex, usn, seachWd} -> ExamData: the user's exams whose name or number
//                                                                      contains seachWd, 10 a page
//   GET  api/TrainExam/getMyTrainExamPaper {examID, usn}             -> ExamListData: the exam, its papers with the
//                                                                      user's best score, weighted score and total
//   GET  api/Exams/Get {id, uid}             -> ExamDetailData: the paper, the attempts used and the one in progress
//   GET  api/Exams/Get {renid, id, type=1}   -> ExamDetailAchieData: the user's attempts and their high/low/average
//   GET  api/Exams/Get {renid, id}           -> ExamConductData: starts an attempt (or goes on with the one in
//                                               progress) and gives its questions; fails for a paper without any
//   POST api/Exams/post        JSON {answer: "[{kstID, ksda, ksdf}]"}               -> keeps each answer
//   POST api/Exams/postAllScore JSON {count: "{recid, kscj, Kstg, Hfsj, Kszt, pfbz}"} -> ends the attempt; its score
//                                               is graded here from the kept answers and the paper's right answers
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ExamApi {

    /** One sitting of a paper. */
    public static class Attempt {
        public int recid;
        public int renid;
        public String usn;
        public int sjid;
        /** 2 in progress, 1 ended. */
        public int kszt;
        public String kksj;
        public String kwsj = "";
        /** The questions of this sitting by kstid. */
        public final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
        /** The answers sent (ksda) and the app's own marks (ksdf), by kstid. */
        public final Map<Integer, String> ksda = new LinkedHashMap<>();
        public final Map<Integer, Double> ksdf = new LinkedHashMap<>();
        /** What postAllScore sent: the app's total, pass flag and time used (minutes). */
        public String kscj, kstg, hfsj;
        /** The recorded score of an offline paper (no questions), else null. */
        Double recorded;

        /** The score, graded from the answers kept and the right answers (or the recorded one). */
        public double score() {
            if (recorded != null) return recorded;
            double sum = 0;
            for (Map.Entry<Integer, JsonObject> q : questions.entrySet()) sum += grade(q.getValue(), ksda.get(q.getKey()));
            return sum;
        }
    }

    static JsonArray exams;
    static JsonArray papers;
    /** Enrolments: "usn/sjid" -> renid. */
    static final Map<String, Integer> renids = new LinkedHashMap<>();
    public static final List<Attempt> attempts = new ArrayList<>();
    private static int nextRecid = 100;
    private static int nextKstid = 1000;

    static void register(StubServer s) {
        JsonObject data = Data.load("exams");
        exams = data.getAsJsonArray("exams");
        papers = data.getAsJsonArray("papers");
        for (JsonElement e : data.getAsJsonArray("attempts")) {
            JsonObject o = e.getAsJsonObject();
            Attempt a = begin(Data.str(o, "usn"), paper(Data.str(o, "paper")), Data.str(o, "start"));
            a.kszt = 1;
            a.kwsj = Data.str(o, "end");
            if (o.has("score")) a.recorded = o.get("score").getAsDouble();
            if (o.has("answers")) {
                JsonObject answers = o.getAsJsonObject("answers");
                for (Map.Entry<Integer, JsonObject> q : a.questions.entrySet()) {
                    a.ksda.put(q.getKey(), Data.str(answers, Data.str(q.getValue(), "tid")));
                }
            }
        }
        s.on("api/TrainExam/getMyTrainExam", ExamApi::myExams);
        s.on("api/TrainExam/getMyTrainExamPaper", ExamApi::examPapers);
        s.on("api/Exams/Get", ExamApi::get);
        s.on("api/Exams/post", ExamApi::postAnswers);
        s.on("api/Exams/postAllScore", ExamApi::postAllScore);
    }

    /** The marks one answer earns: single and true/false the same text, multiple the same set of letters; other kinds are marked by hand (0 here). */
    public static double grade(JsonObject q, String answer) {
        if (answer == null || answer.isEmpty()) return 0;
        String type = Data.str(q, "tmfl");
        String right = Data.str(q, "bzda");
        boolean ok;
        if ("单选题".equals(type) || "判断题".equals(type)) {
            ok = answer.equals(right);
        } else if ("多选题".equals(type)) {
            ok = letters(answer).equals(letters(right));
        } else {
            ok = false;
        }
        return ok ? q.get("tmfs").getAsDouble() : 0;
    }

    private static List<String> letters(String s) {
        List<String> l = new ArrayList<>(Arrays.asList(s.split(",")));
        l.sort(null);
        return l;
    }

    static JsonObject paper(String id) {
        return Data.find(papers, "FID", id);
    }

    /** The renid of the user's enrolment in the paper (made on first use). */
    public static int renid(String usn, int sjid) {
        String key = usn + "/" + sjid;
        if (!renids.containsKey(key)) renids.put(key, renids.size() + 1);
        return renids.get(key);
    }

    static Attempt begin(String usn, JsonObject paper, String start) {
        Attempt a = new Attempt();
        a.recid = ++nextRecid;
        a.usn = usn;
        a.sjid = paper.get("FID").getAsInt();
        a.renid = renid(usn, a.sjid);
        a.kszt = 2;
        a.kksj = start;
        for (JsonElement q : paper.getAsJsonArray("questions")) a.questions.put(++nextKstid, q.getAsJsonObject());
        attempts.add(a);
        return a;
    }

    /** The attempts of one enrolment, oldest first. */
    public static List<Attempt> attemptsOf(int renid) {
        List<Attempt> l = new ArrayList<>();
        for (Attempt a : attempts) if (a.renid == renid) l.add(a);
        return l;
    }

    static Attempt inProgress(int renid) {
        for (Attempt a : attemptsOf(renid)) if (a.kszt == 2) return a;
        return null;
    }

    private static boolean assigned(JsonObject exam, String usn) {
        for (JsonElement u : exam.getAsJsonArray("usns")) if (u.getAsString().equals(usn)) return true;
        return false;
    }

    static JsonObject examOf(JsonObject paper) {
        return Data.find(exams, "FID", Data.str(paper, "FExamID"));
    }

    /** The exam's own fields (without the stand-in's usns and papers). */
    private static Map<String, Object> examFields(JsonObject exam) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : exam.entrySet()) {
            if (!e.getKey().equals("usns") && !e.getKey().equals("papers")) m.put(e.getKey(), e.getValue());
        }
        m.put("ExamPaperCount", exam.getAsJsonArray("papers").size());
        return m;
    }

    static Object myExams(Req r) {
        String usn = r.p("usn", "");
        String word = r.p("seachWd", "");
        int page = Integer.parseInt(r.p("pageIndex", "1"));
        List<Object> found = new ArrayList<>();
        for (JsonElement e : exams) {
            JsonObject exam = e.getAsJsonObject();
            if (assigned(exam, usn) && (Data.str(exam, "FName").contains(word) || Data.str(exam, "FNumber").contains(word))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Row", found.size() + 1);
                m.putAll(examFields(exam));
                found.add(m);
            }
        }
        int from = Math.min((page - 1) * 10, found.size());
        return Reply.ok(found.subList(from, Math.min(from + 10, found.size())));
    }

    static Object examPapers(Req r) {
        String usn = r.p("usn", "");
        JsonObject exam = Data.find(exams, "FID", r.p("examID"));
        if (exam == null || !assigned(exam, usn)) return Reply.fail("没有这个考试");
        Map<String, Object> m = examFields(exam);
        List<Object> list = new ArrayList<>();
        double total = 0;
        for (JsonElement id : exam.getAsJsonArray("papers")) {
            JsonObject p = paper(id.getAsString());
            Attempt best = null;
            for (Attempt a : attemptsOf(renid(usn, p.get("FID").getAsInt()))) {
                if (a.kszt == 1 && (best == null || a.score() > best.score())) best = a;
            }
            double score = best == null ? 0 : best.score();
            double weighted = score * p.get("FWeight").getAsInt() / 100;
            total += weighted;
            Map<String, Object> row = new LinkedHashMap<>();
            for (String k : new String[]{"FID", "FExamID", "FPaperNumber", "FPaperName", "FTime", "FWeight"}) row.put(k, p.get(k));
            row.put("FUserScore", score);
            row.put("FWeightScore", num(weighted));
            row.put("FRecordTime", best == null ? "" : best.kwsj);
            list.add(row);
        }
        m.put("FUserTotalScore", total);
        m.put("ExamPaperList", list);
        return Reply.ok(m);
    }

    static Object get(Req r) {
        if ("1".equals(r.p("type"))) return results(r);
        if (r.p("uid") != null) return detail(r);
        return questions(r);
    }

    /** The paper as the user sees it before an attempt. */
    static Object detail(Req r) {
        JsonObject user = UserApi.byUid(r.p("uid"));
        JsonObject p = paper(r.p("id"));
        if (user == null || p == null || !assigned(examOf(p), Data.str(user, "usn"))) return Reply.fail("没有这份试卷");
        JsonObject exam = examOf(p);
        int renid = renid(Data.str(user, "usn"), p.get("FID").getAsInt());
        List<Attempt> mine = attemptsOf(renid);
        Attempt last = mine.isEmpty() ? null : mine.get(mine.size() - 1);
        int total = 0;
        for (JsonElement q : p.getAsJsonArray("questions")) total += q.getAsJsonObject().get("tmfs").getAsInt();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ExamNumber", Data.str(p, "FPaperNumber"));
        m.put("title", Data.str(p, "FPaperName"));
        m.put("itemname", Data.str(exam, "FName"));
        m.put("renid", renid);
        m.put("recid", last == null ? 0 : last.recid);
        m.put("startime", Data.str(exam, "FStartTime"));
        m.put("pub_time", Data.str(exam, "FApplyStartTime"));
        m.put("kszt", last == null ? 0 : last.kszt);
        m.put("image", "");
        m.put("volumepeople", Data.str(p, "volumepeople"));
        m.put("detailed", Data.str(p, "detailed"));
        m.put("totalscore", total);
        m.put("dtsj", p.get("FTime").getAsInt());
        m.put("passscore", p.get("passscore").getAsInt());
        m.put("kscs", p.get("kscs").getAsInt());
        m.put("usekscs", mine.size());
        m.put("sjid", p.get("FID").getAsInt());
        m.put("answerTime", last == null ? "" : last.kksj);
        return Reply.ok(m);
    }

    /** The user's attempts at the paper, newest first, with their statistics. */
    static Object results(Req r) {
        JsonObject p = paper(r.p("id"));
        if (p == null) return Reply.fail("没有这份试卷");
        int pass = p.get("passscore").getAsInt();
        List<Object> list = new ArrayList<>();
        double high = 0, low = 0, sum = 0;
        int ended = 0;
        for (Attempt a : attemptsOf(Integer.parseInt(r.p("renid", "0")))) {
            double score = a.kszt == 1 ? a.score() : 0;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("kksj", a.kksj);
            row.put("kwsj", a.kwsj);
            row.put("kscj", String.format(Locale.ROOT, "%.2f", score));
            row.put("kstg", a.kszt != 1 ? "未结束" : score >= pass ? "已通过" : "未通过");
            row.put("pfbz", "评分标准:" + pass);
            list.add(0, row);
            if (a.kszt == 1) {
                high = ended == 0 ? score : Math.max(high, score);
                low = ended == 0 ? score : Math.min(low, score);
                sum += score;
                ended++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("resultsList", list);
        m.put("averagescore", ended == 0 ? 0 : Math.round(sum / ended * 100) / 100.0);
        m.put("numberscore", ended);
        m.put("highscore", high);
        m.put("lowscore", low);
        return Reply.ok(m);
    }

    /** Starts an attempt, or goes on with the one in progress, and gives its questions. */
    static Object questions(Req r) {
        int renid = Integer.parseInt(r.p("renid", "0"));
        Attempt a = inProgress(renid);
        if (a == null) {
            String key = null;
            for (Map.Entry<String, Integer> e : renids.entrySet()) if (e.getValue() == renid) key = e.getKey();
            JsonObject p = paper(r.p("id"));
            if (key == null || p == null || !key.endsWith("/" + Data.str(p, "FID"))) return Reply.fail("没有这份试卷");
            if (p.getAsJsonArray("questions").size() == 0) return Reply.fail("此试卷没有试题");
            int kscs = p.get("kscs").getAsInt();
            if (kscs > 0 && attemptsOf(renid).size() >= kscs) return Reply.fail("已超过考试次数");
            a = begin(key.substring(0, key.indexOf('/')), p, Data.now());
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : a.questions.entrySet()) {
            JsonObject q = e.getValue();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("kstid", e.getKey());
            m.put("sjid", a.sjid);
            m.put("tid", q.get("tid"));
            m.put("recid", a.recid);
            for (String k : new String[]{"tmfl", "tmlx", "tmnr", "gxda", "bzda", "tmfs"}) m.put(k, q.get(k));
            m.put("tmnrPic", "");
            m.put("dasm", 0);
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RecID", a.recid);
        m.put("Sjid", a.sjid);
        m.put("RenID", a.renid);
        m.put("ExamTest", list);
        return Reply.ok(m);
    }

    static Object postAnswers(Req r) {
        JsonArray answers = new JsonParser().parse(r.p("answer", "[]")).getAsJsonArray();
        for (JsonElement e : answers) {
            JsonObject o = e.getAsJsonObject();
            int kstid = Integer.parseInt(field(o, "kstID"));
            Attempt a = null;
            for (Attempt x : attempts) if (x.questions.containsKey(kstid)) a = x;
            if (a == null || a.kszt != 2) return Reply.fail("试题 " + kstid + " 不在进行中的考试里");
            a.ksda.put(kstid, field(o, "ksda"));
            a.ksdf.put(kstid, Double.valueOf(field(o, "ksdf")));
        }
        return Reply.ok(null);
    }

    static Object postAllScore(Req r) {
        JsonObject count = new JsonParser().parse(r.p("count", "{}")).getAsJsonObject();
        Attempt a = null;
        for (Attempt x : attempts) if (String.valueOf(x.recid).equals(field(count, "recid"))) a = x;
        if (a == null || a.kszt != 2) return Reply.fail("没有进行中的这场考试");
        a.kscj = field(count, "kscj");
        a.kstg = field(count, "Kstg");
        a.hfsj = field(count, "Hfsj");
        a.kszt = Integer.parseInt(field(count, "Kszt"));
        a.kwsj = Data.now();
        return Reply.ok(null);
    }

    /** A field of a JSON object, its name compared ignoring case. */
    private static String field(JsonObject o, String name) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue().getAsString();
        }
        return null;
    }

    /** 43.0 -> "43", 27.5 -> "27.5". */
    static String num(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}
