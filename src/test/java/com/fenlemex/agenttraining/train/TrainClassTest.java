/*
 * Tests the training-class screens and QR sign-in. The class list is reached from Home through
 * Screens, rows are found by their text, and each detail screen is built from the Intent the
 * previous screen started. Sign-in drives QRScanActivity without a camera: scanner fires the
 * surface callbacks so the scanner sets itself up, and frame draws a real QR code into a blank
 * NV21 buffer that is passed to onPreviewFrame. Results are checked on screen, in toasts, and in
 * TrainApi's sign records read through signs.
 */
package com.fenlemex.agenttraining.train;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SearchView;

import com.fenlemex.agenttraining.R;
import com.fenlemex.agenttraining.mvp.view.activity.DeskDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.QRScanActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainActivity;
import com.fenlemex.agenttraining.mvp.view.activity.TrainDetailActivity;
import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Data;
import stubserver.TrainApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My training classes, signing in by QR code, and the rules they rest on. */
public class TrainClassTest extends Screens {

    @Test
    public void myClassesListAndACourseOpensInsideItsWindow() {
        TrainActivity train = launch(TrainActivity.class, fromHome(NORMAL, R.id.train_tv)).get();
        // Keeps the row so it can be clicked after the list checks.
        View row = row(train, R.id.recycler_train, "挖掘机液压系统维修培训班");
        assertTrue(shownText(train).contains("驾驶室电气检修培训班"));
        assertFalse(shownText(train).contains("新员工安全培训班")); // another user's class
        row.performClick();
        TrainDetailActivity detail = launch(TrainDetailActivity.class, started(train)).get();
        row(detail, R.id.recycler_train_detail, "液压泵拆装").performClick();
        assertTrue(shownText(detail).contains("签到 1/3"));
        Intent course = started(detail);
        assertEquals(DeskDetailActivity.class.getName(), course.getComponent().getClassName());
        // The course Intent targets DeskDetailActivity with course id 1; it is only inspected,
        // never launched.
        assertEquals("1", course.getStringExtra("id"));
    }

    @Test
    public void qrSignInIsRecordedAndShownOnTheClass() throws Exception {
        // Granted before the scanner opens, since the scan needs the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<TrainDetailActivity> detail = openClass(DCS, "挖掘机液压系统维修培训班");
        assertTrue(shownText(detail.get()).contains("签到 0/3"));
        View qr = detail.get().findViewById(R.id.image_QR_code);
        assertTrue(qr.isEnabled());
        qr.performClick();
        QRScanActivity scan = scanner(started(detail.get()));
        // The frame goes straight to the preview callback, with null as the camera argument.
        scan.onPreviewFrame(frame("TrainClassID=101"), null);
        waitFor(scan::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Exactly one sign record for the DCS user in class 101.
        assertEquals(1, signs("101", DCS[0]).size());
        detail.pause().resume();
        waitFor(() -> shownText(detail.get()).contains("签到 1/3"));
        // The button found before the resume is checked again and must now be disabled.
        assertFalse(qr.isEnabled());
    }

    @Test
    public void refreshKeepsTheSearchTerm() {
        TrainActivity train = launch(TrainActivity.class, fromHome(NORMAL, R.id.train_tv)).get();
        row(train, R.id.recycler_train, "驾驶室电气检修培训班");
        ((SearchView) train.findViewById(R.id.searchView)).setQuery("液压", true);
        RecyclerView list = train.findViewById(R.id.recycler_train);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        SmartRefreshLayout refresh = train.findViewById(R.id.smart_train);
        // A refresh is triggered; after it ends, the list must still be filtered rather than
        // showing every class.
        refresh.autoRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(shownText(train).contains("挖掘机液压系统维修培训班") && !shownText(train).contains("驾驶室电气检修培训班"));
    }

    // ---- rules ----

    @Test
    public void aCourseOutsideItsWindowDoesNotOpenInAGeneralClass() {
        loggedIn(NORMAL);
        // Class 101 is a general class, opened directly by its id.
        TrainDetailActivity general = launch(TrainDetailActivity.class, new Intent().putExtra("id", "101")).get();
        row(general, R.id.recycler_train_detail, "液压阀故障排查").performClick(); // starts tomorrow
        assertEquals("课程未到学习时间", ShadowToast.getTextOfLatestToast());
        row(general, R.id.recycler_train_detail, "发动机日常保养").performClick(); // ended yesterday
        assertEquals("课程已过学习时间", ShadowToast.getTextOfLatestToast());
        // Neither refused tap started a screen.
        assertNull(started(general));
        // a product class (type 1) checks only the end: a course not yet started opens
        TrainDetailActivity product = launch(TrainDetailActivity.class, new Intent().putExtra("id", "104")).get();
        row(product, R.id.recycler_train_detail, "液压阀故障排查").performClick();
        // The not-yet-started course opens with course id 2.
        assertEquals("2", started(product).getStringExtra("id"));
    }

    @Test
    public void aCodeThatIsNoSignInOrOfAnotherClassSignsNothing() throws Exception {
        loggedIn(NORMAL);
        QRScanActivity scan = scanner(new Intent());
        scan.onPreviewFrame(frame("培训资料下载"), null);
        waitFor(() -> "不是签到二维码".equals(ShadowToast.getTextOfLatestToast()));
        // The scanner stays open after a code that is not a sign-in code, so scanning can go on.
        assertFalse(scan.isFinishing());
        scan.onPreviewFrame(frame("TrainClassID=103"), null); // a class the user is not in
        waitFor(scan::isFinishing);
        assertEquals("您不是该培训班学员", ShadowToast.getTextOfLatestToast());
        // Null means no sign array exists for this user in class 103.
        assertNull(signs("103", NORMAL[0]));
    }

    /** The scanner, its camera opened as when its surface appears. */
    private static QRScanActivity scanner(Intent intent) {
        QRScanActivity scan = launch(QRScanActivity.class, intent).get();
        SurfaceView surface = scan.findViewById(R.id.surface_qr_scan);
        // Loops over a copy of the callback list, so a callback that adds or removes callbacks
        // while it runs doesn't disturb the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(surface.getHolder());
        }
        return scan;
    }

    /** A 640x480 NV21 camera frame showing the QR code of the text. */
    private static byte[] frame(String text) throws Exception {
        // Encodes the text as a 300 by 300 matrix, quiet zone included.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // A 640 by 480 NV21 frame holds 307200 luma bytes plus 153600 interleaved chroma bytes,
        // 460800 in all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // Every byte starts at 0xFF, giving a white picture; only luma bytes are darkened
        // afterwards.
        Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < 300; y++) {
            // The offsets 170 and 90 centre the code, since (640 - 300) / 2 = 170 and (480 - 300)
            // / 2 = 90; the last row written is 389, inside the 480-row luma plane.
            for (int x = 0; x < 300; x++) if (code.get(x, y)) frame[(y + 90) * 640 + x + 170] = 0;
        }
        return frame;
    }

    private static JsonArray signs(String classId, String usn) {
        // Finds the class with this id in TrainApi.classes and returns its sign array for the
        // user, which is null when that user has none.
        return Data.find(TrainApi.classes, "trainClassId", classId).getAsJsonObject("signs").getAsJsonArray(usn);
    }
}
