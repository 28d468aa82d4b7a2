/*
 * Robolectric tests that drive the exam screens through their views against the ExamApi stub
 * server, then check what is listed, shown and stored. The static helpers build on each other:
 * examsTab signs a user in and opens the Exams tab, tapRow finds a list row by the text that texts
 * gathers from it, and paperDetail chains these through ExamListActivity into a loaded
 * ExamDetailActivity. page, tapOption and write act on one question page of the ExamActivity
 * pager, and submitFromCard opens the answer card and submits from it. ExamRulesTest imports
 * tapOption, write and submitFromCard statically, so their behaviour is shared by both test
 * classes. Stored sittings are read back through ExamApi.attemptsOf, where the newest sitting is
 * the last entry.
 */
package com.fenlemex.agenttraining;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.ExamActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamDownActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamListActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamStartNewCardActivity;
import com.fenlemex.agenttraining.mvp.view.activity.FaceDisPhotoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ExamApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Exams tab, an exam's papers, an offline result, a paper's detail, and taking an exam. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the short lists shows
public class ExamTest extends AppTest {

    /** HomeActivity on its Exams tab, once the user's exams are listed. */
    static HomeActivity examsTab(String[] user) {
        // The user is signed in before the launch, so the home screen starts as that user.
        loggedIn(user);
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.radioBtn_home_ks).performClick();
        // Returns only once at least one exam row is laid out, so callers can tap rows straight
        // away.
        waitFor(() -> list(home, R.id.recycler_ks_fragment).getChildCount() > 0);
        return home;
    }

    static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /** Taps the list row that shows the text and returns the Intent this started. */
    static Intent tapRow(Activity a, int listId, String text) {
        RecyclerView list = list(a, listId);
        // Only laid-out children are searched, so a row scrolled off screen is never found; this
        // is why the class asks for the tall h2000dp screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            // This is a substring match on the row's joined text, and the first matching row wins.
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return started(a);
            }
        }
        // A missing row fails the test here instead of returning null to the caller.
        throw new AssertionError("no row shows " + text);
    }

    static String texts(View v) {
        // Each TextView, EditText included, adds its text and a newline, which is why assertions
        // can match pairs such as "盘车操作\n43".
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        // Children are visited depth-first in child order; a view that is neither a TextView nor a
        // ViewGroup adds nothing.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** From the Exams tab to the paper's ExamDetailActivity, once loaded. */
    static ActivityController<ExamDetailActivity> paperDetail(String[] user, String exam, String paper) {
        ExamListActivity papers = launch(ExamListActivity.class, tapRow(examsTab(user), R.id.recycler_ks_fragment, exam)).get();
        waitFor(() -> list(papers, R.id.recycler_exam_list).getChildCount() > 1);
        ActivityController<ExamDetailActivity> detail = launch(ExamDetailActivity.class, tapRow(papers, R.id.recycler_exam_list, paper));
        // The controller is returned rather than the activity, so a test can later pause the
        // detail and hand it a new Intent.
        waitFor(() -> shownText(detail.get()).contains("考试时长"));
        return detail;
    }

    /** The page of question n (from 1) of the exam, made current. */
    static View page(ExamActivity exam, int n) {
        ViewPager vp = exam.findViewById(R.id.vp);
        // Jumps without smooth scrolling, so the page does not depend on an animation finishing.
        vp.setCurrentItem(n - 1, false);
        waitFor(() -> true);
        // The pager also keeps neighbouring pages as children, so the wanted page is found by the
        // "n." prefix of its title instead of by child index; for n = 1 the prefix "1." does not
        // match a title starting "10.".
        for (int i = 0; i < vp.getChildCount(); i++) {
            TextView title = vp.getChildAt(i).findViewById(R.id.title_tv);
            if (title.getText().toString().startsWith(n + ".")) return vp.getChildAt(i);
        }
        throw new AssertionError("no page " + n);
    }

    /** Taps option k (from 0) of question n. */
    static void tapOption(ExamActivity exam, int n, int k) {
        ((LinearLayout) page(exam, n).findViewById(R.id.option_line)).getChildAt(k).performClick();
    }

    /**
     * Sets the fill-in answer directly on the page's jianda_edit field.
     */
    static void write(ExamActivity exam, int n, String text) {
        ((EditText) page(exam, n).findViewById(R.id.jianda_edit)).setText(text);
    }

    /** Opens the answer card, taps submit, and returns the Intent the card starts once both submissions are answered. */
    static Intent submitFromCard(ExamActivity exam) {
        // The click only records the card's Intent, because Robolectric does not start activities
        // itself, so the helper launches it on the next line.
        exam.findViewById(R.id.exam_card).performClick();
        ExamStartNewCardActivity card = launch(ExamStartNewCardActivity.class, started(exam)).get();
        card.findViewById(R.id.submit_newExam).performClick();
        // A one-element array lets the lambda both test for the started Intent and keep it, since
        // a lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = started(card)) != null);
        return next[0];
    }

    @Test
    public void myExamsAreListedSearchedAndOpenedByModel() {
        HomeActivity home = examsTab(NORMAL);
        // The NORMAL user sees the practical exam, but not the electrical theory exam.
        assertTrue(shownText(home).contains("汽轮机现场实操考核") && !shownText(home).contains("电气设备理论考试"));
        ((EditText) home.findViewById(R.id.edit_search_home)).setText("理论");
        home.findViewById(R.id.image_search_home).performClick();
        waitFor(() -> list(home, R.id.recycler_ks_fragment).getChildCount() == 1);
        // a pull to refresh keeps the search
        SmartRefreshLayout refresh = home.findViewById(R.id.smart_exam);
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The adapter's item count is checked rather than the child count, so rows that are not
        // laid out would also be counted.
        assertEquals(1, list(home, R.id.recycler_ks_fragment).getAdapter().getItemCount());
        Intent online = tapRow(home, R.id.recycler_ks_fragment, "汽轮机维修理论考试");
        assertEquals(ExamListActivity.class.getName(), online.getComponent().getClassName());
        assertEquals("1", online.getStringExtra("id"));
    }

    @Test
    public void anExamListsItsPapersAndOpensOne() {
        ExamListActivity papers = launch(ExamListActivity.class, tapRow(examsTab(NORMAL), R.id.recycler_ks_fragment, "汽轮机维修理论考试")).get();
        // Waits for exactly three paper rows for this exam.
        waitFor(() -> list(papers, R.id.recycler_exam_list).getChildCount() == 3);
        assertTrue(shownText(papers).contains("KS-LL-20240301-01") && shownText(papers).contains("考试时长: 30分钟"));
        Intent detail = tapRow(papers, R.id.recycler_exam_list, "汽轮机维修理论 B 卷");
        assertEquals(ExamDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void anOfflineExamShowsItsWeightedResult() {
        Intent intent = tapRow(examsTab(NORMAL), R.id.recycler_ks_fragment, "汽轮机现场实操考核");
        ExamDownActivity down = launch(ExamDownActivity.class, intent).get();
        // The pass label appears only once the result has loaded, so the text is read after that.
        waitFor(() -> shownText(down).contains("已通过"));
        String shown = shownText(down);
        // 86 x 50% + 72 x 50% = 79, pass mark 70
        assertTrue(shown, shown.contains("79.0分") && shown.contains("盘车操作\n43") && shown.contains("冲转与并网\n36"));
    }

    @Test
    public void aPaperShowsMyScoresStatisticsAndLockedState() {
        // The DCS user is the one whose earlier sittings of paper A are stored on the stub.
        ExamDetailActivity detail = paperDetail(DCS, "汽轮机维修理论考试", "汽轮机维修理论 A 卷").get();
        waitFor(() -> shownText(detail).contains("50.00") && shownText(detail).contains("未通过"));
        String shown = shownText(detail);
        // lina's two sittings of paper 1 grade 30 and 70 against its right answers; both of the 2 allowed are used
        assertTrue(shown, shown.contains("70.00\n已通过") && shown.contains("30.00\n未通过"));
        // The run 70.00, 30.00, 50.00, 2 matches the higher score, the lower score, their mean (70
        // + 30) / 2 = 50, and the count of sittings, in that order.
        assertTrue(shown, shown.contains("70.00\n30.00\n50.00\n2\n") && shown.contains("已超过考试次数"));
    }

    @Test
    public void takingAnExamStoresItAndTheDetailShowsTheNewScore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<ExamDetailActivity> detail = paperDetail(NORMAL, "汽轮机维修理论考试", "汽轮机维修理论 A 卷");
        assertEquals("开始考试", ((TextView) detail.get().findViewById(R.id.text_exam)).getText().toString());
        detail.get().findViewById(R.id.text_exam).performClick();
        // Starting asks for a second confirmation in a popup window; the photo screen's Intent is
        // recorded only after its confirm button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.text_second_confirm).performClick();
        Intent photo = started(detail.get());
        assertEquals(FaceDisPhotoActivity.class.getName(), photo.getComponent().getClassName());

        // the extras FaceDisPhotoActivity passes on once the identity photo is uploaded (type 1000)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class);
        intent.putExtra("type", photo.getStringExtra("type"));
        // The photo Intent's FObjectID becomes the exam's "id" and FObjectName becomes its
        // "title"; the other extras keep their keys.
        intent.putExtra("id", photo.getStringExtra("FObjectID"));
        intent.putExtra("renid", photo.getStringExtra("renid"));
        intent.putExtra("recid", photo.getStringExtra("recid"));
        intent.putExtra("title", photo.getStringExtra("FObjectName"));
        intent.putExtra("kstg", photo.getStringExtra("kstg"));
        intent.putExtra("dtsj", photo.getStringExtra("dtsj"));
        ExamActivity exam = launch(ExamActivity.class, intent).get();
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.vp)).getAdapter() != null);
        tapOption(exam, 1, 0);
        tapOption(exam, 2, 0);
        tapOption(exam, 2, 1);
        tapOption(exam, 2, 2);
        tapOption(exam, 3, 0);
        tapOption(exam, 4, 1);
        write(exam, 5, "3000");
        Intent back = submitFromCard(exam);

        // The renid carried through the photo Intent keys the stub's sittings, and the new sitting
        // is the last one.
        List<ExamApi.Attempt> mine = ExamApi.attemptsOf(Integer.parseInt(photo.getStringExtra("renid")));
        ExamApi.Attempt done = mine.get(mine.size() - 1);
        assertEquals(1, done.kszt);
        assertEquals(80.0, done.score(), 0);
        assertEquals("80.0", done.kscj);

        // the card goes back with CLEAR_TOP and no "id": singleTop hands the Intent to the open detail, which keeps its id
        assertEquals(ExamDetailActivity.class.getName(), back.getComponent().getClassName());
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), ExamDetailActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        // Pausing, delivering the Intent and resuming reproduces how a singleTop activity receives
        // it, which makes the detail reload and show the new score.
        detail.pause().newIntent(back).resume();
        waitFor(() -> shownText(detail.get()).contains("80.00\n已通过"));
        assertTrue(shownText(detail.get()).contains("已超过考试次数"));
    }

    @Test
    public void aSubmitRetriedAfterARefusalSendsTheRealScore() {
        loggedIn(NORMAL);
        // These are the same extras a new sitting of paper 2 gets in ExamRulesTest.paperIntent,
        // written inline.
        ExamActivity exam = launch(ExamActivity.class, new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("type", "1000").putExtra("id", "2").putExtra("renid", "" + ExamApi.renid("10001", 2))
                .putExtra("recid", "0").putExtra("title", "汽轮机维修理论 B 卷").putExtra("kstg", "60").putExtra("dtsj", "1")).get();
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.vp)).getAdapter() != null);
        tapOption(exam, 1, 0); // right: 25
        tapOption(exam, 2, 0); // wrong: 0
        tapOption(exam, 3, 1); // right: 25
        write(exam, 4, "x"); // marked by hand: 0
        // The sitting is read before submitting because it is already stored once the exam has
        // opened; the test then edits that stored record.
        List<ExamApi.Attempt> mine = ExamApi.attemptsOf(ExamApi.renid("10001", 2));
        ExamApi.Attempt sitting = mine.get(mine.size() - 1);
        exam.findViewById(R.id.exam_card).performClick();
        ExamStartNewCardActivity card = launch(ExamStartNewCardActivity.class, started(exam)).get();
        // kszt 1 is the state a submitted sitting has in the other tests, so the stub sees this
        // sitting as no longer in progress and refuses it, as the toast below shows.
        sitting.kszt = 1; // the server refuses the first submit, then takes it again
        card.findViewById(R.id.submit_newExam).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不在进行中的考试里"));
        // With kszt back at 2 the second tap goes through, and the card starts its next screen.
        sitting.kszt = 2;
        card.findViewById(R.id.submit_newExam).performClick();
        waitFor(() -> started(card) != null);
        // 50.0 is the sum of the commented marks: 25 + 0 + 25 + 0.
        assertEquals("50.0", sitting.kscj);
    }
}
