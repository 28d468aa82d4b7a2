/*
 * Covers the edge paths of notices, messages and pushes. It checks how NoticeDetailActivity
 * handles a zip and an audio attachment, and how MessageActivity shows a server refusal. It checks
 * that MyReceiver's non-tap broadcasts start only the push service, and that MessageActivity
 * reloads on a new intent. Each screen is launched with Robolectric and checked through toasts,
 * started intents and shown text.
 */
package com.fenlemex.agenttraining;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.fenlemex.agenttraining.mvp.view.activity.EnclosureVideoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MessageActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NoticeDetailActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.SystemFragment;
import com.fenlemex.agenttraining.push.MyReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths that notices, messages and push notifications rest on. */
public class NoticeRulesTest extends NoticeScreens {

    /**
     * Opens the notice with this id as the DCS user and waits until its title shows, so the
     * attachment links are filled before a test taps them.
     */
    private NoticeDetailActivity notice(String id, String title) {
        loggedIn(DCS);
        NoticeDetailActivity notice = launch(NoticeDetailActivity.class, new Intent().putExtra("id", id)).get();
        waitFor(() -> shownText(notice).contains(title));
        return notice;
    }

    @Test
    public void attachmentInAFormatTheAppCannotOpenIsRefusedWithAToast() {
        // Notice 5 has a zip attachment: the toast must name the format, and no activity is
        // started.
        NoticeDetailActivity notice = notice("5", "配件清单更新");
        notice.findViewById(R.id.text_notice_detail_enclosure_one).performClick();
        assertEquals("暂不支持打开zip格式附件, 请在PC端查看", ShadowToast.getTextOfLatestToast());
        assertNull(started(notice));
    }

    @Test
    public void singleAudioAttachmentHidesTheSecondLinkAndOpensInThePlayer() {
        // Notice 3 has one audio attachment, so the second link is hidden and the first starts
        // EnclosureVideoActivity with the file URL and a type text.
        NoticeDetailActivity notice = notice("3", "安全讲解录音");
        assertEquals(View.GONE, notice.findViewById(R.id.text_notice_detail_enclosure_two).getVisibility());
        notice.findViewById(R.id.text_notice_detail_enclosure_one).performClick();
        Intent next = started(notice);
        assertEquals(EnclosureVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example:8077/files/safety-briefing.mp3", next.getStringExtra("content_url"));
        assertEquals("公告附件-音频", next.getStringExtra("type"));
        // The player launched from that intent must show the type text.
        assertTrue(shownText(launch(EnclosureVideoActivity.class, next).get()).contains("公告附件-音频"));
    }

    @Test
    public void messageListTheServerRefusesShowsItsReason() {
        // User 19999 is unknown to the stub server, and the server's reason must appear as a
        // toast.
        loggedIn(new String[]{"19999", "u-19999", "201", "无此人", "HD01", "EX01"});
        launch(MessageActivity.class, new Intent());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pushBroadcastsOtherThanATapOnlyStartThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        // A received message and a registration id are broadcasts other than a notification tap.
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hello"));
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "r1"));
        // Each of the two broadcasts must start PushService once, and neither may start an
        // activity.
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushWhileMessagesAreOnTopReloadsThem() {
        loggedIn(NORMAL);
        ActivityController<MessageActivity> controller = launch(MessageActivity.class, new Intent());
        waitFor(() -> shownText(controller.get()).contains("配件清单更新"));
        // The fragment is kept to be compared by reference after the new intent.
        Object before = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_message);
        // A push of type 1 arriving while this screen is on top comes as a new intent.
        controller.newIntent(new Intent().putExtra("type", "1"));
        // Waits for a different fragment instance and for the list to show again.
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_message) != before
                && shownText(controller.get()).contains("配件清单更新"));
        Object after = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_message);
        assertEquals(SystemFragment.class, after.getClass());
        // The new intent must replace the one the activity was started with.
        assertEquals("1", controller.get().getIntent().getStringExtra("type"));
    }
}
