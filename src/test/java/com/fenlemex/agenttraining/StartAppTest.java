/*
 * Checks where the launch screen sends the user: each test fully sets up LaunchActivity, waits for
 * the Intent it starts, and compares that Intent's target class with LoginActivity or
 * HomeActivity, depending on the saved login set up beforehand.
 */
package com.fenlemex.agenttraining;

import android.content.Intent;

import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LaunchActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/** The app's start, LaunchActivity, resuming a saved login or not. Also the README's start command. */
public class StartAppTest extends AppTest {

    private Intent startAndWait() {
        final LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        final Intent[] next = new Intent[1];
        // The condition holds once LaunchActivity has started a screen, so a delay before it moves
        // on doesn't matter.
        waitFor(() -> (next[0] = started(launch)) != null);
        return next[0];
    }

    @Test
    public void noSavedLoginGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), startAndWait().getComponent().getClassName());
    }

    @Test
    public void activeSavedLoginReachesHomeWithItsTabs() {
        loggedIn(NORMAL);
        Intent next = startAndWait();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        String shown = shownText(home.get());
        // Prints Home's text, so a run of the start command shows what appeared.
        System.out.println("The app started and shows HomeActivity:\n" + shown);
        assertEquals(true, shown.contains("首页") && shown.contains("考试") && shown.contains("我的"));
    }

    @Test
    public void disabledSavedLoginGoesToLogin() {
        // A saved login for user 10003, which the app must refuse, so the start still leads to
        // Login.
        loggedIn(new String[]{"10003", "u-10003", "201", "王强", "HD01", "EX01"});
        assertEquals(LoginActivity.class.getName(), startAndWait().getComponent().getClassName());
    }
}
