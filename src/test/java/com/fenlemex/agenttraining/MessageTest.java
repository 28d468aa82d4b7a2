package com.fenlemex.agenttraining;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MessageActivity;
import com.fenlemex.agenttraining.mvp.view.activity.MessageDetail;
import com.fenlemex.agenttraining.push.MyReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.jpush.android.api.JPushInterface;
import stubserver.NoticeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages, the unread badge and a tapped push notification. A tall screen shows whole lists. */
@Config(qualifiers = "h2000dp")
public class MessageTest extends NoticeScreens {

    /** Sets up MessageActivity with the intent and waits for its list to show the title. */
    private MessageActivity messages(Intent intent, String title) {
        MessageActivity messages = launch(MessageActivity.class, intent).get();
        waitFor(() -> row(list(messages), title) != null);
        return messages;
    }

    private static RecyclerView list(MessageActivity messages) {
        return messages.findViewById(R.id.recycler_system_fragment);
    }

    /** Taps the message, opens MessageDetail as the app does and waits for the server to hold it read. */
    private MessageDetail read(MessageActivity messages, String title, String usn, int id) {
        row(list(messages), title).performClick();
        Intent next = started(messages);
        assertEquals(String.valueOf(id), next.getStringExtra("id"));
        MessageDetail detail = launch(MessageDetail.class, next).get();
        waitFor(() -> NoticeApi.isRead(usn, id));
        return detail;
    }

    @Test
    public void moreOpensTheUsersMessagesAndReadingOneMarksItRead() {
        loggedIn(NORMAL);
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.textview_more).performClick();
        MessageActivity messages = messages(started(home), "配件清单更新");
        String shown = shownText(messages);
        assertTrue(shown.contains("系统上线通知") && shown.contains("华东区安全培训"));
        assertFalse(shown.contains("华北区考试安排")); // another unit's
        assertFalse(NoticeApi.isRead("10001", 5));
        MessageDetail detail = read(messages, "配件清单更新", "10001", 5);
        assertTrue(shownText(detail).contains("配件清单更新\n日期:2018-03-06\n新的配件清单见附件压缩包。"));
    }

    @Test
    public void badgeShowsTheServersUnreadCountAndDropsAfterReading() {
        loggedIn(DCS);
        ActivityController<HomeActivity> controller = launch(HomeActivity.class, new Intent());
        HomeActivity home = controller.get();
        View badge = home.findViewById(R.id.text_message_num);
        waitFor(() -> badge(badge) > 0);
        int unread = badge(badge);
        home.findViewById(R.id.relative_message_home).performClick();
        read(messages(started(home), "华北区考试安排"), "华北区考试安排", "10002", 4);
        controller.pause().resume(); // back on home
        waitFor(() -> badge(badge) == unread - 1);
    }

    @Test
    public void tappedPushNotificationOpensMessages() {
        loggedIn(NORMAL);
        Application app = RuntimeEnvironment.getApplication();
        // the manifest's targetSdkVersion (Robolectric reads 24 here), under which the platform refuses to start an
        // activity from a receiver without FLAG_ACTIVITY_NEW_TASK
        app.getApplicationInfo().targetSdkVersion = 28;
        // the push service delivers the tap to the receiver that the manifest declares for it
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "培训通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "有新的系统消息")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"1\"}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("type"));
        messages(next, "配件清单更新");
    }
}
