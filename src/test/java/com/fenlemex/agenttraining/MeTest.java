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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.Data;
import stubserver.PersonalApi;
import stubserver.Points;
import stubserver.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J47: the Me tab (HomeMyFragment): learning records, profile, password, cache, about and help. */
public class MeTest extends AppTest {

    @Test
    public void j43MyLearningRecords() {
        HomeActivity home = me(NORMAL);
        home.findViewById(R.id.study_tv).performClick();
        MyReportNewActivity report = launch(MyReportNewActivity.class, started(home)).get();
        waitFor(() -> shownText(report).contains("发动机保养培训") && shownText(report).contains("液压系统认证考试"));
        String shown = shownText(report);
        assertTrue(shown.indexOf("发动机保养培训") < shown.indexOf("液压系统维修培训"));
        assertTrue(shown.contains("发动机保养培训\n培训编号:TR2024-06\n成绩:未录入\n期间:2024-06-10至2024-06-12\n"));
        assertTrue(shown.contains("液压系统认证考试\n培训编号:EX2024-01\n成绩:92\n"));
        assertFalse(shown.contains("电气系统"));

        ((ViewPager) report.findViewById(R.id.viewPage_report)).setCurrentItem(2);
        waitFor(() -> shownText(report).contains("夏季保养要点直播"));
        assertTrue(shownText(report).contains("观看:90分钟"));
    }

    @Test
    public void j44MyProfile() {
        JsonObject now = new JsonObject();
        now.addProperty("usn", "10001");
        now.addProperty("Time", Data.now());
        now.addProperty("Minutes", 30);
        PersonalApi.data.getAsJsonArray("study").add(now);
        HomeActivity home = me(NORMAL);
        TextView month = home.findViewById(R.id.month_tv);
        waitFor(() -> month.getText().length() > 0);
        assertEquals("0.5", month.getText().toString());
        assertEquals("6.5", text(home, R.id.mystudy_tv));
        assertEquals("" + Points.balance("10001"), text(home, R.id.myrank_tv));
        assertEquals("挖掘机:", text(home, R.id.text_product_mine));
        assertEquals("二星级", text(home, R.id.text_star_mine));
        assertTrue(text(home, R.id.user_name).startsWith("张伟  "));

        home.findViewById(R.id.user_img).performClick();
        String info = shownText(launch(NewUserInfoActivity.class, started(home)).get());
        for (String s : new String[]{"张伟", "所属", "华东区", "部门", "一服务站", "课", "维修部", "2016-03-01",
                "13800000001", "zhangwei@mail.example", "挖掘机:二星级"}) {
            assertTrue(s, info.contains(s + "\n"));
        }
    }

    @Test
    public void j45ChangedPasswordIsNeededAtTheNextLogin() {
        HomeActivity home = me(DCS);
        ChangePSWActivity change = openChange(home);
        fill(change, "654321", "abc789", "abc789");
        waitFor(change::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = launch(LoginActivity.class, null).get();
        logIn(login, "lina", "654321");
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "lina", "abc789");
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        UserApi.byUsn("10002").addProperty("password", "654321");
    }

    @Test
    public void j46ClearingTheCacheRemovesTheUsersFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File mine = new File(root, "yxfzu-10001/course12/lesson.mp4");
        File others = new File(root, "yxfzu-10002/manual.pdf");
        for (File f : new File[]{mine, others}) {
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), new byte[]{1, 2, 3});
        }
        HomeActivity home = me(NORMAL);
        home.findViewById(R.id.clear_tv).performClick();
        assertFalse(mine.exists());
        assertTrue(others.exists());
        waitFor(() -> "缓存清理完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j47AboutShowsTheVersionAndTheHelpPages() throws Exception {
        HomeActivity home = me(DCS);
        home.getSharedPreferences("UserDcsCategory", 0).edit().putString("UserDcsCategory", "1").commit();
        home.findViewById(R.id.about_tv).performClick();
        AboutCompanyActivity about = launch(AboutCompanyActivity.class, started(home)).get();
        assertTrue(shownText(about).contains("V:1.0\n"));

        int[] icons = {R.id.view_help_study, R.id.view_help_exam, R.id.view_help_ques, R.id.view_help_fault};
        int[] texts = {R.string.help_study, R.string.help_exam, R.string.help_ques, R.string.help_fault};
        for (int i = 0; i < icons.length; i++) {
            about.findViewById(icons[i]).performClick();
            Intent open = started(about);
            Activity help = launch((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).get();
            assertTrue(shownText(help).contains(help.getString(texts[i])));
        }
    }

    // ---- rules and error paths ----

    @Test
    public void differingNewPasswordsAreRefusedWithoutARequest() {
        ChangePSWActivity change = openChange(me(DCS));
        fill(change, "654321", "abc789", "abc788");
        assertEquals("两次输入密码不一致!", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals("654321", Data.str(UserApi.byUsn("10002"), "password"));
    }

    @Test
    public void aWrongOldPasswordShowsTheServersReasonAndKeepsThePassword() {
        ChangePSWActivity change = openChange(me(DCS));
        fill(change, "111111", "abc789", "abc789");
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("654321", Data.str(UserApi.byUsn("10002"), "password"));
    }

    @Test
    public void userType1HasNoPasswordEntry() {
        HomeActivity home = me(new String[]{"10003", "u-10003", "201", "王强", "HD01", "EX01"});
        waitFor(() -> home.findViewById(R.id.password_tv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.hidden_tv).getVisibility());
    }

    @Test
    public void theFaultHelpIsOnlyForDcsUsers() {
        loggedIn(NORMAL);
        RuntimeEnvironment.getApplication().getSharedPreferences("UserDcsCategory", 0).edit()
                .putString("UserDcsCategory", "0").commit();
        AboutCompanyActivity about = launch(AboutCompanyActivity.class, null).get();
        String shown = shownText(about);
        assertFalse(about.findViewById(R.id.view_help_fault).isShown());
        assertTrue(about.findViewById(R.id.view_help_study).isShown());
        assertTrue(shown.contains("V:1.0"));
    }

    private static HomeActivity me(String[] user) {
        loggedIn(user);
        HomeActivity home = launch(HomeActivity.class, null).get();
        home.findViewById(R.id.radioBtn_home_my).performClick();
        return home;
    }

    private static ChangePSWActivity openChange(HomeActivity home) {
        home.findViewById(R.id.password_tv).performClick();
        return launch(ChangePSWActivity.class, started(home)).get();
    }

    private static void fill(ChangePSWActivity change, String old, String next, String again) {
        ((EditText) change.findViewById(R.id.old_password)).setText(old);
        ((EditText) change.findViewById(R.id.new_password)).setText(next);
        ((EditText) change.findViewById(R.id.new_certain_password)).setText(again);
        change.findViewById(R.id.login_btn).performClick();
    }

    private static void logIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.password_tv)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
