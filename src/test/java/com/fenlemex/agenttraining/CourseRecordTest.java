/*
 * Robolectric tests of course recording. A lecturer opens a recording from the home screen and
 * records over an empty slide list while the camera shadow delivers frames; the test then checks
 * that the server holds exactly the local file and that playback opens that file. device() runs
 * before each test, granting camera and microphone access and installing a pass-through H.264
 * encoder and a timed audio source. Further tests check the detail button text for recordings
 * whose time lies ahead or has passed, that stopping before any frame uploads nothing, and that
 * VideoViewActivity plays a local file in landscape.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaFormat;
import android.widget.Button;

import com.fenlemex.agenttraining.course.UtilsR.VideoManage;
import com.fenlemex.agenttraining.course.VideoRecordActivity;
import com.fenlemex.agenttraining.mvp.view.activity.CourseRecordActivity;
import com.fenlemex.agenttraining.mvp.view.activity.CouseRecordDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.RecVideoViewActivity;
import com.fenlemex.agenttraining.mvp.view.activity.VideoViewActivity;
import com.fenlemex.agenttraining.utils.JZVideoPlayerStandardCompletion;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import cn.jzvd.JZVideoPlayerStandard;
import stubserver.Data;
import stubserver.LiveApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recording a course over its slides with the camera and microphone, uploaded and played back; and its rules. */
public class CourseRecordTest extends AppTest {

    /**
     * 640 × 480 × 3 / 2 = 460800 bytes, one preview frame at 1.5 bytes per pixel; it sizes the
     * codec's buffers and every preview frame the tests send.
     */
    private static final int FRAME = 640 * 480 * 3 / 2;

