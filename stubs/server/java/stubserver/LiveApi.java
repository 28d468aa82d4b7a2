// Stand-in for the app's server (not part of the app): live classes and course recording, on the made-up
// records of data/live.json (the stream service's status of each stream and past viewings are kept there too).
//   GET  api/qlvb/GetQLVBList                      {state, usn}   -> the user's sessions in state 0 preview / 1 live / 2 replay
//   GET  api/qlvb/GetQLVBDetail                    {id}           -> one session
//   GET  api/QLVB/GetStatus                        {stream_id}    -> {"output":[{status, rate_type, recv_type}]}
//   GET  api/QLVB/GetQLVBMaterialDetails           {FID}          -> the session's slides [{FMaterialURL}]
//   POST api/QLVB/QLVBAdd                          {FID, USN, startTime, endTime} -> the viewing is recorded
//   GET  api/CourserRecording/GetCourseRecording   {Usn}          -> the recordings this user is to record
//   GET  api/CourserRecording/GetCourseRecordingDetails {fid}     -> one recording, with its slides
//   GET  api/CourserRecording/GetMaterialDetails   {fid}          -> the recording's slides [{FMaterialURL}]
//   POST api/CourserRecording/UploadCourseRecording {Usn, fid} + part "file" -> the recorded video is kept (FURL)
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveApi {

    /** Live sessions; the stream service's status per stream id (0 and 3 = not broadcasting); slides per session. */
    static JsonArray lives;
    public static JsonObject streams;
    static JsonObject materials;
    /** Course recordings; an upload sets FURL, FStatus "1" and FRecordingTime. */
    public static JsonArray recordings;
    /** Viewings posted by the player on leaving (first the past ones of live.json): {FID, USN, startTime, endTime, seconds}. */
    public static final List<Map<String, Object>> views = Collections.synchronizedList(new ArrayList<>());

    private LiveApi() {
    }

    static void register(StubServer s) {
        JsonObject d = Data.load("live");
        lives = d.getAsJsonArray("lives");
        streams = d.getAsJsonObject("streams");
        materials = d.getAsJsonObject("materials");
        recordings = d.getAsJsonArray("recordings");
        for (JsonElement e : d.getAsJsonArray("views")) views.add(new Gson().fromJson(e, LinkedHashMap.class));
        s.on("api/qlvb/GetQLVBList", LiveApi::list);
        s.on("api/qlvb/GetQLVBDetail", LiveApi::detail);
        s.on("api/QLVB/GetStatus", LiveApi::status);
        s.on("api/QLVB/GetQLVBMaterialDetails", r -> liveSlides(r.p("FID")));
        s.on("api/QLVB/QLVBAdd", LiveApi::addView);
        s.on("api/CourserRecording/GetCourseRecording", LiveApi::recordingList);
        s.on("api/CourserRecording/GetCourseRecordingDetails", LiveApi::recordingDetail);
        s.on("api/CourserRecording/GetMaterialDetails", LiveApi::recordingSlides);
        s.on("api/CourserRecording/UploadCourseRecording", r -> upload(s, r));
    }

    /** Sessions in the asked state that the user may see: the anchor, or a user whose group is in FUserRange (empty = all). */
    static Object list(Req r) {
        String state = r.p("state");
        JsonObject user = UserApi.byUsn(r.p("usn"));
        if (user == null) return Reply.fail("用户不存在");
        if (!Arrays.asList("0", "1", "2").contains(state)) return Reply.fail("直播状态错误");
        String gid = Data.str(user, "user_gid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : lives) {
            JsonObject l = e.getAsJsonObject();
            String range = Data.str(l, "FUserRange");
            boolean mine = Data.str(l, "FAnchorUsn").equals(r.p("usn"))
                    || range.isEmpty() || Arrays.asList(range.split(",")).contains(gid);
            if (mine && state.equals(Data.str(l, "FStates"))) out.add(l);
        }
        // previews soonest first; live and replays newest first
        out.sort((a, b) -> Data.str(a, "FStartTime").compareTo(Data.str(b, "FStartTime")) * ("0".equals(state) ? 1 : -1));
        if (out.isEmpty()) return Reply.fail("0".equals(state) ? "暂无直播预告" : "暂无直播数据");
        return Reply.ok(out);
    }

    static Object detail(Req r) {
        JsonObject l = Data.find(lives, "FID", r.p("id"));
        return l == null ? Reply.fail("直播不存在") : Reply.ok(l);
    }

    static Object status(Req r) {
        String id = r.p("stream_id");
        if (id == null || !streams.has(id)) return Reply.fail("直播流不存在");
        Map<String, Object> one = new LinkedHashMap<>();
        one.put("rate_type", "0");
        one.put("recv_type", "1");
        one.put("status", String.valueOf(streams.get(id).getAsInt()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("output", Arrays.asList(one));
        return Reply.ok(m);
    }

    static Object liveSlides(String fid) {
        if (Data.find(lives, "FID", fid) == null) return Reply.fail("直播不存在");
        if (!materials.has(fid)) return Reply.fail("该直播没有课件");
        return Reply.ok(slides(materials.getAsJsonArray(fid)));
    }

    static Object addView(Req r) {
        if (Data.find(lives, "FID", r.p("FID")) == null) return Reply.fail("直播不存在");
        if (UserApi.byUsn(r.p("USN")) == null) return Reply.fail("用户不存在");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setLenient(false);
        Date start, end;
        try {
            start = f.parse(r.p("startTime", ""));
            end = f.parse(r.p("endTime", ""));
        } catch (ParseException e) {
            return Reply.fail("观看时间格式错误");
        }
        if (end.before(start)) return Reply.fail("结束时间早于开始时间");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("FID", r.p("FID"));
        v.put("USN", r.p("USN"));
        v.put("startTime", r.p("startTime"));
        v.put("endTime", r.p("endTime"));
        v.put("seconds", (end.getTime() - start.getTime()) / 1000);
        views.add(v);
        return Reply.ok(null);
    }

    static Object recordingList(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : recordings) {
            JsonObject c = e.getAsJsonObject();
            if (Data.str(c, "FRecorderUserUsn").equals(r.p("Usn"))) out.add(withSlides(c));
        }
        return out.isEmpty() ? Reply.fail("暂无录制课程") : Reply.ok(out);
    }

    static Object recordingDetail(Req r) {
        JsonObject c = Data.find(recordings, "FID", r.p("fid"));
        return c == null ? Reply.fail("录制课程不存在") : Reply.ok(withSlides(c));
    }

    static Object recordingSlides(Req r) {
        JsonObject c = Data.find(recordings, "FID", r.p("fid"));
        if (c == null) return Reply.fail("录制课程不存在");
        return Reply.ok(slides(c.getAsJsonArray("CourseRecordingMaterial")));
    }

    /** Only the recording's own lecturer may upload; the video is kept and becomes the recording's FURL. */
    static Object upload(StubServer s, Req r) {
        JsonObject c = Data.find(recordings, "FID", r.p("fid"));
        if (c == null) return Reply.fail("录制课程不存在");
        if (!Data.str(c, "FRecorderUserUsn").equals(r.p("Usn"))) return Reply.fail("您不是该课程的录制讲师");
        Req.Part video = null;
        for (Req.Part p : r.files()) {
            if ("file".equals(p.name) && p.data.length > 0) video = p;
        }
        if (video == null) return Reply.fail("没有收到录制视频");
        c.addProperty("FURL", s.saveFile(video.filename, video.data));
        c.addProperty("FStatus", "1");
        c.addProperty("FRecordingTime", Data.now());
        c.addProperty("FUpdateTime", Data.now());
        return Reply.ok(null);
    }

    /** A copy of the recording with its slide names turned into [{FMaterialURL}]. */
    private static JsonObject withSlides(JsonObject c) {
        JsonObject copy = c.deepCopy();
        copy.add("CourseRecordingMaterial", slides(c.getAsJsonArray("CourseRecordingMaterial")));
        return copy;
    }

    private static JsonArray slides(JsonArray names) {
        JsonArray out = new JsonArray();
        for (JsonElement n : names) {
            JsonObject m = new JsonObject();
            m.addProperty("FMaterialURL", StubServer.FILES_URL + n.getAsString());
            out.add(m);
        }
        return out;
    }
}
