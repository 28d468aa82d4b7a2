/*
 * Drives the home dashboard and the notice detail screens under Robolectric, checking what they
 * show against the records the server returns and the Intents they build. Each test logs a user in
 * and launches an activity. It then blocks on waitFor until server text appears, because the
 * screens fill in after their requests answer. The dashboard test changes server state with a
 * direct OkHttp call and then pulls to refresh, so it relies on the home screen reloading read
 * status from the server. The notice test chains screens, launching each next activity from the
 * Intent the previous one started.
 */
package com.fenlemex.agenttraining;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.fenlemex.agenttraining.mvp.view.activity.DeskH5Activity;
import com.fenlemex.agenttraining.mvp.view.activity.FileSeeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ImageBrowseActivity;
import com.fenlemex.agenttraining.mvp.view.activity.NoticeDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.NoticeApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard, a banner link and a notice with its attachments. A tall screen shows the whole home page. */
@Config(qualifiers = "h2000dp")
public class HomeNoticeTest extends NoticeScreens {

    /**
     * Logs the given user in, launches HomeActivity with an empty Intent and blocks until the
     * shown text contains waitForText, so callers assert only after that server data has reached
     * the screen.
     */
    private HomeActivity home(String[] user, String waitForText) {
        loggedIn(user);
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        waitFor(() -> shownText(home).contains(waitForText));
        return home;
    }

    @Test
    public void dashboardShowsTheServersRecordsAndReloadsOnPull() throws Exception {
        HomeActivity home = home(NORMAL, "发动机日常保养");
        // The shown text is captured once after the wait, so the checks below all read one
        // snapshot of the screen.
        String shown = shownText(home);
        // the newest 3 notices of unit HD01 and the newest courses of product EX01
        assertTrue(shown.contains("配件清单更新") && shown.contains("安全讲解录音") && shown.contains("华东区安全培训"));
        // These titles must be absent altogether, not merely placed further down, since contains()
        // looks through the whole shown text.
        assertFalse(shown.contains("系统上线通知") || shown.contains("华北区考试安排") || shown.contains("驾驶室电气检修"));
        assertTrue(shown.contains("液压泵拆装"));
        Banner banner = home.findViewById(R.id.banner);
        // The banner's first child is cast to its ViewPager; its adapter must hold exactly two
        // pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        RecyclerView list = home.findViewById(R.id.listView_sy_fragment);
        // the header (banner, shortcuts, notices) spans the list; the search box is for the course and exam tabs
        assertEquals(list.getWidth(), list.getLayoutManager().findViewByPosition(0).getWidth());
        assertFalse(home.findViewById(R.id.edit_search_home).isShown());
        // row() picks the list row showing this title; its unread marker starts VISIBLE because
        // user 10001 has not yet read notice 3, the notice the request below marks.
        View unreadMark = row(list, "安全讲解录音").findViewById(R.id.image_new_message_notice);
        assertEquals(View.VISIBLE, unreadMark.getVisibility());
        // The unread badge fills in on its own, so the test waits for a positive count before
        // taking it as the baseline.
        waitFor(() -> badge(home.findViewById(R.id.text_message_num)) > 0);
        int unread = badge(home.findViewById(R.id.text_message_num));
        // the notice is read elsewhere; a pull to refresh shows it read and one fewer unread
        new OkHttpClient().newCall(new Request.Builder().url("http://api.example:8077/api/Notice/CheckIsBrowse")
                .post(new FormBody.Builder().add("usn", "10001").add("noticeId", "3").build()).build()).execute().close();
        ((SmartRefreshLayout) home.findViewById(R.id.smart_sy)).autoRefresh();
        // Both must hold at once: the badge drops by exactly one (for example 5 to 4), and the
        // row's marker goes to GONE, not merely INVISIBLE.
        waitFor(() -> badge(home.findViewById(R.id.text_message_num)) == unread - 1
                && row(list, "安全讲解录音").findViewById(R.id.image_new_message_notice).getVisibility() == View.GONE);
    }

