/*
 * Tests questionnaires from end to end. A user opens one from Home's list or from an ended
 * training class, answers by tapping option views and filling text fields, and submits; the checks
 * then read the answers TrainApi stored and what the screens show afterwards. open waits for the
 * questions to be built, question finds one by its position under add_lin, and choose and type act
 * on it. A tap rebuilds every question, so each helper looks its question up again instead of
 * holding views. The check tests submit incomplete answers or meet a failing server, and expect a
 * toast, an open screen and nothing stored.
 */
package com.fenlemex.agenttraining.train;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.mvp.view.activity.AskActivity;
import com.fenlemex.agenttraining.mvp.view.activity.AskWenJuanActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.TrainApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Questionnaires from Home, a class's questionnaire, and the checks before a submission. */
public class QuestionnaireTest extends Screens {

    /**
     * Title of the questionnaire with node id 11, used both to find its list row and as the title
     * extra when the screen is opened directly.
     */
    private static final String SURVEY = "2026 年度培训满意度调查";

    @Test
    public void homeQuestionnaireWithEveryTypeIsStoredAndListedAsAnswered() {
        ActivityController<AskActivity> list = launch(AskActivity.class, fromHome(NORMAL, R.id.ask_tv));
        // The row's opertion view is what opens the questionnaire.
        row(list.get(), R.id.recycler_ask_activity, SURVEY).findViewById(R.id.opertion).performClick();
        AskWenJuanActivity ask = open(started(list.get()));
        assertTrue(shownText(ask).contains(SURVEY));
        choose(ask, 1, 1);                 // single: 线上学习
        type(ask, 2, "液压故障诊断");        // text
        choose(ask, 3, 0);                 // multiple: 视频 and 直播
        choose(ask, 3, 2);
        choose(ask, 4, 2);                 // score: 5分
        type(ask, 5, "多安排实操");          // a second text
        ask.findViewById(R.id.submit_img).performClick();
        waitFor(ask::isFinishing);
        StringBuilder saved = new StringBuilder();
        // Answers are stored per questionnaire ("11") and then per user (NORMAL[0]).
        for (JsonElement a : TrainApi.answers.get("11").get(NORMAL[0])) {
            saved.append(a.getAsJsonObject().get("FAnswerResult").getAsString()).append('|');
        }
        // Option indexes map to letters: option 1 is stored as B, options 0 and 2 as A,C, and
        // option 2 of the score question as 5.
        assertEquals("B|液压故障诊断|A,C|5|多安排实操|", saved.toString());
        // The list is paused and resumed, and the test then expects the answered label on the row.
        list.pause().resume();
        waitFor(() -> text(row(list.get(), R.id.recycler_ask_activity, SURVEY)).contains("已经作答"));
    }

    @Test
    public void classQuestionnaireOpensFromTheEndedClassAndIsThenShownAnswered() {
        ActivityController<TrainDetailActivity> detail = openClass(NORMAL, "驾驶室电气检修培训班");
        assertTrue(shownText(detail.get()).contains("培训问卷"));
        assertTrue(shownText(detail.get()).contains("培训成绩:未录入")); // hidden until the questionnaire is done
        // Sign-in by QR code is disabled for this ended class.
        assertFalse(detail.get().findViewById(R.id.image_QR_code).isEnabled());
        detail.get().findViewById(R.id.image_question).performClick();
        AskWenJuanActivity ask = open(started(detail.get()));
        assertTrue(shownText(ask).contains("驾驶室电气检修培训班"));
        choose(ask, 1, 1);
        type(ask, 2, "讲解清楚");
        ask.findViewById(R.id.submit_img).performClick();
        waitFor(ask::isFinishing);
        // Class 21's questionnaire now counts as answered for this user.
        assertTrue(TrainApi.answered("21", NORMAL[0]));
        detail.pause().resume();
        waitFor(() -> shownText(detail.get()).contains("问卷已作答"));
        assertTrue(shownText(detail.get()).contains("培训成绩:92分"));
        // Once answered, the questionnaire button is disabled and the grade is shown.
        assertFalse(detail.get().findViewById(R.id.image_question).isEnabled());
    }

    // ---- checks ----

    @Test
    public void aBlankTextAnswerIsRefusedAndNothingIsSent() {
        loggedIn(DCS);
        // Opened directly with the extras the list would pass, skipping Home.
        AskWenJuanActivity ask = open(new Intent().putExtra("nodeid", "11").putExtra("title", SURVEY));
        choose(ask, 1, 0);
        choose(ask, 3, 1);
        choose(ask, 4, 0);
        type(ask, 5, "无");                 // question 2, a text, left blank
        ask.findViewById(R.id.submit_img).performClick();
        // The refusal is only a toast: the screen stays open and nothing reaches the server.
        assertEquals("请全部回答再提交", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        assertFalse(TrainApi.answered("11", DCS[0]));
    }

    @Test
    public void aSubmitTheServerCannotTakeSaysSoAndStaysOpen() {
        loggedIn(DCS);
        AskWenJuanActivity ask = open(new Intent().putExtra("nodeid", "11").putExtra("title", SURVEY));
        choose(ask, 1, 0);
        type(ask, 2, "液压故障诊断");
        choose(ask, 3, 1);
        choose(ask, 4, 0);
        type(ask, 5, "无");
        submitWhileTheServerFails("api/Questionnaire/PostSave", ask.findViewById(R.id.submit_img));
        assertFalse(ask.isFinishing());
        assertFalse(TrainApi.answered("11", DCS[0]));
    }

    @Test
    public void aQuestionnaireTheServerLacksHidesSubmit() {
        loggedIn(NORMAL);
        // Node 99 has no questionnaire on the server, so no questions load, and only the submit
        // button and a toast can be checked.
        AskWenJuanActivity ask = launch(AskWenJuanActivity.class, new Intent().putExtra("nodeid", "99")).get();
        // The condition holds once submit has been hidden.
        waitFor(() -> ask.findViewById(R.id.submit_img).getVisibility() == View.GONE);
        assertEquals("没有相关问卷", ShadowToast.getTextOfLatestToast());
    }

    /** The questionnaire screen with its questions loaded. */
    private static AskWenJuanActivity open(Intent intent) {
        AskWenJuanActivity ask = launch(AskWenJuanActivity.class, intent).get();
        // More than one child means the questions have been added after child 0, which question
        // skips by counting from 1.
        waitFor(() -> ((ViewGroup) ask.findViewById(R.id.add_lin)).getChildCount() > 1);
        return ask;
    }

    /** Question n (from 1) as now shown; a tap on an option rebuilds them all. */
    private static View question(AskWenJuanActivity ask, int n) {
        // The child at index n of add_lin is question n, because child 0 is not a question.
        return ((ViewGroup) ask.findViewById(R.id.add_lin)).getChildAt(n);
    }

    private static void choose(AskWenJuanActivity ask, int n, int option) {
        // Options sit in order inside xuanxiang_lin; an option carries either xx_lin or duox_lin,
        // and whichever it has is clicked.
        View o = ((ViewGroup) question(ask, n).findViewById(R.id.xuanxiang_lin)).getChildAt(option);
        (o.findViewById(R.id.xx_lin) != null ? o.findViewById(R.id.xx_lin) : o.findViewById(R.id.duox_lin)).performClick();
    }

    /**
     * For a text question, xuanxiang_lin is itself the EditText, so its text is set directly
     * without key events.
     */
    private static void type(AskWenJuanActivity ask, int n, String text) {
        ((EditText) question(ask, n).findViewById(R.id.xuanxiang_lin)).setText(text);
    }
}
