package com.fenlemex.agenttraining;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayerManager;

import com.fenlemex.agenttraining.utils.SPUtil;
import com.fenlemex.agenttraining.utils.net.NetRequest;
import com.fenlemex.agenttraining.utils.okhttp.OkHttpUtils;
import com.loopj.android.http.AsyncHttpClient;

import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.Api;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test helpers: the stand-in server started once per JVM, a saved login as LoginActivity leaves it, and a
 * bounded wait that runs the main looper while network replies arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The made-up users of stubs/server/data/users.json. */
    public static final String[] NORMAL = {"10001", "u-10001", "201", "张伟", "HD01", "EX01"};
    public static final String[] DCS = {"10002", "u-10002", "202", "李娜", "HB02", "EX01"};

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** FileProvider keeps each authority's roots in a static cache; each test has its own files folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The video player keeps its media thread and its current player in statics, and Robolectric quits a test's
     * threads when the test ends; each test starts the player afresh.
     */
    @Before
    public void forgetVideoPlayers() {
        JZMediaManager.jzMediaManager = null;
        JZVideoPlayerManager.setFirstFloor(null);
        JZVideoPlayerManager.setSecondFloor(null);
    }

    /** Saves the prefs that a login saves (usn, uid, user_gid, name, uniid, EX). */
    protected static void loggedIn(String[] user) {
        SPUtil sp = SPUtil.getInstance();
        sp.putString("usn", user[0]);
        sp.putString("uid", user[1]);
        sp.putString("user_gid", user[2]);
        sp.putString("name", user[3]);
        sp.putString("uniid", user[4]);
        sp.putString("EX", user[5]);
    }

    /** Runs the main looper, its clock moving on 50 ms a step, until the condition holds (at most 15 s), then settles. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    settle();
                    return;
                }
            } catch (Exception ignored) {
            }
            if (System.currentTimeMillis() > end) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue("condition not met in time", false);
    }

    /** Taps submit while the server answers path with an error, and waits for the app's network-error toast. */
    protected static void submitWhileTheServerFails(String path, View submit) {
        Api route = StubServer.start().on(path, req -> {
            throw new IllegalStateException("the server is down");
        });
        try {
            submit.performClick();
            waitFor(() -> "网络出错,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.start().on(path, route);
        }
    }

    /**
     * Lets the replies still on their way arrive: runs the main looper, its clock standing, until the app's clients
     * have no call running, the stand-in server has served nothing for 150 ms and the looper is idle (at most 5 s).
     */
    protected static void settle() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (clientsIdle() && StubServer.quietFor(150) && shadowOf(Looper.getMainLooper()).isIdle()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether the app's two HTTP clients (NetRequest's loopj pool, OkHttpUtils' dispatcher) have no call running. */
    private static boolean clientsIdle() {
        try {
            Field client = NetRequest.class.getDeclaredField("httpClient");
            client.setAccessible(true);
            ExecutorService pool = ((AsyncHttpClient) client.get(NetRequest.getInstance())).getThreadPool();
            if (pool instanceof ThreadPoolExecutor && ((ThreadPoolExecutor) pool).getActiveCount() > 0) return false;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** The activity's text shown anywhere on screen, joined, to check what a screen shows. */
    protected static String shownText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The next activity that the given one started, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Builds and sets up the activity, then lets the replies to what it asked for at its start arrive. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller;
    }
}
