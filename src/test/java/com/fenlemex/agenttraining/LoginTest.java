/*
 * Tests the login screen, the password toggle and how the splash screen handles opened links.
 * Before each test the phone-state permission is granted and a fresh LoginActivity is launched. A
 * successful login is judged by what it leaves behind: the started HomeActivity, the saved SPUtil
 * values, a separate preference file, and the JPush alias and tags. Failed logins must start
 * nothing and save nothing.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LoginActivity;
import com.fenlemex.agenttraining.mvp.view.activity.SplashActivity;
import com.fenlemex.agenttraining.utils.SPUtil;

import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging in, and opening the app from a link. */
public class LoginTest extends AppTest {

    /**
     * Recreated in grant() before every test, so no screen state carries over between tests.
     */
    private LoginActivity login;

    @Before
    public void grant() {
        // Granted before the launch, so it is already in place when LoginActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        login = launch(LoginActivity.class, null).get();
    }

    /**
     * Fills both fields and presses login; empty strings reach the screen exactly as typed.
     */
    private void logIn(String name, String password) {
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.password_tv)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPasswordOpensHomeAndSavesTheUser() {
        logIn("zhangwei", "123456");
        // Finishing marks the end of the login round trip; only then is the started Intent read.
        waitFor(() -> login.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(login).getComponent().getClassName());
        SPUtil sp = SPUtil.getInstance();
        // Each value comes from the server's record for this user; the category is kept in its own
        // preference file, "UserDcsCategory", not in SPUtil.
        assertEquals("10001", sp.getString("usn", ""));
        assertEquals("u-10001", sp.getString("uid", ""));
        assertEquals("201", sp.getString("user_gid", ""));
        assertEquals("HD01", sp.getString("uniid", ""));
        assertEquals("EX01", sp.getString("EX", ""));
        assertEquals("0", login.getSharedPreferences("UserDcsCategory", Context.MODE_PRIVATE).getString("UserDcsCategory", ""));
        // The push alias is the user's uid, and the tag set must contain the expected tag.
        assertEquals("u-10001", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("DOOSANCOMP"));
    }

    @Test
    public void passwordStartsHiddenAndTheEyeShowsIt() {
        EditText password = login.findViewById(R.id.password_tv);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.textPsword).performClick();
        // The eye switches the field from password masking to plain text.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void wrongPasswordShowsTheServersReason() {
        logIn("zhangwei", "000000");
        // A wrong password shows the server's message as a toast, starts nothing, and leaves usn
        // unset, so it reads back as the "" default.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(login));
        assertEquals("", SPUtil.getInstance().getString("usn", ""));
    }

    @Test
    public void emptyNameIsRefusedWithoutARequest() {
        logIn("", "123456");
        // The toast is checked straight after the click with no wait, showing that the empty name
        // is refused before any request.
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        assertNull(started(login));
    }

    @Test
    public void everyLinkGoesToLogin() {
        // Three link shapes, one with a query, one with none and one with an empty key and value,
        // must all lead the splash screen to start LoginActivity.
        Intent withQuery = new Intent(Intent.ACTION_VIEW, Uri.parse("agenttraining://open?course=12"));
        SplashActivity withParameters = Robolectric.buildActivity(SplashActivity.class, withQuery).setup().get();
        assertEquals(LoginActivity.class.getName(), started(withParameters).getComponent().getClassName());
        SplashActivity moves = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("agenttraining://open"))).setup().get();
        assertEquals(LoginActivity.class.getName(), started(moves).getComponent().getClassName());
        SplashActivity emptyPair = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("agenttraining://open?="))).setup().get();
        assertEquals(LoginActivity.class.getName(), started(emptyPair).getComponent().getClassName());
    }
}
