// Stand-in for the app's server (not part of the app): notices, system messages and the home dashboard,
// on the made-up records of data/home.json and data/notices.json.
//   GET  api/ScrollImage/GetScrollImage           {}                                      -> the shown banners by OrderingCode
//   GET  api/Course/GetNewCourse                  {usn}                                   -> the newest 4 courses of the user's product (courses of CourseApi)
//   GET  api/notice/GetNewNotice                  {usn, puc}                              -> the newest 3 notices for the unit, CheckNotice = read
//   GET  api/notice/GetNoticeDetail               {id, usn}                               -> one notice (and it counts as read)
//   GET  api/Notice/Get                           {usn, user_gid, type, pageindex, seachword} -> a page of 10 messages of the user
//   GET  api/Notice/Get                           {id}                                    -> one message
//   POST api/Notice/CheckIsBrowse                 {usn, noticeId}                         -> marks the message read
//   GET  api/Notice/GetNotReadNoticeCount         {usn, user_gid}                         -> the user's unread count
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NoticeApi {

    private static final int PAGE_SIZE = 10;

    private static JsonArray banners;
    private static JsonArray courses;
    private static JsonArray notices;
    /** usn -> ids of the notices that user has read. */
    private static final Map<String, Set<Integer>> read = new HashMap<>();

    private NoticeApi() {
    }

    static void register(StubServer s) {
        JsonObject home = Data.load("home");
        banners = home.getAsJsonArray("banners");
        courses = home.getAsJsonArray("courses");
        JsonObject n = Data.load("notices");
        notices = n.getAsJsonArray("notices");
        for (Map.Entry<String, JsonElement> e : n.getAsJsonObject("read").entrySet()) {
            Set<Integer> ids = new HashSet<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) ids.add(id.getAsInt());
            read.put(e.getKey(), ids);
        }
        s.on("api/ScrollImage/GetScrollImage", NoticeApi::banners);
        s.on("api/Course/GetNewCourse", NoticeApi::newCourses);
        s.on("api/notice/GetNewNotice", NoticeApi::newNotices);
        s.on("api/notice/GetNoticeDetail", NoticeApi::noticeDetail);
        s.on("api/Notice/Get", NoticeApi::messages);
        s.on("api/Notice/CheckIsBrowse", NoticeApi::browse);
        s.on("api/Notice/GetNotReadNoticeCount", NoticeApi::unreadCount);
    }

    /** Whether the user with this usn has read the notice (for tests). */
    public static boolean isRead(String usn, int noticeId) {
        return readBy(usn).contains(noticeId);
    }

    private static Set<Integer> readBy(String usn) {
        Set<Integer> ids = read.get(usn);
        if (ids == null) {
            ids = new HashSet<>();
            read.put(usn, ids);
        }
        return ids;
    }

    static Object banners(Req r) {
        List<JsonObject> shown = new ArrayList<>();
        for (JsonElement e : banners) {
            if (e.getAsJsonObject().get("ISShow").getAsInt() == 1) shown.add(e.getAsJsonObject());
        }
        shown.sort(Comparator.comparingInt(b -> b.get("OrderingCode").getAsInt()));
        return Reply.ok(shown);
    }

    static Object newCourses(Req r) {
        JsonObject u = UserApi.byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : courses) {
            JsonObject c = e.getAsJsonObject();
            if (!Data.str(c, "FProductNumber").equals(Data.str(u, "userProductNumber"))) continue;
            JsonObject course = Data.find(CourseApi.courses, "cid", Data.str(c, "cid"));
            JsonObject m = new JsonObject();
            m.add("COURSE_ID", course.get("cid"));
            m.add("COURSE_NUMBER", course.get("course_number"));
            m.add("COURSE_NAME", course.get("course_name"));
            m.addProperty("URL", "");
            m.add("pubTime", c.get("pubTime"));
            m.add("lecturer_photo", course.get("lecturer_photo"));
            list.add(m);
        }
        list.sort((a, b) -> Data.str(b, "pubTime").compareTo(Data.str(a, "pubTime")));
        return Reply.ok(list.subList(0, Math.min(4, list.size())));
    }

    static Object newNotices(Req r) {
        List<JsonObject> list = noticesFor(r.p("puc"), "1");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : list.subList(0, Math.min(3, list.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", Data.str(o, "title"));
            m.put("Id", o.get("Id").getAsInt());
            m.put("pub_time", Data.str(o, "pub_time"));
            m.put("detailed", null);
            m.put("CheckNotice", readBy(r.p("usn", "")).contains(o.get("Id").getAsInt()) ? 1 : 0);
            m.put("URL", Data.str(o, "URL"));
            m.put("UserName", Data.str(o, "UserName"));
            out.add(m);
        }
        return Reply.ok(out);
    }

    static Object noticeDetail(Req r) {
        JsonObject o = Data.find(notices, "Id", r.p("id"));
        if (o == null) return Reply.fail("公告不存在");
        if (UserApi.byUsn(r.p("usn")) != null) readBy(r.p("usn")).add(o.get("Id").getAsInt());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("title", Data.str(o, "title"));
        m.put("pub_time", Data.str(o, "pub_time"));
        m.put("detailed", Data.str(o, "detailed"));
        m.put("URL", Data.str(o, "URL"));
        m.put("UserName", Data.str(o, "UserName"));
        return Reply.ok(m);
    }

    /** With an id: one message; otherwise a page of the user's messages of the type whose title holds seachword. */
    static Object messages(Req r) {
        if (r.p("id") != null) {
            JsonObject o = Data.find(notices, "Id", r.p("id"));
            return o == null ? Reply.fail("消息不存在") : Reply.ok(message(o));
        }
        JsonObject u = UserApi.byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        String word = r.p("seachword", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : noticesFor(Data.str(u, "puc"), r.p("type", "1"))) {
            if (Data.str(o, "title").contains(word)) out.add(message(o));
        }
        int page = Integer.parseInt(r.p("pageindex", "1"));
        int from = Math.min((page - 1) * PAGE_SIZE, out.size());
        return Reply.ok(out.subList(from, Math.min(from + PAGE_SIZE, out.size())));
    }

    static Object browse(Req r) {
        JsonObject o = Data.find(notices, "Id", r.p("noticeId"));
        if (o == null) return Reply.fail("消息不存在");
        if (UserApi.byUsn(r.p("usn")) == null) return Reply.fail("用户不存在");
        readBy(r.p("usn")).add(o.get("Id").getAsInt());
        return Reply.ok(null);
    }

    static Object unreadCount(Req r) {
        JsonObject u = UserApi.byUsn(r.p("usn"));
        if (u == null) return Reply.fail("用户不存在");
        int count = 0;
        for (JsonObject o : noticesFor(Data.str(u, "puc"), "1")) {
            if (!readBy(r.p("usn")).contains(o.get("Id").getAsInt())) count++;
        }
        return Reply.ok(count);
    }

    /** The notices of the type meant for the unit (or for everyone), newest first. */
    private static List<JsonObject> noticesFor(String puc, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : notices) {
            JsonObject o = e.getAsJsonObject();
            JsonArray to = o.getAsJsonArray("puc");
            boolean forUnit = to.size() == 0;
            for (JsonElement p : to) forUnit |= p.getAsString().equals(puc);
            if (forUnit && type.equals(Data.str(o, "type"))) list.add(o);
        }
        list.sort((a, b) -> Data.str(b, "pub_time").compareTo(Data.str(a, "pub_time")));
        return list;
    }

    /** A notice as the app's MessageBean. */
    private static Map<String, Object> message(JsonObject o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", o.get("Id").getAsInt());
        m.put("title", Data.str(o, "title"));
        m.put("pub_time", Data.str(o, "pub_time"));
        m.put("detailed", Data.str(o, "detailed"));
        m.put("type", Data.str(o, "type"));
        return m;
    }
}
