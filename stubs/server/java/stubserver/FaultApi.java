// Stand-in for the app's server (not part of the app): fault cases, on the made-up records of
// data/faults.json, changed in memory.
//   GET  api/FaultCase/GetFaultCategory                                  -> KnowProductData (the fault categories)
//   GET  api/FaultCase/GetProductModel     {productNumber}               -> KnowProductData (that product's models)
//   GET  api/FaultCase/GetFaultCaseList    {type 0 all approved | 1 the user's own, usn, pageIndex (10 a page),
//        productNumber, productModel, faultCategory, keyword, beginTime, endTime (yyyy-MM-dd)} -> ExampleListData
//   GET  api/FaultCase/GetFaultCaseDetails {fid, usn, mobileCode}        -> ExampleDetailData (counts a view)
//   POST api/FaultCase/ProcessFaultCaseBase {FUserUsn, FID (0 = new), FTitle, FProduct, FProductModel,
//        FProductModelName, FFaultCategory, FPhenomenon}                 -> NewFaultCaseData (the case's FID)
//   POST api/FaultCase/UpdateFaultCase (multipart) {FType 1 check | 2 cause | 3 solution, FUserUsn, FID, FContent,
//        FUpVideo, FDelVideo} + images as parts "file", a video as part "video" -> ok; step 3 sends it for review
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class FaultApi {

    static final int PAGE_SIZE = 10;
    /** The section fields that UpdateFaultCase's FType 1..3 writes: text, images, video. */
    private static final String[][] SECTIONS = {
            {"FCheckProcess", "FCheckProcessPic", "FCheckProcessFile"},
            {"FAnalysisReason", "FAnalysisReasonPic", "FAnalysisReasonFile"},
            {"FSolution", "FSolutionPic", "FSolutionFile"}};

    /** The cases, changed in memory (tests may read them). */
    public static JsonArray cases;
    private static JsonObject data;
    private static StubServer server;

    private FaultApi() {
    }

    static void register(StubServer s) {
        server = s;
        data = Data.load("faults");
        cases = data.getAsJsonArray("cases");
        s.on("api/FaultCase/GetFaultCategory", r -> Reply.ok(data.getAsJsonArray("categories")));
        s.on("api/FaultCase/GetProductModel", FaultApi::models);
        s.on("api/FaultCase/GetFaultCaseList", FaultApi::list);
        s.on("api/FaultCase/GetFaultCaseDetails", FaultApi::details);
        s.on("api/FaultCase/ProcessFaultCaseBase", FaultApi::base);
        s.on("api/FaultCase/UpdateFaultCase", FaultApi::update);
    }

    /** The case with this FID, or null. */
    public static JsonObject byFid(String fid) {
        return Data.find(cases, "FID", fid);
    }

    static Object models(Req r) {
        JsonElement list = data.getAsJsonObject("models").get(r.p("productNumber", ""));
        return Reply.ok(list == null ? new JsonArray() : list);
    }

    static Object list(Req r) {
        boolean mine = "1".equals(r.p("type"));
        String usn = r.p("usn", "");
        String product = r.p("productNumber", "");
        String model = r.p("productModel", "");
        String fault = r.p("faultCategory", "");
        String keyword = r.p("keyword", "").trim();
        String begin = r.p("beginTime", "");
        String end = r.p("endTime", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : cases) {
            JsonObject c = e.getAsJsonObject();
            String day = Data.str(c, "FAddTime").substring(0, 10);
            if (mine ? !usn.equals(Data.str(c, "FAddUserUsn")) : c.get("FApprovalStatus").getAsInt() != 1) continue;
            if (!product.isEmpty() && !product.equals(Data.str(c, "FProduct"))) continue;
            if (!model.isEmpty() && !Arrays.asList(Data.str(c, "FProductModel").split(",")).contains(model)) continue;
            if (!fault.isEmpty() && !fault.equals(Data.str(c, "FFaultCategory"))) continue;
            if (!keyword.isEmpty() && !(Data.str(c, "FTitle") + " " + Data.str(c, "FNumber") + " "
                    + Data.str(c, "FPhenomenon")).contains(keyword)) continue;
            if (!begin.isEmpty() && day.compareTo(begin) < 0) continue;
            if (!end.isEmpty() && day.compareTo(end) > 0) continue;
            found.add(c);
        }
        // pinned first, then the newest
        found.sort((a, b) -> a.get("FTop").getAsInt() != b.get("FTop").getAsInt()
                ? b.get("FTop").getAsInt() - a.get("FTop").getAsInt()
                : Data.str(b, "FAddTime").compareTo(Data.str(a, "FAddTime")));
        int page = Math.max(1, Integer.parseInt(r.p("pageIndex", "1")));
        int from = (page - 1) * PAGE_SIZE;
        if (page > 1 && from >= found.size()) return Reply.fail("没有更多数据了");
        JsonArray rows = new JsonArray();
        for (JsonObject c : found.subList(Math.min(from, found.size()), Math.min(from + PAGE_SIZE, found.size()))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"FID", "FNumber", "FTitle", "FTop", "FBrowseCount", "FAddUserUsn", "FAddTime",
                    "FApprovalStatus"}) {
                row.add(k, c.get(k));
            }
            author(c, row);
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    static Object details(Req r) {
        JsonObject c = byFid(r.p("fid"));
        if (c == null || (c.get("FApprovalStatus").getAsInt() != 1 && !r.p("usn", "").equals(Data.str(c, "FAddUserUsn")))) {
            return Reply.fail("故障事例不存在");
        }
        c.addProperty("FBrowseCount", c.get("FBrowseCount").getAsInt() + 1);
        JsonObject out = c.deepCopy();
        out.addProperty("FProductName", name(data.getAsJsonArray("products"), Data.str(c, "FProduct")));
        out.addProperty("FFaultCategoryName", name(data.getAsJsonArray("categories"), Data.str(c, "FFaultCategory")));
        JsonElement models = data.getAsJsonObject("models").get(Data.str(c, "FProduct"));
        List<String> names = new ArrayList<>();
        for (String code : Data.str(c, "FProductModel").split(",")) {
            names.add(name(models == null ? new JsonArray() : models.getAsJsonArray(), code));
        }
        out.addProperty("FProductModelName", String.join(",", names));
        author(c, out);
        JsonObject u = UserApi.byUsn(Data.str(c, "FAddUserUsn"));
        out.addProperty("FUserGroupName", u == null ? "" : Data.str(u, "user_gname"));
        return Reply.ok(out);
    }

    static Object base(Req r) {
        JsonObject user = UserApi.byUsn(r.p("FUserUsn"));
        if (user == null) return Reply.fail("用户不存在");
        String title = r.p("FTitle", "").trim();
        if (title.isEmpty()) return Reply.fail("请填写故障实例标题");
        if (r.p("FProduct", "").isEmpty()) return Reply.fail("请选择产品");
        JsonObject c;
        if ("0".equals(r.p("FID", "0"))) {
            int fid = 0;
            for (JsonElement e : cases) fid = Math.max(fid, e.getAsJsonObject().get("FID").getAsInt());
            fid++;
            c = new JsonObject();
            c.addProperty("FID", fid);
            c.addProperty("FNumber", "GZ" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", fid));
            for (String[] section : SECTIONS) {
                for (String field : section) c.addProperty(field, "");
            }
            c.addProperty("FApprovalStatus", 0);
            c.addProperty("FApprovalReason", "");
            c.addProperty("FAddUserUsn", user.get("usn").getAsInt());
            c.addProperty("FAddTime", Data.now());
            c.addProperty("FTop", 0);
            c.addProperty("FBrowseCount", 0);
            cases.add(c);
        } else {
            c = own(r);
            if (c == null) return Reply.fail("故障事例不存在");
        }
        c.addProperty("FTitle", title);
        for (String k : new String[]{"FProduct", "FProductModel", "FFaultCategory", "FPhenomenon"}) {
            c.addProperty(k, r.p(k, ""));
        }
        return Reply.ok(Data.str(c, "FID"));
    }

    static Object update(Req r) {
        JsonObject c = own(r);
        if (c == null) return Reply.fail("故障事例不存在");
        int type = Integer.parseInt(r.p("FType", "0"));
        if (type < 1 || type > 3) return Reply.fail("FType错误");
        String[] section = SECTIONS[type - 1];
        List<String> images = new ArrayList<>();
        String video = null;
        for (Req.Part part : r.files()) {
            if ("file".equals(part.name)) images.add(server.saveFile(part.filename, part.data));
            if ("video".equals(part.name)) video = server.saveFile(part.filename, part.data);
        }
        c.addProperty(section[0], r.p("FContent", ""));
        // the app sends the step's whole picture list each time
        c.addProperty(section[1], String.join(";", images));
        if ("1".equals(r.p("FUpVideo")) && video != null) c.addProperty(section[2], video);
        if ("1".equals(r.p("FDelVideo"))) c.addProperty(section[2], "");
        if (type == 3) {
            c.addProperty("FApprovalStatus", 0);
            c.addProperty("FApprovalReason", "");
        }
        return Reply.ok(null);
    }

    /** The case of FID if the user FUserUsn wrote it, else null. */
    private static JsonObject own(Req r) {
        JsonObject c = byFid(r.p("FID"));
        return c != null && r.p("FUserUsn", "").equals(Data.str(c, "FAddUserUsn")) ? c : null;
    }

    /** Adds the author's id, name and photo. */
    private static void author(JsonObject c, JsonObject out) {
        JsonObject u = UserApi.byUsn(Data.str(c, "FAddUserUsn"));
        out.addProperty("FAddUserID", u == null ? "" : Data.str(u, "uid"));
        out.addProperty("FAddUserName", u == null ? "" : Data.str(u, "name"));
        out.addProperty("FUserPhoto", u == null ? "" : Data.str(u, "img"));
    }

    private static String name(JsonArray list, String code) {
        JsonObject o = Data.find(list, "M_code", code);
        return o == null ? code : Data.str(o, "M_name");
    }
}