    /**
     * The device's part, through Robolectric's stand-ins: an H.264 codec whose buffers hold a camera frame, and a
     * microphone that gives a tone at about the pace a real one does.
     */
    @Before
    public void device() {
        // Granted before any screen opens, so the recording screens have camera and microphone
        // access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Input and output buffers each hold one frame, and the codec copies input straight to
        // output, so the encoded stream grows by a full frame for each frame sent.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(FRAME, FRAME, (in, out) -> out.put(in)));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Restoring the interrupt flag lets the recorder's thread see the interrupt
                    // when recording stops.
                    Thread.currentThread().interrupt();
                }
                // Fills as much as was asked and fits, returning that count, so every read
                // succeeds in full.
                int n = Math.min(size, buffer.remaining());
                // A repeating ramp 0, 8, …, 120 every 16 bytes, so the recorded audio is never all
                // zeros.
                for (int i = 0; i < n; i++) buffer.put((byte) (i % 16 * 8));
                return n;
            }
        });
    }

    /**
     * The recording as the server keeps it, looked up by FID, so assertions see its state after
     * upload.
     */
    private static JsonObject recording(String fid) {
        return Data.find(LiveApi.recordings, "FID", fid);
    }

    /**
     * Opens the recorder directly with no slides for the given recording and creates its preview
     * surface, as the full flow does before recording.
     */
    private static VideoRecordActivity recorder(String recid) {
        ArrayList<Object> slides = new ArrayList<>();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordActivity.class)
                .putExtra("materialdata", slides).putExtra("recid", recid);
        VideoRecordActivity rec = launch(VideoRecordActivity.class, intent).get();
        LiveTest.surfaceCreated(rec);
        return rec;
    }

    @Test
    public void aRecordedCourseIsUploadedToItsRecordingAndPlayedBack() throws Exception {
        // The NORMAL user's recordings are listed; the third title belongs to a different lecturer
        // and must stay hidden.
        loggedIn(NORMAL);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.slcourse_tv).performClick();
        CourseRecordActivity list = LiveTest.next(home, CourseRecordActivity.class);
        waitFor(() -> shownText(list).contains("液压原理基础") && shownText(list).contains("挖掘机日常点检"));
        assertFalse(shownText(list).contains("故障案例分析")); // another lecturer's
        waitFor(() -> LiveTest.tapRow(list, R.id.recycler_course_record, "挖掘机日常点检"));
        CouseRecordDetailActivity detail = LiveTest.next(list, CouseRecordDetailActivity.class);
        Button start = detail.findViewById(R.id.btn_start_rec);
        // This text shows that the recording time is open now; only then does tapping the button
        // ask to start.
        waitFor(() -> "请您开启录制".equals(start.getText().toString()));
        start.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        VideoRecordActivity rec = LiveTest.next(detail, VideoRecordActivity.class);
        LiveTest.surfaceCreated(rec);

        // The same button starts recording on the first tap and stops it on the second.
        rec.findViewById(R.id.start_rec).performClick();
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        Camera camera = VideoManage.getInstance().getCamera();
        // Three frames 100 ms apart give the recording some length and more than two frames of
        // data, which the size check below relies on.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(camera).invokePreviewCallback(new byte[FRAME]);
        }
        rec.findViewById(R.id.start_rec).performClick();
        // After the second tap the recorder uploads, finishes and starts playback, all awaited
        // here.
        waitFor(() -> shadowOf(rec).peekNextStartedActivity() != null);
        assertTrue(rec.isFinishing());
        Intent play = started(rec);
        assertEquals(RecVideoViewActivity.class.getName(), play.getComponent().getClassName());
        File video = new File(play.getStringExtra("FilePath"));
        JsonObject r001 = recording("R001");
        // Status 1 and a set FURL show that the server stored the upload for R001.
        assertEquals("1", Data.str(r001, "FStatus"));
        try (InputStream in = new URL(Data.str(r001, "FURL")).openStream()) {
            // One byte of spare room lets the read show a server file longer than the local one,
            // because n would then exceed video.length().
            byte[] uploaded = new byte[(int) video.length() + 1];
            int n = 0;
            // Reads until end of stream or a full buffer, since a single read may return fewer
            // bytes.
            for (int k; (k = in.read(uploaded, n, uploaded.length - n)) > 0; ) n += k;
            assertEquals(video.length(), n);
            assertArrayEquals(Files.readAllBytes(video.toPath()), Arrays.copyOf(uploaded, n));
        }
        // Frames pass unchanged through the copying encoder, so three frames sent must yield more
        // than two frames' worth of bytes.
        assertTrue(video.length() > 2 * FRAME);

        RecVideoViewActivity view = launch(RecVideoViewActivity.class, play).get();
        JZVideoPlayerStandardCompletion player = view.findViewById(R.id.video_activty);
        // The player must open the local file, not the uploaded URL.
        assertEquals(video.getPath(), player.getCurrentUrl());
    }

    /** VideoViewActivity, which no screen starts, plays a local file full screen with type "2000". */
    @Test
    public void videoViewPlaysALocalFileFullScreen() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "lesson.mp4");
        // Four bytes are enough: only the URL handed to the player and the requested orientation
        // are checked, not playback.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 8});
        VideoViewActivity view = launch(VideoViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                VideoViewActivity.class).putExtra("type", "2000").putExtra("FilePath", video.getPath())).get();
        assertEquals(video.getPath(), ((JZVideoPlayerStandard) view.findViewById(R.id.video_activty)).getCurrentUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, view.getRequestedOrientation());
    }

    // ---- the rules recording rests on ----

    @Test
    public void theRecordButtonFollowsTheRecordingTimes() {
        loggedIn(NORMAL);
        Intent future = new Intent(RuntimeEnvironment.getApplication(), CouseRecordDetailActivity.class).putExtra("recid", "R002");
        // R002 lies ahead for the NORMAL user, so the detail button asks to get ready.
        CouseRecordDetailActivity later = launch(CouseRecordDetailActivity.class, future).get();
        waitFor(() -> "请您准备开启录制".equals(((Button) later.findViewById(R.id.btn_start_rec)).getText().toString()));
        loggedIn(DCS);
        Intent past = new Intent(RuntimeEnvironment.getApplication(), CouseRecordDetailActivity.class).putExtra("recid", "R003");
        // R003, opened as DCS, is past its recording time, so the button reports that recording
        // has ended.
        CouseRecordDetailActivity ended = launch(CouseRecordDetailActivity.class, past).get();
        waitFor(() -> "录制已结束".equals(((Button) ended.findViewById(R.id.btn_start_rec)).getText().toString()));
    }

    @Test
    public void stoppingBeforeTheCameraGaveAFrameUploadsNothing() {
        loggedIn(NORMAL);
        VideoRecordActivity rec = recorder("R002");
        rec.findViewById(R.id.start_rec).performClick();
        // The second tap comes before any preview frame, so the recorder refuses: it shows the
        // too-short toast, stays open, starts nothing, and R002's FURL stays empty.
        rec.findViewById(R.id.start_rec).performClick();
        assertEquals("录制时间过短", ShadowToast.getTextOfLatestToast());
        assertFalse(rec.isFinishing());
        assertNull(started(rec));
        assertEquals("", Data.str(recording("R002"), "FURL"));
    }
}
