/*
 * Drives the Me tab against the stub server. Each test logs a user in through me or loggedIn, taps
 * an entry and launches the activity that the tap started by hand. It then reads that activity's
 * shown text, toasts or finishing state. Some tests first change server state directly, by posting
 * a viewing with OkHttp or editing the stub's enrolment and user data, and then check that the
 * screens reflect it. The stub data is shared between tests. So the password test writes the
 * original password back, and the password error tests assert that user 10002 still has it.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.AboutCompanyActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ChangePSWActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LoginActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MyReportNewActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewUserInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.CourseApi;
import stubserver.Data;
import stubserver.LiveApi;
import stubserver.Points;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab (HomeMyFragment): learning records, profile, password, cache, about and help. */
public class MeTest extends AppTest {

    /**
     * Checks the learning-record screen of user 10001: training and exam records on the first
     * page, and watch minutes per replay on the third page after a 30-minute viewing is posted.
     */
    @Test
    @Config(qualifiers = "h2000dp") // a tall screen: every record shows
    public void myLearningRecords() throws Exception {
        // a viewing of the replay "配件识别入门" is recorded: 30 minutes more for it
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example:8077/api/QLVB/QLVBAdd").post(new FormBody.Builder()
                .add("FID", "L006").add("USN", "10001").add("startTime", "2024-12-02 19:00:00").add("endTime", "2024-12-02 19:30:00")
                .build()).build()).execute().close();
        // The viewing is posted and its response closed before the screen opens, so the report
        // loads with the new minutes already on the server.
        HomeActivity home = me(NORMAL);
        home.findViewById(R.id.study_tv).performClick();
        // The study entry only starts an intent; the report activity is created from that intent
        // here.
        MyReportNewActivity report = launch(MyReportNewActivity.class, started(home)).get();
        // Waits for one record from each group, so both have loaded before the text is read once
        // for all the checks below.
        waitFor(() -> shownText(report).contains("驾驶室电气检修培训班") && shownText(report).contains("汽轮机现场实操考核"));
        String shown = shownText(report);
        // Order on screen is checked by index in the joined text: the PX2026-101 class must come
        // before the PX2026-102 one.
        assertTrue(shown.indexOf("挖掘机液压系统维修培训班") < shown.indexOf("驾驶室电气检修培训班"));
        assertTrue(shown.contains("挖掘机液压系统维修培训班\n培训编号:PX2026-101\n成绩:未录入\n"));
        assertTrue(shown.contains("驾驶室电气检修培训班\n培训编号:PX2026-102\n成绩:92\n"));
        assertTrue(shown.contains("汽轮机维修理论考试\n培训编号:KS-LL-20240301-01\n成绩:30\n期间:2024-05-06 09:00:00至2024-05-06 09:21:00\n"));
        assertTrue(shown.contains("汽轮机现场实操考核\n培训编号:KS-SC-20240420-03\n成绩:86\n"));
        assertFalse(shown.contains("新员工安全培训班") || shown.contains("电气设备理论考试")); // lina's only

        ((ViewPager) report.findViewById(R.id.viewPage_report)).setCurrentItem(2);
        // Index 2 is the pager's third page; its replay list loads on its own, so the test waits
        // again.
        waitFor(() -> shownText(report).contains("配件识别入门"));
        assertTrue(shownText(report).contains("配件识别入门\n培训编号:ZB2024011\n观看:75分钟\n")); // 45 before, 30 now
        assertTrue(shownText(report).contains("电气故障诊断\n培训编号:ZB2024010\n观看:90分钟\n"));
    }

    /**
     * Checks the monthly and total study hours, the points, the product star and the name on the
     * Me tab, then the profile screen.
     */
    @Test
    public void myProfile() throws Exception {
        HomeActivity before = me(NORMAL);
        // The month text stays empty until the server answers, so its length is the load signal;
        // both figures are kept as a baseline and only the change is asserted.
        waitFor(() -> text(before, R.id.month_tv).length() > 0);
        double month = Double.parseDouble(text(before, R.id.month_tv)), all = Double.parseDouble(text(before, R.id.mystudy_tv));
        // half an hour of course study and an hour of watching a live class are recorded today (other test classes
        // may have recorded some before); the class started in another month
        JsonObject now = new JsonObject();
        // 1800 seconds is half an hour; with the one-hour viewing below it makes the 1.5 hours
        // added in the checks.
        now.addProperty("studyTime", "1800");
        now.addProperty("beginTime", Data.now());
        // The record goes straight into the stub's enrolment data for "10001" and "3", with no
        // request.
        CourseApi.enrolment("10001", "3").getAsJsonArray("records").add(now);
        // The first ten characters of Data.now() are the date, so the viewing runs from midnight
        // to one o'clock today and counts for this month.
        String today = Data.now().substring(0, 10);
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example:8077/api/QLVB/QLVBAdd").post(new FormBody.Builder()
                .add("FID", "L001").add("USN", "10001").add("startTime", today + " 00:00:00").add("endTime", today + " 01:00:00")
                .build()).build()).execute().close();
        // A fresh HomeActivity makes the Me tab fetch its figures again.
        HomeActivity home = me(NORMAL);
        waitFor(() -> text(home, R.id.month_tv).length() > 0);
        // Expected: the baseline plus 0.5 h of study and 1.0 h of viewing; the 0.11 margin covers
        // both readings being rounded.
        assertEquals(month + 1.5, Double.parseDouble(text(home, R.id.month_tv)), 0.11); // hours shown to 0.1
        assertEquals(all + 1.5, Double.parseDouble(text(home, R.id.mystudy_tv)), 0.11);
        // The points box must show the stub's balance for 10001 as plain integer text.
        assertEquals("" + Points.balance("10001"), text(home, R.id.myrank_tv));
        assertEquals("挖掘机:", text(home, R.id.text_product_mine));
        assertEquals("二星级", text(home, R.id.text_star_mine));
        // The name is followed by two spaces and more text, so only the start is compared.
        assertTrue(text(home, R.id.user_name).startsWith("张伟  "));

        // Tapping the avatar starts the profile screen.
        home.findViewById(R.id.user_img).performClick();
        String info = shownText(launch(NewUserInfoActivity.class, started(home)).get());
        for (String s : new String[]{"张伟", "所属", "华东区", "部门", "一服务站", "课", "维修部", "2016-03-01",
                "13800000001", "zhangwei@mail.example", "挖掘机:二星级"}) {
            // Each value must be followed by a line break in the shown text, so it cannot match
            // only the start of a longer line; the value is also the failure message.
            assertTrue(s, info.contains(s + "\n"));
        }
    }

    /**
     * Changes lina's password from the Me tab, then proves that login refuses the old password and
     * accepts the new one.
     */
    @Test
    public void changedPasswordIsNeededAtTheNextLogin() {
        HomeActivity home = me(DCS);
        ChangePSWActivity change = openChange(home);
        fill(change, "654321", "abc789", "abc789");
        // The change screen finishing is the sign that the server accepted the change.
        waitFor(change::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        // The phone-state permission is granted before the login screen is launched directly with
        // no intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = launch(LoginActivity.class, null).get();
        logIn(login, "lina", "654321");
        // The old password must now bring the login error toast.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "lina", "abc789");
        waitFor(login::isFinishing);
        // A successful login finishes the login screen and starts HomeActivity.
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        // Writes the original password back into the stub user, since the other password tests
        // expect 10002 to still have 654321.
        UserApi.byUsn("10002").addProperty("password", "654321");
    }

    /**
     * Creates one file under 10001's folder and one under 10002's on external storage; clearing
     * must remove only the first.
     */
    @Test
    public void clearingTheCacheRemovesTheUsersFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File mine = new File(root, "yxfzu-10001/course12/lesson.mp4");
        File others = new File(root, "yxfzu-10002/manual.pdf");
        for (File f : new File[]{mine, others}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        HomeActivity home = me(NORMAL);
        home.findViewById(R.id.clear_tv).performClick();
        // The files are checked right after the click, so the deletion must be done when the click
        // returns; the toast is awaited afterwards.
        assertFalse(mine.exists());
        assertTrue(others.exists());
        waitFor(() -> "缓存清理完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aboutShowsTheVersionAndTheHelpPages() throws Exception {
        HomeActivity home = me(DCS);
        // Category "1" is stored before opening About; theFaultHelpIsOnlyForDcsUsers stores "0"
        // and expects the fault icon hidden, while here it is clicked in the loop.
        home.getSharedPreferences("UserDcsCategory", 0).edit().putString("UserDcsCategory", "1").commit();
        home.findViewById(R.id.about_tv).performClick();
        AboutCompanyActivity about = launch(AboutCompanyActivity.class, started(home)).get();
        assertTrue(shownText(about).contains("V:1.0\n"));

        // The two arrays are paired by index: the nth icon must open a page that shows the nth
        // help string.
        int[] icons = {R.id.view_help_study, R.id.view_help_exam, R.id.view_help_ques, R.id.view_help_fault};
        int[] texts = {R.string.help_study, R.string.help_exam, R.string.help_ques, R.string.help_fault};
        for (int i = 0; i < icons.length; i++) {
            about.findViewById(icons[i]).performClick();
            Intent open = started(about);
            // The help activity is loaded by the class name the started intent names and launched
            // with that intent.
            Activity help = launch((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).get();
            assertTrue(shownText(help).contains(help.getString(texts[i])));
        }
    }

    // ---- rules and error paths ----

    @Test
    public void differingNewPasswordsAreRefusedWithoutARequest() {
        // The new passwords differ in the last character; the toast is checked at once with no
        // wait, the screen stays open and the stub password is unchanged.
        ChangePSWActivity change = openChange(me(DCS));
        fill(change, "654321", "abc789", "abc788");
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals("654321", Data.str(UserApi.byUsn("10002"), "password"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersReasonAndKeepsThePassword() {
        // With a wrong old password the server's reason comes back as a toast; the screen stays
        // open and the password is unchanged.
        ChangePSWActivity change = openChange(me(DCS));
        fill(change, "111111", "abc789", "abc789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("654321", Data.str(UserApi.byUsn("10002"), "password"));
    }

    @Test
    public void userType1HasNoPasswordEntry() {
        // Logs in user 10003, whose password entry must be hidden and whose hidden_tv entry must
        // show instead.
        HomeActivity home = me(new String[]{"10003", "u-10003", "201", "王强", "HD01", "EX01"});
        waitFor(() -> home.findViewById(R.id.password_tv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hidden_tv).getVisibility());
    }

    @Test
    public void theFaultHelpIsOnlyForDcsUsers() {
        // Logs in without opening home; the preference is written through the application, and
        // About is launched with no intent.
        loggedIn(NORMAL);
        RuntimeEnvironment.getApplication().getSharedPreferences("UserDcsCategory", 0).edit()
                .putString("UserDcsCategory", "0").commit();
        AboutCompanyActivity about = launch(AboutCompanyActivity.class, null).get();
        String shown = shownText(about);
        // isShown is true only when the view and all its parents are visible.
        assertFalse(about.findViewById(R.id.view_help_fault).isShown());
        assertTrue(about.findViewById(R.id.view_help_study).isShown());
        assertTrue(shown.contains("V:1.0"));
    }

    /**
     * Logs the user in, launches HomeActivity and switches to the Me tab; most tests here start
     * from it.
     */
    private static HomeActivity me(String[] user) {
        loggedIn(user);
        HomeActivity home = launch(HomeActivity.class, null).get();
        home.findViewById(R.id.radioBtn_home_my).performClick();
        return home;
    }

    /**
     * Opens the change-password screen through its Me tab entry and launches the intent that entry
     * started.
     */
    private static ChangePSWActivity openChange(HomeActivity home) {
        home.findViewById(R.id.password_tv).performClick();
        return launch(ChangePSWActivity.class, started(home)).get();
    }

    /**
     * Enters the old password, the new one and its repeat, then taps the button with id login_btn.
     */
    private static void fill(ChangePSWActivity change, String old, String next, String again) {
        ((EditText) change.findViewById(R.id.old_password)).setText(old);
        ((EditText) change.findViewById(R.id.new_password)).setText(next);
        ((EditText) change.findViewById(R.id.new_certain_password)).setText(again);
        change.findViewById(R.id.login_btn).performClick();
    }

    /**
     * These ids belong to the login screen's layout, whatever the same names mean elsewhere.
     */
    private static void logIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.password_tv)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
