/*
 * Covers the live-class flow: the list opened from home, the two detail screens, the player, the
 * pusher and replays, plus the rules that set the detail button's label and enabled state. The
 * static helpers wrap steps the tests repeat: opening the list as the user would, following the
 * last started Intent to the next activity, tapping a list row by its text, and waiting for the
 * button label. Each test logs in as NORMAL or DCS first, since the labels and which classes show
 * depend on the user. Server-side effects are read back from LiveApi.views, and the player and
 * pusher are checked through their last() instances.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenlemex.agenttraining.course.UtilsR.VideoManage;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LiveDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LivePlayActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LivePlayBackActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LivePlayDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.LivePushActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NewLiveListActivity;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live list, watching a live class, hosting one, watching a replay; and the rules the buttons follow. */
public class LiveTest extends AppTest {

    /** Home's "live" entry, as the user taps it. */
    static NewLiveListActivity openLiveList() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.live_tv).performClick();
        // The list is launched from the Intent home actually built, so any extras home adds reach
        // it.
        return launch(NewLiveListActivity.class, started(home)).get();
    }

    /** The started activity of the given class, set up with the Intent the app built. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = started(from);
        // Fails at once when the last started activity is of another class, instead of launching
        // the wrong screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent).get();
    }

    /** Taps the row of the list that shows the text; false while no such row is shown. */
    static boolean tapRow(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        // Only rows currently attached as children are searched, so a row scrolled off screen is
        // not found; a null list yields false, and inside waitFor false means try again.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText searches the row and its descendants; the first row with a match
            // is clicked and its performClick result returned.
            if (!found.isEmpty()) return row.performClick();
        }
        return false;
    }

    /** The detail screen's button once it reads the given text. */
    static Button buttonReading(Activity a, String text) {
        Button b = a.findViewById(R.id.btn_start_live);
        // Both detail screens use this one button id, and its label carries the state, so waiting
        // for the label waits for the screen's data to arrive.
        waitFor(() -> text.equals(b.getText().toString()));
        return b;
    }

    /** The window system's part: the camera view's surface is created. */
    static void surfaceCreated(Activity a) {
        SurfaceView view = a.findViewById(R.id.mySurfaceMainView);
        SurfaceHolder holder = view.getHolder();
        // The callbacks are copied into a new list before being called, so a callback that adds or
        // removes callbacks during surfaceCreated cannot disturb the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(holder);
        }
    }

    private static boolean viewed(String fid, String usn) {
        // Iteration holds the lock of LiveApi.views, so it cannot interleave with other code that
        // synchronizes on that list; a viewing matches only when both FID and USN are equal.
        synchronized (LiveApi.views) {
            for (Map<String, Object> v : LiveApi.views) {
                if (fid.equals(v.get("FID")) && usn.equals(v.get("USN"))) return true;
            }
        }
        return false;
    }

    @Test
    public void liveListShowsPreviewsLiveClassesAndReplaysOfMyGroup() {
        loggedIn(NORMAL);
        NewLiveListActivity list = openLiveList();
        // Waits for one title from each list, the live list and the preview list, so both have
        // loaded.
        waitFor(() -> shownText(list).contains("液压系统故障排查") && shownText(list).contains("新机型操作培训"));
        String shown = shownText(list);
        assertTrue(shown.contains("季度安全培训") && shown.contains("发动机保养要点"));
        assertFalse(shown.contains("华北区技术交流")); // group 202 only
        list.findViewById(R.id.text_lately_live).performClick();
        waitFor(() -> shownText(list).contains("电气故障诊断"));
        // The latest tab swaps the live list's content: a replay title appears and the live class
        // disappears.
        assertFalse(shownText(list).contains("液压系统故障排查"));

        // tapRow is called once, without waiting, because the wait above already loaded the
        // preview list.
        assertTrue(tapRow(list, R.id.recycler_live_preview, "新机型操作培训"));
        Intent detail = started(list);
        assertEquals(LiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("L003", detail.getStringExtra("liveID"));
        // The class id travels as a String and the anchor's user number as an int; getIntExtra
        // would return its default 0 if the number were put as a String.
        assertEquals(10001, detail.getIntExtra("FAnchorUsn", 0));
    }

    @Test
    public void watchingALiveClassPlaysTheStreamAndTheServerRecordsTheViewing() {
        loggedIn(NORMAL);
        NewLiveListActivity list = openLiveList();
        // tapRow returns false until the row is shown, so this waitFor doubles as the wait for the
        // list to load.
        waitFor(() -> tapRow(list, R.id.recycler_live, "液压系统故障排查"));
        LivePlayDetailActivity detail = next(list, LivePlayDetailActivity.class);
        buttonReading(detail, "观看直播").performClick();
        // The play screen starts only after the button's request answers, so the test waits for a
        // started activity before taking it.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent play = started(detail);
        assertEquals("rtmp://live.example/live/stream_L001", play.getStringExtra("playUrl"));

        // launch returns the controller rather than the activity, so the test can drive pause,
        // stop and destroy itself.
        ActivityController<LivePlayActivity> player = launch(LivePlayActivity.class, play);
        // The toast is the player's sign that playback began; only then is TXLivePlayer.last()
        // checked.
        waitFor(() -> "直播已开始".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TXLivePlayer.last().isPlaying());
        assertEquals("rtmp://live.example/live/stream_L001", TXLivePlayer.last().getPlayUrl());
        player.get().findViewById(R.id.close_rec).performClick();
        assertTrue(player.get().isFinishing());
        // Robolectric does not advance the lifecycle after finish(), so it is run by hand;
        // playback must have stopped once destroy has run.
        player.pause().stop().destroy();
        assertFalse(TXLivePlayer.last().isPlaying());
        // The viewing record may arrive later, so it is polled for rather than asserted at once.
        waitFor(() -> viewed("L001", "10001"));
    }

    @Test
    public void anchorStartsHisClassAndPushesItsSlidesWithTheCamera() {
        loggedIn(NORMAL);
        // Camera and microphone are granted up front so the push screen can open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NewLiveListActivity list = openLiveList();
        waitFor(() -> tapRow(list, R.id.recycler_live_preview, "新机型操作培训"));
        LiveDetailActivity detail = next(list, LiveDetailActivity.class);
        Button start = buttonReading(detail, "请您开启直播");
        assertTrue(start.isEnabled());
        // Starting asks for confirmation in an AlertDialog; its positive button is what goes on to
        // the push screen.
        start.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = started(detail);
        assertEquals("rtmp://push.example/live/stream_L003", intent.getStringExtra("pushUrl"));
        // "materialdata" is a serialized list of the class's materials; three are expected.
        assertEquals(3, ((ArrayList<?>) intent.getSerializableExtra("materialdata")).size());
        LivePushActivity push = launch(LivePushActivity.class, intent).get();
        // Robolectric never creates the surface by itself, so the test fires the callbacks to
        // reach the camera preview.
        surfaceCreated(push);
        assertTrue(shadowOf(VideoManage.getInstance().getCamera()).isPreviewing());
        push.findViewById(R.id.start_rec).performClick();
        TXLivePusher pusher = TXLivePusher.last();
        // Pushing and screen capture must both be on after start, and both off after close.
        assertTrue(pusher.isPushing() && pusher.isScreenCapture());
        assertEquals("rtmp://push.example/live/stream_L003", pusher.getPushUrl());
        push.findViewById(R.id.next_rec).performClick();
        // The next button moves to the second material, shown as the text "2".
        assertEquals("2", ((TextView) push.findViewById(R.id.index_rectv)).getText().toString());
        push.findViewById(R.id.close_rec).performClick();
        assertFalse(pusher.isPushing() || pusher.isScreenCapture());
    }

    @Test
    public void replayPlaysEachRecordedPartInTheVideoPlayer() {
        loggedIn(NORMAL);
        NewLiveListActivity list = openLiveList();
        // Replays are listed under the latest tab, so the tab is switched before tapping.
        list.findViewById(R.id.text_lately_live).performClick();
        waitFor(() -> tapRow(list, R.id.recycler_live, "电气故障诊断"));
        LivePlayDetailActivity detail = next(list, LivePlayDetailActivity.class);
        buttonReading(detail, "观看回放").performClick();
        LivePlayBackActivity back = next(detail, LivePlayBackActivity.class);
        JZVideoPlayerStandard player = back.findViewById(R.id.video_activty);
        // The player already holds the first part's URL before the parts list has loaded.
        assertEquals("http://api.example:8077/files/fault_demo.mp4", player.getCurrentUrl());
        waitFor(() -> shownText(back).contains("直播回放 02"));
        RecyclerView parts = back.findViewById(R.id.recycler_all_coure);
        // Child index 1 is the second attached row, the second recorded part.
        parts.getChildAt(1).performClick();
        assertEquals("直播回放视频02", player.titleTextView.getText().toString()); // both parts are the placeholder video
        assertEquals("http://api.example:8077/files/fault_demo.mp4", player.getCurrentUrl());
    }

    // ---- the rules live classes rest on ----

    /** The harmless mistake the code checks for: a viewer opens a class that has not started. */
    @Test
    public void aClassNotStartedKeepsTheWatchButtonDisabled() {
        loggedIn(DCS);
        NewLiveListActivity list = openLiveList();
        waitFor(() -> tapRow(list, R.id.recycler_live_preview, "新机型操作培训"));
        LiveDetailActivity detail = next(list, LiveDetailActivity.class);
        // For DCS the class has not started, so the button shows the not-started label and stays
        // disabled.
        assertFalse(buttonReading(detail, "直播尚未开启").isEnabled());
    }

    @Test
    public void aStreamNotBroadcastingOpensNoPlayer() {
        loggedIn(NORMAL);
        NewLiveListActivity list = openLiveList();
        waitFor(() -> tapRow(list, R.id.recycler_live, "发动机保养要点"));
        LivePlayDetailActivity detail = next(list, LivePlayDetailActivity.class);
        buttonReading(detail, "观看直播").performClick();
        // A stream that is not broadcasting gets a toast, and no activity is started.
        waitFor(() -> "直播尚未开始".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(started(detail));
    }

    @Test
    public void anAnchorBeforeTheStartTimeCannotStartYet() {
        loggedIn(DCS);
        NewLiveListActivity list = openLiveList();
        waitFor(() -> tapRow(list, R.id.recycler_live_preview, "季度安全培训"));
        LiveDetailActivity detail = next(list, LiveDetailActivity.class);
        // Before the start time the anchor's button shows the get-ready label and is disabled.
        assertFalse(buttonReading(detail, "请您做好直播准备").isEnabled());
    }

    @Test
    public void aReplayWithoutRecordedPartsCannotBeWatched() {
        loggedIn(NORMAL);
        NewLiveListActivity list = openLiveList();
        list.findViewById(R.id.text_lately_live).performClick();
        waitFor(() -> tapRow(list, R.id.recycler_live, "配件识别入门"));
        LivePlayDetailActivity detail = next(list, LivePlayDetailActivity.class);
        // With no recorded parts the button shows the no-replay label and is disabled.
        assertFalse(buttonReading(detail, "直播无回放视频").isEnabled());
    }

    @Test
    public void theStreamEndingClosesThePlayerAndStillRecordsTheViewing() {
        loggedIn(DCS);
        // The player is started directly with the extras the detail screen passes, skipping the
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class)
                .putExtra("playUrl", "rtmp://live.example/live/stream_L001").putExtra("liveID", "L001");
        ActivityController<LivePlayActivity> player = launch(LivePlayActivity.class, intent);
        // PLAY_EVT_PLAY_END is fed to the player's listener by hand, standing for the stream
        // ending on the server side.
        TXLivePlayer.last().getPlayListener().onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_END, null);
        assertEquals("直播已经结束", ShadowToast.getTextOfLatestToast());
        assertTrue(player.get().isFinishing());
        player.pause().stop().destroy();
        // The viewing is recorded for user 10002, the DCS user, even though the stream ended the
        // playback.
        waitFor(() -> viewed("L001", "10002"));
    }
}
