/*
 * Robolectric tests of studying against the server's data: browsing and filtering the catalogue,
 * searching the user's required and elective lists, course detail and enrolment, the photo check,
 * the chapter player and the study clock. Helpers drive the screens the way a user would: home()
 * logs in and opens HomeActivity, openMyCourse() walks from the courses tab to a course's detail,
 * passPhotoCheck() and takePhoto() take the camera screen through focus and confirmation, and
 * study() opens the player directly with a course's catalogue. Lists are read through rows(),
 * which binds every adapter item, because the RecyclerView lays out only the rows that fit. Timing
 * rests on the main looper's clock, which the tests advance with idle() and runUntil().
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.DeskVideoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.FaceDisPhotoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.FileSeeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.StudyNewActivity;
import com.fenlemex.agenttraining.utils.camera.CameraManger;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.CourseApi;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course catalogue, my courses, a course's detail and enrolment, the photo check and studying. */
public class CourseStudyTest extends AppTest {

    /** The text of the views under v, joined. */
    private static String text(View v) {
        // A TextView's own text is returned whole; any other view contributes the text of its
        // descendants, and unlike shownText, hidden views count too.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The text of every row of the list, each bound into a new row view (the rows shown are only a few). */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        // The raw adapter is cast so that createViewHolder and bindViewHolder accept any holder
        // type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is bound into a fresh holder, so items outside the visible rows are read
            // too and the list's own rows are left untouched.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            // The | separator lets row() split the text back into per-item pieces whose indexes
            // are adapter positions.
            sb.append(text(row.itemView)).append("|");
        }
        return sb.toString();
    }

    /** The shown row of the list with this text (scrolled to once the list has it). */
    private static View row(RecyclerView list, String name) {
        waitFor(() -> rows(list).contains(name));
        // The index found here equals the adapter position only while no row's text itself
        // contains |.
        String[] all = rows(list).split("\\|");
        int i = 0;
        while (!all[i].contains(name)) i++;
        int at = i;
        list.scrollToPosition(at);
        // Scrolling lays out the row only once the looper runs, so the holder has to be awaited.
        waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    private static HomeActivity home() {
        loggedIn(NORMAL);
        // Granted before launch so that the photo check can open the camera later.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return launch(HomeActivity.class, new Intent()).get();
    }

    /** Taps the popup row with this name (the popup that the tab at tabId opens). */
    private static void pick(Activity a, int tabId, String name) {
        RecyclerView[] shown = new RecyclerView[1];
        waitFor(() -> { // the catalogue's reply may still be on its way: open the popup again until it has the row
            a.findViewById(tabId).performClick();
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Runs pending work so the popup's list has bound its rows before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            shown[0] = popup.getContentView().findViewById(R.id.recycler_product);
            // Dismissing a popup that lacks the row makes the condition false, so the next round
            // taps the tab and opens it afresh.
            if (!text(shown[0]).contains(name)) popup.dismiss();
            return popup.isShowing();
        });
        RecyclerView rows = shown[0];
        // Each child whose text starts with the name is tapped; startsWith skips rows that only
        // contain the name further on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text(rows.getChildAt(i)).startsWith(name)) rows.getChildAt(i).performClick();
        }
    }

    /** Courses tab → the list (0 required, 1 elective) → the row with this name → its DeskDetailActivity. */
    private static DeskDetailActivity openMyCourse(int tab, String name) {
        HomeActivity home = home();
        home.findViewById(R.id.radioBtn_home_xx).performClick();
        // The elective list existing shows that the pager has built both pages.
        waitFor(() -> home.findViewById(R.id.recycler_yes_xx) != null);
        ((ViewPager) home.findViewById(R.id.viewPager_xx)).setCurrentItem(tab);
        RecyclerView list = home.findViewById(tab == 0 ? R.id.recycler_no_xx : R.id.recycler_yes_xx);
        row(list, name).findViewById(R.id.relative_onclick).performClick();
        // The tap only records a start intent; the test launches the detail from it by hand.
        DeskDetailActivity detail = launch(DeskDetailActivity.class, started(home)).get();
        waitFor(() -> shownText(detail).contains(name));
        return detail;
    }

    /** Start study → FaceDisPhotoActivity, where a photo is taken and confirmed; returns what it started. */
    private static Intent passPhotoCheck(DeskDetailActivity detail) {
        waitFor(() -> shownText(detail).contains("开始学习"));
        detail.findViewById(R.id.text_start_study).performClick();
        // takePhoto gives back the next started intent, or null when a toast appears instead.
        return takePhoto(started(detail));
    }

    /** FaceDisPhotoActivity: the camera opens on the surface, focuses, takes the photo, which is confirmed. */
    private static Intent takePhoto(Intent intent) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceDisPhotoActivity face = launch(FaceDisPhotoActivity.class, intent).get();
        SurfaceView surface = face.findViewById(R.id.surface_photo);
        // The shadow's surface holder does not report a surface by itself, so each callback is
        // told the surface exists at 480×800.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(surface.getHolder());
            c.surfaceChanged(surface.getHolder(), 0, 480, 800);
        }
        face.findViewById(R.id.text_photo).performClick();
        // The camera comes from the manager's private field because the shadow's focus callback
        // needs the Camera object itself.
        Camera camera = ReflectionHelpers.getField(CameraManger.getInstance(), "mCamera");
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        face.findViewById(R.id.text_confirm).performClick();
        Intent[] next = new Intent[1];
        // Ends when the next screen starts or when a toast explains a refusal; in the refusal case
        // the result stays null.
        waitFor(() -> (next[0] = started(face)) != null || !ShadowToast.getTextOfLatestToast().isEmpty());
        return next[0];
    }

    @Test
    public void catalogueFiltersPagesSearchesAndOpensACourse() {
        HomeActivity home = home();
        home.findViewById(R.id.course_tv).performClick();
        StudyNewActivity study = launch(StudyNewActivity.class, started(home)).get();
        RecyclerView list = study.findViewById(R.id.recycler_study_activity);
        // The first page has 5 courses; loading more brings the total to 7.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        ((SmartRefreshLayout) study.findViewById(R.id.smart_study_activity)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // "no level two" while level one is unset keeps the loaded pages
        pick(study, R.id.linerLayout_item_two, "二级目录");
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        // a search starts again at page 1
        ((SearchView) study.findViewById(R.id.searchView)).setQuery("液压", true);
        waitFor(() -> rows(list).contains("液压设备安全规范"));
        // The search leaves 4 matches, fewer than a page, so no more load.
        assertEquals(4, list.getAdapter().getItemCount());
        // level one narrows the search to 设备维修, level two to 液压系统 and level three to 液压泵
        pick(study, R.id.linerLayout_item_one, "设备维修");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        pick(study, R.id.linerLayout_item_two, "液压系统");
        pick(study, R.id.linerLayout_item_three, "液压泵");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // row() scrolls the match into view before the tap, since an unshown row has no view to
        // click.
        row(list, "液压泵拆装").performClick();
        Intent detail = started(study);
        assertEquals(DeskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id and course number are what the detail screen receives to identify the course.
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("C001", detail.getStringExtra("courseNumber"));
    }

    @Test
    public void myRequiredAndElectiveCoursesAreSearchedFromTheHomeSearchBox() {
        HomeActivity home = home();
        home.findViewById(R.id.radioBtn_home_xx).performClick();
        waitFor(() -> home.findViewById(R.id.recycler_yes_xx) != null); // the pager adds its pages
        RecyclerView required = home.findViewById(R.id.recycler_no_xx);
        RecyclerView elective = home.findViewById(R.id.recycler_yes_xx);
        waitFor(() -> rows(required).contains("液压泵拆装") && rows(elective).contains("发动机日常保养"));
        // Three required courses before any search; the search for 液压 narrows them to 2.
        assertEquals(3, required.getAdapter().getItemCount());
        EditText box = home.findViewById(R.id.edit_search_home);
        assertTrue(box.isShown());
        box.setText("液压");
        home.findViewById(R.id.image_search_home).performClick();
        waitFor(() -> required.getAdapter().getItemCount() == 2 && rows(required).contains("旧机型液压系统"));
        SmartRefreshLayout more = home.findViewById(R.id.smart_mine_study);
        // autoLoadMore returns true when it starts loading; once it ends, the filtered count must
        // still be 2.
        assertTrue(more.autoLoadMore());
        waitFor(() -> !more.isLoading());
        assertEquals(2, required.getAdapter().getItemCount()); // loading more keeps the found rows
        ((ViewPager) home.findViewById(R.id.viewPager_xx)).setCurrentItem(1);
        box.setText("保养");
        home.findViewById(R.id.image_search_home).performClick();
        waitFor(() -> elective.getAdapter().getItemCount() == 1);
        row(elective, "发动机日常保养").findViewById(R.id.relative_onclick).performClick();
        Intent detail = started(home);
        assertEquals("3", detail.getStringExtra("id"));
        assertEquals("C003", detail.getStringExtra("courseNumber"));
    }

    @Test
    public void detailShowsTheCourseByItsStateAndOpensItsRating() {
        DeskDetailActivity detail = openMyCourse(1, "液压设备安全规范");
        waitFor(() -> shownText(detail).contains("开始学习"));
        String shown = shownText(detail);
        // The seconds studied on item 501 in the server's enrolment, divided into whole minutes as
        // the detail must show them; 125 s would read 2分钟.
        int minutes = CourseApi.enrolment("10001", "5").getAsJsonObject("studied").get("501").getAsInt() / 60;
        assertTrue(shown, shown.contains("100%") && shown.contains("已学时长：" + minutes + "分钟") && shown.contains("课程评价"));
        assertEquals(View.GONE, detail.findViewById(R.id.tabLayout_desk_detail).getVisibility());
        detail.findViewById(R.id.text_class_evaluate).performClick();
        // The rating screen must receive the node id that the server's data holds for this course.
        assertEquals("31", started(detail).getStringExtra("nodeid"));
    }

    @Test
    public void applyingEnrolsAndTheDetailShowsTheNewState() {
        HomeActivity home = home();
        home.findViewById(R.id.course_tv).performClick();
        StudyNewActivity study = launch(StudyNewActivity.class, started(home)).get();
        RecyclerView list = study.findViewById(R.id.recycler_study_activity);
        ((SearchView) study.findViewById(R.id.searchView)).setQuery("电气", true);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, "开始报名").performClick();
        DeskDetailActivity detail = launch(DeskDetailActivity.class, started(study)).get();
        waitFor(() -> shownText(detail).contains("报名") && detail.findViewById(R.id.text_apply_sign) != null);
        // Before enrolment the tab layout shows; after applying it hides as the start-study button
        // appears.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tabLayout_desk_detail).getVisibility());
        detail.findViewById(R.id.text_apply_sign).performClick();
        waitFor(() -> shownText(detail).contains("开始学习"));
        assertEquals(View.GONE, detail.findViewById(R.id.tabLayout_desk_detail).getVisibility());
        // A type of 1 in the server's enrolment confirms that the apply call reached it.
        assertEquals("1", CourseApi.enrolment("10001", "4").get("type").getAsString());
    }

    @Test
    public void thePhotoIsUploadedAndStudyOpens() {
        DeskDetailActivity detail = openMyCourse(0, "液压泵拆装");
        // The photo count before the check, so the new upload is the entry at that index.
        int before = CourseApi.photos.size();
        Intent video = passPhotoCheck(detail);
        assertEquals(DeskVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("course_id"));
        JsonObject photo = CourseApi.photos.get(before).getAsJsonObject();
        // User, course id, course number and photo type are compared as one string, so a failure
        // shows all four.
        assertEquals("10001 1 C001 0", photo.get("FUserUsn").getAsString() + " " + photo.get("FObjectID").getAsString()
                + " " + photo.get("FObjectNumber").getAsString() + " " + photo.get("FPhotoType").getAsString());
        // A non-zero size shows that the photo's bytes were sent.
        assertTrue(photo.get("size").getAsInt() > 0);
    }

    @Test
    public void chaptersOpenByTypeAndLeavingAfterAMinuteRecordsTheTime() {
        DeskDetailActivity detail = openMyCourse(0, "液压泵拆装");
        int before = CourseApi.progress("10001", "1");
        // Built from the intent that the photo check returned and kept as a controller, so the
        // test can end its lifecycle itself.
        ActivityController<DeskVideoActivity> c = Robolectric.buildActivity(DeskVideoActivity.class, passPhotoCheck(detail)).setup();
        DeskVideoActivity video = c.get();
        JZVideoPlayerStandard player = video.findViewById(R.id.video_activty);
        assertEquals("http://api.example:8077/files/fault_demo.mp4", player.getCurrentUrl());
        RecyclerView chapters = video.findViewById(R.id.recycler_all_coure);
        // Three chapters: the first plays as video at once, the second opens a web page and the
        // third opens a file screen.
        waitFor(() -> chapters.getChildCount() == 3);
        chapters.getChildAt(1).performClick();
        assertEquals("http://api.example:8077/files/pump.html", shadowOf((WebView) video.findViewById(R.id.webView_video)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, video.findViewById(R.id.relative_web_video).getVisibility());
        chapters.getChildAt(2).performClick();
        Intent[] file = new Intent[1];
        waitFor(() -> (file[0] = started(video)) != null);
        assertTrue(shownText(launch(FileSeeActivity.class, file[0]).get()).contains("拆装手册.txt"));
        // Ninety seconds on the looper clock, more than the minute that must pass before study
        // time is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        video.findViewById(R.id.back_img).performClick();
        assertTrue(video.isFinishing());
        c.pause().stop().destroy();
        // The progress rises by 33 points, shown on the detail and stored by the server alike.
        waitFor(() -> shownText(detail).contains((before + 33) + "%"));
        assertEquals(before + 33, CourseApi.progress("10001", "1"));
    }

    // The rules that courses and study rest on.

    /** DeskVideoActivity for one of the user's courses, opened with the extras that FaceDisPhotoActivity gives it. */
    private static ActivityController<DeskVideoActivity> study(String cid, String number) {
        // The detail loads the catalogue, which the player needs as its mData extra.
        DeskDetailActivity detail = launch(DeskDetailActivity.class, new Intent().putExtra("id", cid)).get();
        waitFor(() -> !detail.getCatalog().isEmpty());
        Intent intent = new Intent().putExtra("mData", detail.getCatalog()).putExtra("course_id", cid)
                .putExtra("course_number", number).putExtra("course_name", "液压设备安全规范");
        return Robolectric.buildActivity(DeskVideoActivity.class, intent).setup();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Taps the view of the latest popup. */
    private static void tapInPopup(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Runs the main looper a second at a time until the study clock shows this time. */
    private static void runUntil(TextView clock, String time) {
        // At most 4000 one-second steps, over an hour of clock, before the assertion reports the
        // time shown.
        for (int i = 0; i < 4000 && !clock.getText().toString().equals(time); i++) idle(1);
        assertEquals(time, clock.getText().toString());
    }

    @Test
    public void studyTimerAsksToGoOnEvery600sAndChecksTheFaceAgainAt1800s() {
        loggedIn(NORMAL);
        ActivityController<DeskVideoActivity> c = study("5", "C005");
        DeskVideoActivity video = c.get();
        TextView clock = video.findViewById(R.id.text_video_clock);
        runUntil(clock, "00:09:59");
        // No prompt has opened before ten minutes.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        runUntil(clock, "00:10:00");
        idle(60);
        assertEquals("00:10:00", clock.getText().toString()); // the count waits for the answer
        // Continuing starts the count again; the next prompt comes at twenty minutes.
        tapInPopup(R.id.text_second_confirm);
        runUntil(clock, "00:20:00");
        tapInPopup(R.id.text_second_confirm);
        // At thirty minutes the prompt offers the face check instead of only continuing.
        runUntil(clock, "00:30:00");
        c.pause();
        c.resume();
        idle(60);
        assertEquals("00:30:00", clock.getText().toString()); // leaving and coming back under the prompt keeps it waiting
        tapInPopup(R.id.text_second_face);
        Intent face = started(video);
        assertEquals(FaceDisPhotoActivity.class.getName(), face.getComponent().getClassName());
        // The three extras are compared as one string, so a failure shows all of them.
        assertEquals("2000 5 C005", face.getStringExtra("DeskVideo") + " " + face.getStringExtra("cID") + " " + face.getStringExtra("courseNumber"));
    }

    @Test
    public void leavingUnder60sRecordsNothingAndLaterTheRecordHoldsOnlyTheCountedSeconds() {
        loggedIn(NORMAL);
        JsonObject enrolment = CourseApi.enrolment("10001", "5");
        // Records already held before this test, so only new ones are checked.
        int records = enrolment.has("records") ? enrolment.getAsJsonArray("records").size() : 0;
        ActivityController<DeskVideoActivity> early = study("5", "C005");
        // 59 seconds, just under the minute that must pass before any time is recorded.
        idle(59);
        early.get().findViewById(R.id.back_img).performClick();
        // Back does not finish the player at once; a confirmation popup opens first.
        assertTrue(!early.get().isFinishing());
        tapInPopup(R.id.text_desk_video_confirm);
        // Ending here, under 60 s, must add no record, which the count at the end checks.
        early.pause().stop().destroy();
        ActivityController<DeskVideoActivity> c = study("5", "C005");
        TextView clock = c.get().findViewById(R.id.text_video_clock);
        runUntil(clock, "00:10:00");
        idle(120); // the prompt is open
        tapInPopup(R.id.text_second_confirm);
        // Counted seconds: 600 up to the prompt, none while it is open, 30 after answering, none
        // during 100 s in the background, then up to 15 more, so at most 645.
        idle(30);
        c.pause();
        idle(100); // in the background
        c.resume();
        idle(15);
        String[] hms = clock.getText().toString().split(":");
        // Only minutes and seconds are read, since the hour stays 0 here.
        int counted = Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        assertTrue(counted > 600 && counted <= 645);
        c.get().findViewById(R.id.back_img).performClick();
        c.pause().stop().destroy();
        // The record is sent after destroy, so the test waits for it to reach the server.
        waitFor(() -> enrolment.has("records") && enrolment.getAsJsonArray("records").size() > records);
        assertEquals(records + 1, enrolment.getAsJsonArray("records").size());
        JsonObject record = enrolment.getAsJsonArray("records").get(records).getAsJsonObject();
        // The record must hold exactly the seconds the clock showed, for item 501.
        assertEquals(counted + " 501", record.get("studyTime").getAsString() + " " + record.get("course_item").getAsString());
    }

    @Test
    public void aCourseWithNoChaptersCannotBeStudied() {
        DeskDetailActivity detail = openMyCourse(0, "安全生产月专题");
        waitFor(() -> shownText(detail).contains("开始学习"));
        detail.findViewById(R.id.text_start_study).performClick();
        // The empty catalogue stops study with this toast, and no screen is started.
        assertEquals("该课程暂无章节，无法学习", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(detail));
    }

    @Test
    public void aRefusedPhotoShowsTheServersReason() {
        loggedIn(NORMAL);
        Intent intent = new Intent().putExtra("mData", new java.util.ArrayList<>()).putExtra("cID", "2") // not enrolled
                .putExtra("courseNumber", "C002").putExtra("courseName", "液压阀故障排查").putExtra("DeskVideo", "1000");
        // A refusal starts nothing, so takePhoto returns null and the toast carries the server's
        // reason.
        assertEquals(null, takePhoto(intent));
        assertEquals("未报名该课程", ShadowToast.getTextOfLatestToast());
    }
}
