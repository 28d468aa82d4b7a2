// Stand-in for the app's server (not part of the app): the Q&A forum, on the made-up records of
// data/forum.json (questions with their replies kept in memory) and the points of Points.
//   GET  api/OnlineAnswer/GetList               {code}  "Fault" -> fault categories, a product code -> its models
//   GET  api/OnlineAnswer/GetListByPage         {type 0 unsolved | 1 solved, keyword, isall 0 all | 1 general |
//        2 the unit's product (the product of the users whose puc is the request's puc), productModel, faultCategory,
//        pageIndex (10 a page)}                 -> the page's questions, pinned first, newest first; none: fail
//   GET  api/OnlineAnswer/GetPostSection        {usn}   -> the general sections and those of the user's product
//   POST api/OnlineAnswer/PostRelease           multipart {postSection, productModel (a model name), faultCategory,
//        postContent, postScore, postName, porduct, AddUserUsn, AddUserID, AddUserName} + photos: stores the
//        question (approved at once: the stand-in has no review) and holds the reward from the author's points
//   GET  api/OnlineAnswer/GetOnlineAnswerDetail {fid}   -> the question, its author's counts and its replies
//   POST api/OnlineAnswer/PostAnswerReply       multipart {FAnswerID, FReplyContent, FAddUserUsn, FAddUserID,
//        FAddUserName, FReferenceContent} + photos: stores the reply (a quote shows above its text)
//   POST api/OnlineAnswer/PostT_OnlineAnswerReplyEnd {Usn, UserID, UserName, Fid, ReplyFID, Fname, Uniid}: the
//        author accepts a reply; the question is solved and the reply's author gets the reward
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ForumApi {

    static final int PAGE_SIZE = 10;

    /** The posts, each with its "replies", changed in memory. */
    public static JsonArray questions;
    private static JsonObject data;
    private static StubServer server;

    private ForumApi() {
    }

    static void register(StubServer s) {
        server = s;
        data = Data.load("forum");
        questions = data.getAsJsonArray("questions");
        s.on("api/OnlineAnswer/GetList", ForumApi::list);
        s.on("api/OnlineAnswer/GetListByPage", ForumApi::page);
        s.on("api/OnlineAnswer/GetPostSection", ForumApi::sections);
        s.on("api/OnlineAnswer/PostRelease", ForumApi::release);
        s.on("api/OnlineAnswer/GetOnlineAnswerDetail", ForumApi::detail);
        s.on("api/OnlineAnswer/PostAnswerReply", ForumApi::reply);
        s.on("api/OnlineAnswer/PostT_OnlineAnswerReplyEnd", ForumApi::end);
    }

    static Object list(Req r) {
        JsonElement list = data.getAsJsonObject("lists").get(r.p("code", ""));
        if (list == null) return Reply.fail("暂无数据");
        return Reply.ok(list);
    }

    static Object page(Req r) {
        String type = r.p("type", "0");
        String keyword = r.p("keyword", "").trim().toLowerCase();
        String isall = r.p("isall", "0");
        String model = r.p("productModel", "");
        String fault = r.p("faultCategory", "");
        String product = null;
        if (isall.equals("1")) {
            product = "";
        } else if (isall.equals("2")) {
            JsonObject unit = Data.find(UserApi.users, "puc", r.p("puc"));
            product = unit == null ? "" : Data.str(unit, "userProductNumber");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (!type.equals(Data.str(q, "FEnd"))) continue;
            if (product != null && !product.equals(Data.str(q, "FProduct"))) continue;
            if (!model.isEmpty() && !model.equals(Data.str(q, "FProductModel"))) continue;
            if (!fault.isEmpty() && !fault.equals(Data.str(q, "FFaultCategory"))) continue;
            if (!keyword.isEmpty() && !(Data.str(q, "FName") + Data.str(q, "FContent")).toLowerCase().contains(keyword)) continue;
            found.add(q);
        }
        found.sort((a, b) -> a.get("FTop").getAsInt() != b.get("FTop").getAsInt()
                ? b.get("FTop").getAsInt() - a.get("FTop").getAsInt()
                : b.get("FID").getAsInt() - a.get("FID").getAsInt());
        int pageIndex = Integer.parseInt(r.p("pageIndex", "1"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageIndex - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < pageIndex * PAGE_SIZE; i++) {
            JsonObject q = found.get(i);
            Map<String, Object> row = fields(q);
            JsonArray replies = q.getAsJsonArray("replies");
            JsonObject last = replies.size() == 0 ? null : replies.get(replies.size() - 1).getAsJsonObject();
            row.put("Row", i + 1);
            row.put("ReplyCount", replies.size());
            row.put("LastReplyUser", last == null ? "" : Data.str(last, "FAddUserName"));
            row.put("LastReplyTime", last == null ? "" : Data.str(last, "FAddTime"));
            row.put("UserPhoto", photo(Data.str(q, "FAddUserUsn")));
            rows.add(row);
        }
        if (rows.isEmpty()) return Reply.fail("暂无数据");
        return Reply.ok(rows);
    }

    static Object sections(Req r) {
        JsonObject u = UserApi.byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sections")) {
            String product = Data.str(e.getAsJsonObject(), "FProduct");
            if (product.isEmpty() || product.equals(Data.str(u, "userProductNumber"))) out.add(e);
        }
        return Reply.ok(out);
    }

    static Object release(Req r) {
        String usn = r.p("AddUserUsn");
        JsonObject u = UserApi.byUsn(usn);
        if (u == null) return Reply.fail("用户不存在");
        JsonObject section = Data.find(data.getAsJsonArray("sections"), "FID", r.p("postSection"));
        if (section == null) return Reply.fail("请选择板块分类");
        String title = r.p("postName", "").trim();
        String content = r.p("postContent", "").trim();
        if (title.isEmpty()) return Reply.fail("请填写发帖标题");
        if (content.isEmpty()) return Reply.fail("请填写帖子内容");
        int score = Integer.parseInt(r.p("postScore", "0").trim());
        if (score < 0 || score > Points.balance(usn)) return Reply.fail("悬赏分数大于可用分数");
        String product = Data.str(section, "FProduct");
        JsonObject q = new JsonObject();
        int fid = nextId(questions);
        q.addProperty("FID", fid);
        q.addProperty("FNumber", String.format("Q%04d", fid));
        q.addProperty("FName", title);
        q.addProperty("FContent", content);
        q.addProperty("FSectionID", section.get("FID").getAsInt());
        q.addProperty("FProduct", product);
        q.addProperty("FProductModel", product.isEmpty() ? "" : code(product, r.p("productModel", "")));
        q.addProperty("FFaultCategory", product.isEmpty() ? "" : r.p("faultCategory", ""));
        q.addProperty("FTop", 0);
        q.addProperty("FFile", "");
        q.addProperty("Answersrc", saveFiles(r));
        q.addProperty("FScore", score);
        q.addProperty("FApprovalStatus", 1);
        q.addProperty("FEnd", 0);
        q.addProperty("FEndScore", 0);
        q.addProperty("FAddUserUsn", u.get("usn").getAsInt());
        q.addProperty("FAddUserID", r.p("AddUserID"));
        q.addProperty("FAddUserName", r.p("AddUserName"));
        q.addProperty("FAddTime", Data.now());
        q.add("replies", new JsonArray());
        questions.add(q);
        if (score > 0) Points.add(usn, -score, "发帖悬赏:" + title);
        return Reply.ok(fid);
    }

    static Object detail(Req r) {
        JsonObject q = Data.find(questions, "FID", r.p("fid"));
        if (q == null) return Reply.fail("帖子不存在");
        Map<String, Object> m = fields(q);
        author(m, Data.str(q, "FAddUserUsn"));
        String product = Data.str(q, "FProduct");
        JsonElement productName = data.getAsJsonObject("products").get(product);
        m.put("ProductName", productName == null ? "" : productName.getAsString());
        m.put("ProductModelName", name(product, Data.str(q, "FProductModel")));
        m.put("FaultCategoryName", name("Fault", Data.str(q, "FFaultCategory")));
        List<Map<String, Object>> table = new ArrayList<>();
        for (JsonElement e : q.getAsJsonArray("replies")) {
            JsonObject reply = e.getAsJsonObject();
            Map<String, Object> row = fields(reply);
            String quote = Data.str(reply, "FReferenceContent");
            if (quote != null && !quote.isEmpty()) row.put("FReplyContent", quote + "\n" + Data.str(reply, "FReplyContent"));
            row.put("FAnswerID", q.get("FID").getAsInt());
            // the stand-in has no review: a reply counts as approved by the forum's reviewer when posted
            row.put("FApprovalStatus", 1);
            row.put("FApprovalUsn", 0);
            row.put("FApprovalUserID", "");
            row.put("FApprovalUserName", "论坛审核员");
            row.put("FApprovalTime", Data.str(reply, "FAddTime"));
            author(row, Data.str(reply, "FAddUserUsn"));
            table.add(row);
        }
        m.put("Replytable", table);
        m.put("ReplytableCount", table.size());
        return Reply.ok(m);
    }

    static Object reply(Req r) {
        JsonObject q = Data.find(questions, "FID", r.p("FAnswerID"));
        if (q == null) return Reply.fail("帖子不存在");
        if (q.get("FEnd").getAsInt() == 1) return Reply.fail("该帖已结帖");
        JsonObject u = UserApi.byUsn(r.p("FAddUserUsn"));
        if (u == null) return Reply.fail("用户不存在");
        String content = r.p("FReplyContent", "").trim();
        if (content.isEmpty()) return Reply.fail("请填写回帖内容");
        int id = 0;
        for (JsonElement e : questions) id = Math.max(id, nextId(e.getAsJsonObject().getAsJsonArray("replies")));
        JsonObject reply = new JsonObject();
        reply.addProperty("FID", id);
        reply.addProperty("FReplyContent", content);
        reply.addProperty("FReferenceContent", r.p("FReferenceContent", ""));
        reply.addProperty("FReplyFile", "");
        reply.addProperty("Replysrc", saveFiles(r));
        reply.addProperty("FEnd", 0);
        reply.addProperty("FEndScore", 0);
        reply.addProperty("FAddUserUsn", u.get("usn").getAsInt());
        reply.addProperty("FAddUserID", r.p("FAddUserID"));
        reply.addProperty("FAddUserName", r.p("FAddUserName"));
        reply.addProperty("FAddTime", Data.now());
        q.getAsJsonArray("replies").add(reply);
        return Reply.ok(id);
    }

    static Object end(Req r) {
        JsonObject q = Data.find(questions, "FID", r.p("Fid"));
        if (q == null) return Reply.fail("帖子不存在");
        if (!Data.str(q, "FAddUserUsn").equals(r.p("Usn"))) return Reply.fail("只有发帖人可以结帖");
        if (q.get("FEnd").getAsInt() == 1) return Reply.fail("该帖已结帖");
        JsonObject reply = Data.find(q.getAsJsonArray("replies"), "FID", r.p("ReplyFID"));
        if (reply == null) return Reply.fail("回帖不存在");
        String winner = Data.str(reply, "FAddUserUsn");
        if (winner.equals(r.p("Usn"))) return Reply.fail("不能采纳自己的回帖");
        int score = q.get("FScore").getAsInt();
        q.addProperty("FEnd", 1);
        q.addProperty("FEndScore", score);
        q.addProperty("FEndUsn", Integer.parseInt(r.p("Usn")));
        q.addProperty("FEndUserID", r.p("UserID"));
        q.addProperty("FEndUserName", r.p("UserName"));
        q.addProperty("FEndTime", Data.now());
        reply.addProperty("FEnd", 1);
        reply.addProperty("FEndScore", score);
        if (score > 0) Points.add(winner, score, "悬赏采纳:" + Data.str(q, "FName"));
        return Reply.ok(null);
    }

    /** A record's fields as a reply map, without its replies. */
    private static Map<String, Object> fields(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().equals("replies")) m.put(e.getKey(), e.getValue());
        }
        return m;
    }

    /** The author's photo, unit, star and forum counts (questions asked, replies written). */
    private static void author(Map<String, Object> m, String usn) {
        int asked = 0;
        int replied = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (usn.equals(Data.str(q, "FAddUserUsn"))) asked++;
            for (JsonElement r : q.getAsJsonArray("replies")) {
                if (usn.equals(Data.str(r.getAsJsonObject(), "FAddUserUsn"))) replied++;
            }
        }
        JsonObject u = UserApi.byUsn(usn);
        m.put("AnswerCount", asked);
        m.put("ReplyCount", replied);
        m.put("UserPhoto", photo(usn));
        m.put("UserGroupName", u == null ? "" : Data.str(u, "user_gname"));
        m.put("UserStar", u == null ? "" : Data.str(u, "userProductStar"));
    }

    private static String photo(String usn) {
        JsonObject u = UserApi.byUsn(usn);
        return u == null ? "" : Data.str(u, "img");
    }

    /** The name of the code in GetList's list of that key ("" when unknown). */
    private static String name(String list, String code) {
        JsonElement items = data.getAsJsonObject("lists").get(list);
        JsonObject item = items == null ? null : Data.find(items.getAsJsonArray(), "M_code", code);
        return item == null ? "" : Data.str(item, "M_name");
    }

    /** The code of the product's model with this name (the app posts the name); the name itself when unknown. */
    private static String code(String product, String modelName) {
        JsonElement items = data.getAsJsonObject("lists").get(product);
        JsonObject item = items == null ? null : Data.find(items.getAsJsonArray(), "M_name", modelName);
        return item == null ? modelName : Data.str(item, "M_code");
    }

    private static int nextId(JsonArray list) {
        int max = 0;
        for (JsonElement e : list) max = Math.max(max, e.getAsJsonObject().get("FID").getAsInt());
        return max + 1;
    }

    /** Keeps the request's uploaded photos and returns their addresses joined by ";" ("" when none). */
    private static String saveFiles(Req r) {
        StringBuilder sb = new StringBuilder();
        for (Req.Part p : r.files()) {
            if (sb.length() > 0) sb.append(';');
            sb.append(server.saveFile(p.filename, p.data));
        }
        return sb.toString();
    }
}