    @Test
    public void bannerWithALinkOpensItInDeskH5() {
        HomeActivity home = home(NORMAL, "配件清单更新");
        // The test waits for both page views to be attached before clicking them by child index.
        ViewPager pager = (ViewPager) ((Banner) home.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick(); // first banner: no link
        // A banner without a link starts nothing.
        assertNull(started(home));
        pager.getChildAt(1).performClick();
        Intent next = started(home);
        // The linked banner opens DeskH5Activity and passes the link as the "url" extra.
        assertEquals(DeskH5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://api.example:8077/files/training-week.html", next.getStringExtra("url"));
        // Launching DeskH5Activity with that same Intent checks that the WebView really loads the
        // extra's URL, closing the path from banner record to page load.
        DeskH5Activity h5 = launch(DeskH5Activity.class, next).get();
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) h5.findViewById(R.id.mWeb)).getLastLoadedUrl());
    }

    @Test
    public void noticeWithoutAttachmentsShowsNoLinks() {
        loggedIn(NORMAL);
        // Notice 1 is opened directly by its "id" extra, skipping the home list; the publisher
        // line marks the detail as loaded.
        NoticeDetailActivity notice = launch(NoticeDetailActivity.class, new Intent().putExtra("id", "1")).get();
        waitFor(() -> shownText(notice).contains("发布人:管理员"));
        // isShown() is false when the view or any ancestor is not visible, so both attachment
        // links must be hidden for a notice that has no attachments.
        assertFalse(notice.findViewById(R.id.text_notice_detail_enclosure_one).isShown());
        assertFalse(notice.findViewById(R.id.text_notice_detail_enclosure_two).isShown());
    }

    @Test
    public void noticeOpensWithItsImageAndDocument() throws Exception {
        HomeActivity home = home(NORMAL, "华东区安全培训");
        row((RecyclerView) home.findViewById(R.id.listView_sy_fragment), "华东区安全培训").performClick();
        Intent next = started(home);
        // Tapping the row passes the notice id as the String extra "id", here "2".
        assertEquals("2", next.getStringExtra("id"));
        NoticeDetailActivity notice = launch(NoticeDetailActivity.class, next).get();
        waitFor(() -> shownText(notice).contains("发布人:华东区"));
        // Title, publisher and date must appear on consecutive lines in that order.
        assertTrue(shownText(notice).contains("华东区安全培训\n发布人:华东区\n日期:2018-02-12"));
        WebView web = notice.findViewById(R.id.webView_notice_detail);
        // The body goes into the WebView through loadDataWithBaseURL, so the shadow's last loaded
        // data is searched for the body text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本月安全培训"));
        // Opening the detail must also mark notice 2 as read for user 10001, read back through
        // NoticeApi.
        assertTrue(NoticeApi.isRead("10001", 2));

        // The first attachment is an image and opens ImageBrowseActivity with a one-element
        // "imageList".
        notice.findViewById(R.id.text_notice_detail_enclosure_one).performClick();
        Intent image = started(notice);
        assertEquals(ImageBrowseActivity.class.getName(), image.getComponent().getClassName());
        assertEquals(Arrays.asList("http://api.example:8077/files/notice-photo.png"), image.getStringArrayListExtra("imageList"));
        assertTrue(shownText(launch(ImageBrowseActivity.class, image).get()).contains("公告附件-图片"));

        notice.findViewById(R.id.text_notice_detail_enclosure_two).performClick();
        // The document's activity may start only after a delay, so the started Intent is captured
        // inside the waitFor lambda; the one-element array lets the lambda assign it.
        Intent[] doc = new Intent[1];
        waitFor(() -> (doc[0] = started(notice)) != null);
        assertEquals(FileSeeActivity.class.getName(), doc[0].getComponent().getClassName());
        File file = new File(doc[0].getStringExtra("FilePath"));
        // The file at "FilePath" must match the server's source file byte for byte; that source is
        // read by a path relative to the working directory.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/safety-manual.pdf").toPath()),
                Files.readAllBytes(file.toPath()));
        FileSeeActivity reader = launch(FileSeeActivity.class, doc[0]).get();
        // The reader must show the received file's name.
        assertTrue(shownText(reader).contains(file.getName()));
    }
}
