/*
 * Checks that quitting from the Me tab undoes a login. It first sets up a logged-in user with a
 * UGTYPE preference and a JPush alias and tags. It then taps quit and the confirm button in the
 * PopupWindow. Finally it asserts that home finishes, LoginActivity starts, usn is cleared and the
 * alias and tags are gone.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.widget.PopupWindow;

import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LoginActivity;
import com.fenlemex.agenttraining.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me → quit → confirm removes the push alias and tags, clears the saved login and shows LoginActivity. */
public class LogoutTest extends AppTest {

    @Test
    public void confirmLogsOut() {
        loggedIn(NORMAL);
        // commit() writes synchronously, so the value is in place before HomeActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("UGTYPE", 0).edit().putString("UGTYPE", "0").commit();
        JPushInterface.setAlias(RuntimeEnvironment.getApplication(), 2, "u-10001");
        // Two tags are set, so an empty tag set afterwards shows every tag was removed.
        JPushInterface.setTags(RuntimeEnvironment.getApplication(), 1, new HashSet<>(Arrays.asList("DOOSANTBS", "DOOSANCOMP")));
        HomeActivity home = launch(HomeActivity.class, null).get();
        home.findViewById(R.id.radioBtn_home_my).performClick();
        home.findViewById(R.id.quit_system).performClick();
        // The confirm button lives in a PopupWindow, taken as the latest one the application
        // shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.text_second_confirm).performClick();

        assertTrue(home.isFinishing());
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        assertEquals("", SPUtil.getInstance().getString("usn", ""));
        assertNull(JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().isEmpty());
    }
}
