package com.fenlemex.agenttraining;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fenlemex.agenttraining.mvp.view.activity.ExamActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExamStartNewCardActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.ExamApi;

import static com.fenlemex.agenttraining.ExamTest.submitFromCard;
import static com.fenlemex.agenttraining.ExamTest.tapOption;
import static com.fenlemex.agenttraining.ExamTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that taking an exam rests on: grading on the answer card, time running out (auto-submit, time used, no second submission), a paper without questions. */
@Config(qualifiers = "h2000dp") // a tall screen: every row of the short lists shows
public class ExamRulesTest extends AppTest {

    /** The extras FaceDisPhotoActivity passes to ExamActivity for a new sitting of a paper of zhangwei's. */
    private static Intent paperIntent(int sjid) {
        loggedIn(NORMAL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class);
        intent.putExtra("type", "1000");
        intent.putExtra("id", "" + sjid);
        intent.putExtra("renid", "" + ExamApi.renid("10001", sjid));
        intent.putExtra("recid", "0");
        intent.putExtra("title", "试卷" + sjid);
        intent.putExtra("kstg", "60");
        intent.putExtra("dtsj", "1");
        return intent;
    }

    private static ExamActivity startPaper(int sjid) {
        return launch(ExamActivity.class, paperIntent(sjid)).get();
    }

    private static ExamApi.Attempt lastSitting(int sjid) {
        List<ExamApi.Attempt> l = ExamApi.attemptsOf(ExamApi.renid("10001", sjid));
        return l.get(l.size() - 1);
    }

    /** Sits paper 2 (single a, multiple a,b,c, true/false 错误, a fill-in; 25 each, pass 60), tapping these options. */
    private static ExamApi.Attempt sitPaper2(int[] single, int[] multiple, int judge, String text) {
        ExamActivity exam = startPaper(2);
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.vp)).getAdapter() != null);
        for (int k : single) tapOption(exam, 1, k);
        for (int k : multiple) tapOption(exam, 2, k);
        tapOption(exam, 3, judge);
        write(exam, 4, text);
        submitFromCard(exam);
        return lastSitting(2);
    }

    @Test
    public void objectiveAnswersEarnTheQuestionScoreOnlyWhenExactlyRight() {
        ExamApi.Attempt a = sitPaper2(new int[]{0}, new int[]{0, 1}, 1, "摄氏度");
        assertEquals(Arrays.asList(25.0, 0.0, 25.0, 0.0), new ArrayList<>(a.ksdf.values()));
        assertEquals(Arrays.asList("a", "a,b", "2", "摄氏度"), new ArrayList<>(a.ksda.values()));
        assertEquals("50.0", a.kscj);
        assertEquals("0", a.kstg);

        // a changed single choice counts as the last one; multiple letters in any order; 正确 where 错误 is right
        ExamApi.Attempt b = sitPaper2(new int[]{0, 1}, new int[]{2, 0, 1, 3, 3}, 0, "x");
        assertEquals(Arrays.asList(0.0, 25.0, 0.0, 0.0), new ArrayList<>(b.ksdf.values()));
        assertEquals("25.0", b.kscj);
        // the server's grading from the right answers agrees with the card's
        assertEquals(Double.parseDouble(a.kscj), a.score(), 0);
        assertEquals(Double.parseDouble(b.kscj), b.score(), 0);
    }

    @Test
    public void timeRunningOutSubmitsByItselfWithTheTimeUsed() {
        long opened = System.currentTimeMillis();
        ExamActivity exam = startPaper(2);
        waitFor(() -> ((ViewPager) exam.findViewById(R.id.vp)).getAdapter() != null);
        tapOption(exam, 1, 0);
        for (int s = 0; s < 60; s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the countdown's ticks
        Intent card = started(exam);
        assertEquals("2000", card.getStringExtra("type"));
        // the card gets the exam's opening time; the looper's clock does not move System.currentTimeMillis(),
        // so the minute the countdown took is put back into it
        long startTime = card.getLongExtra("startTime", 0);
        assertTrue(startTime >= opened && startTime <= System.currentTimeMillis());
        card.putExtra("startTime", startTime - 60 * 1000);
        ExamStartNewCardActivity submitting = launch(ExamStartNewCardActivity.class, card).get();
        waitFor(() -> started(submitting) != null);
        ExamApi.Attempt a = lastSitting(2);
        assertEquals(1, a.kszt);
        assertEquals("25.0", a.kscj);
        assertEquals("1", a.hfsj);
    }

    @Test
    public void aSubmittedExamDoesNotSubmitAgainWhenItsTimeRunsOut() {
        ActivityController<ExamActivity> exam = launch(ExamActivity.class, paperIntent(2));
        waitFor(() -> ((ViewPager) exam.get().findViewById(R.id.vp)).getAdapter() != null);
        for (int n = 1; n <= 3; n++) tapOption(exam.get(), n, 0);
        write(exam.get(), 4, "x");
        submitFromCard(exam.get());
        exam.pause().stop().destroy(); // what the card's CLEAR_TOP does to it
        for (int s = 0; s < 60; s++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(started(exam.get()));
    }

    @Test
    public void aPaperWithoutQuestionsIsRefusedAndStartsNoSitting() {
        ExamActivity exam = startPaper(3);
        waitFor(exam::isFinishing);
        assertEquals("此考试没试题,无法进行考试", ShadowToast.getTextOfLatestToast());
        assertTrue(ExamApi.attemptsOf(ExamApi.renid("10001", 3)).isEmpty());
    }
}
