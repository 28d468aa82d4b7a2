/*
 * Robolectric tests that drive the fault-case screens as a user does: browsing approved and own
 * cases with filters, reading one case, writing a case over four pager steps, and the validation
 * and server-failure paths. Every test starts from the state dcsUser sets up: a logged-in user,
 * saved preferences, granted permissions and mounted external storage. The helpers open each next
 * activity from the intent the previous screen started, answer camera captures by writing bytes to
 * the file the capture intent named, and read lists by binding every adapter row into a fresh
 * holder. Assertions check both the screens and the case records held in FaultApi.cases, so each
 * step's effect is checked where it was stored.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.EnclosureVideoActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ExampleDetailActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.ResourcesActivity;
import com.fenlemex.agenttraining.mvp.view.activity.WriteExampleActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.AnalysisFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.InspectFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.MineExampleFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.NewExampleFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.TermsSetFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.WholeExampleFragment;
import com.fenlemex.agenttraining.utils.SPUtil;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Data;
import stubserver.FaultApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Fault cases, for a user whose saved category is "1" (lina), from the home shortcut on. */
public class FaultCaseTest extends AppTest {

    /**
     * Runs before each test, so every test sees the same login, preferences, permissions and
     * storage state, whatever an earlier test changed.
     */
    @Before
    public void dcsUser() {
        loggedIn(DCS);
        // what LoginActivity saves besides: the product name (under key "") and the category that shows the shortcut
        SPUtil.getInstance().putString("", "挖掘机");
        // commit() rather than apply() writes the category synchronously, so it is in place before
        // any activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserDcsCategory", Context.MODE_PRIVATE).edit()
                .putString("UserDcsCategory", "1").commit();
        // Granted up front so the camera and storage steps in the writing tests go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Mounted storage is what answerCamera writes into; writeCaseInFourStepsThenSeeItInMine
        // switches it to removed later in the same test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void homeShowsTheFaultCaseShortcutAndOneAlbum() {
        // Visibility follows the saved category set in dcsUser: the fault-case shortcut shows and
        // a single album entry is visible instead of the other one.
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.resoures_tv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.text_album_one).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.text_album).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.other_tv).getVisibility());
    }

    @Test
    public void browseAllAndMineByFaultAndDate() {
        ResourcesActivity res = openResources();
        RecyclerView all = list(res, WholeExampleFragment.class), mine = list(res, MineExampleFragment.class);
        // The own-cases list is awaited first; both lists load asynchronously, and the assertions
        // below assume the first page of the whole list has arrived too.
        waitFor(() -> titles(mine).contains("雨刮不工作"));
        // all: approved cases, 10 a page, the pinned one first; mine: the user's own, also the rejected one
        assertEquals(10, titles(all).size());
        assertEquals("动臂提升无力", titles(all).get(0));
        assertFalse(titles(all).contains("雨刮不工作"));
        assertTrue(titles(mine).containsAll(Arrays.asList("冷车启动困难", "行走跑偏")));
        assertFalse(titles(mine).contains("动臂提升无力"));

        // Opening the fault filter shows the popup that pick() reads; the choice narrows both the
        // whole list and the own list.
        res.findViewById(R.id.linerLayout_fault).performClick();
        pick("电气系统");
        waitFor(() -> titles(all).equals(Arrays.asList("空调不制冷", "仪表盘黑屏")));
        waitFor(() -> titles(mine).equals(Arrays.asList("雨刮不工作")));

        res.findViewById(R.id.text_start_time).performClick();
        // The start-time click opens an AlertDialog that holds a DatePicker, found by type because
        // the dialog's view has no known id.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so month 4 is shown as 05 in the text asserted below.
        find(shadowOf(dialog).getView(), DatePicker.class).updateDate(2024, 4, 1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the confirm click before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-05-01", ((TextView) res.findViewById(R.id.text_start_time)).getText().toString());
        // The date filter adds to the fault filter, narrowing the two matches to one.
        waitFor(() -> titles(all).equals(Arrays.asList("空调不制冷")));
    }

    @Test
    public void readCaseWithImagesAndVideos() {
        ResourcesActivity res = openResources();
        RecyclerView all = list(res, WholeExampleFragment.class);
        waitFor(() -> !titles(all).isEmpty());
        // The browse count is read before opening, so the later check proves that opening the
        // detail screen adds exactly one.
        int views = FaultApi.byFid("1").get("FBrowseCount").getAsInt();
        row(all, 0).performClick();
        // The detail screen is launched with the intent the row click started, so it receives
        // whatever extras the list put in.
        ExampleDetailActivity detail = launch(ExampleDetailActivity.class, started(res)).get();
        waitFor(() -> shownText(detail).contains("动臂提升无力"));
        String shown = shownText(detail);
        for (String s : new String[]{"张伟", "华东一服务站", "挖掘机", "EX200", "液压系统", "测主泵压力偏低", "清洗并调定溢流阀"}) {
            assertTrue(s, shown.contains(s));
        }
        assertEquals(views + 1, FaultApi.byFid("1").get("FBrowseCount").getAsInt());
        // One inspection entry and two solution entries are shown; the counts come from the case
        // data and its attachments.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_inspect)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_solve)).getAdapter().getItemCount());
        // the cause has a picture but no video: its video entry is hidden
        assertEquals(View.GONE, detail.findViewById(R.id.frame_detail2).getVisibility());

        detail.findViewById(R.id.image_detail_solve).performClick();
        // Tapping the solution image starts the player with the video address in content_url.
        Intent play = started(detail);
        assertEquals("http://api.example:8077/files/fault_demo.mp4", play.getStringExtra("content_url"));
        EnclosureVideoActivity video = launch(EnclosureVideoActivity.class, play).get();
        assertTrue(shownText(video).contains("解决办法-视频"));
    }

    /**
     * A case is written over four pager pages; step one creates the record and the later steps
     * fill in that same record.
     */
    @Test
    public void writeCaseInFourStepsThenSeeItInMine() throws Exception {
        ResourcesActivity res = openResources();
        res.findViewById(R.id.view_write).performClick();
        WriteExampleActivity write = launch(WriteExampleActivity.class, started(res)).get();
        // The count taken before step one makes the new case the one at index before.
        int before = FaultApi.cases.size();

        View one = page(write, NewExampleFragment.class);
        baseStep(one, "铲斗无法收回");
        one.findViewById(R.id.text_next).performClick();
        // Both parts are needed: the record must exist and the pager must have moved to page 1; a
        // failed step one would stay on page 0.
        waitFor(() -> FaultApi.cases.size() == before + 1 && pageShown(write) == 1);
        // c is read right after step one; the checks after the final submit read the fields the
        // later steps added to this same record.
        JsonObject c = FaultApi.cases.get(before).getAsJsonObject();
        assertEquals("10002", Data.str(c, "FAddUserUsn"));
        // The two models picked in baseStep are sent joined by a comma.
        assertEquals("EX01-200,EX01-360", Data.str(c, "FProductModel"));
        assertEquals("F01", Data.str(c, "FFaultCategory"));

        // Any bytes do as the photo; they are compared byte for byte after upload.
        byte[] photo = "photo-of-the-pump".getBytes(StandardCharsets.UTF_8);
        stepWithPhoto(write, page(write, InspectFragment.class), "主泵出口压力低", photo);
        waitFor(() -> pageShown(write) == 2);
        stepWithPhoto(write, page(write, AnalysisFragment.class), "铲斗油缸密封损坏", photo);
        waitFor(() -> pageShown(write) == 3);

        View last = page(write, TermsSetFragment.class);
        byte[] clip = "ten-seconds-of-video".getBytes(StandardCharsets.UTF_8);
        // The first tap has no video yet and starts the camera, which answerCamera answers; the
        // second tap then plays the recorded file.
        last.findViewById(R.id.image_video).performClick();
        File video = answerCamera(write, clip);
        last.findViewById(R.id.image_video).performClick();
        // The player receives the local file path of the recording.
        assertEquals(video.getPath(), started(write).getStringExtra("content_url"));
        // the recorded video as the media framework reads it; with no SD card the compressed copy goes to the app's files
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createVideoFormat("video/avc", 320, 240), clip);
        // Storage is set to removed only after the recording is written, so the submit step takes
        // the path that writes into the app's own files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ((EditText) last.findViewById(R.id.edit_inspect)).setText("更换铲斗油缸密封");
        last.findViewById(R.id.text_next).performClick();
        // Submitting opens a confirmation popup; the case is sent only after its confirm button is
        // tapped.
        popup().getContentView().findViewById(R.id.text_second_confirm).performClick();
        waitFor(write::isFinishing);
        assertEquals("提交成功,等待管理员审核", ShadowToast.getTextOfLatestToast());

        assertEquals("主泵出口压力低", Data.str(c, "FCheckProcess"));
        assertEquals("铲斗油缸密封损坏", Data.str(c, "FAnalysisReason"));
        assertEquals("更换铲斗油缸密封", Data.str(c, "FSolution"));
        // Each stored attachment URL is downloaded and must return exactly the bytes the camera
        // wrote.
        assertArrayEquals(photo, fetch(Data.str(c, "FCheckProcessPic")));
        assertArrayEquals(photo, fetch(Data.str(c, "FAnalysisReasonPic")));
        assertArrayEquals(clip, fetch(Data.str(c, "FSolutionFile")));

        // A new screen reloads the lists from the server, so the new case must be found in the own
        // list.
        ResourcesActivity again = launch(ResourcesActivity.class, new Intent()).get();
        RecyclerView mine = list(again, MineExampleFragment.class);
        waitFor(() -> titles(mine).contains("铲斗无法收回"));
    }

    // --- the rules and error paths fault cases rest on

    @Test
    public void stepOneWantsTitleAndProductBeforeSending() {
        // Launched directly, without going through home, since only the checks in step one are
        // tested.
        WriteExampleActivity write = launch(WriteExampleActivity.class, new Intent()).get();
        View one = page(write, NewExampleFragment.class);
        int before = FaultApi.cases.size();
        // With nothing filled in, the title check fails first; once a title is set, the product
        // check fails next.
        one.findViewById(R.id.text_next).performClick();
        assertEquals("请填写故障实例标题", ShadowToast.getTextOfLatestToast());
        ((EditText) one.findViewById(R.id.edit_title_new)).setText("铲斗无法收回");
        one.findViewById(R.id.text_next).performClick();
        assertEquals("请选择产品", ShadowToast.getTextOfLatestToast());
        // Gives any stray request half a second to arrive before asserting that none created a
        // case.
        idleFor(500);
        assertEquals(before, FaultApi.cases.size());
        assertEquals(0, pageShown(write));
    }

    @Test
    public void stepOneThatTheServerCannotTakeSaysSoAndStays() {
        WriteExampleActivity write = launch(WriteExampleActivity.class, new Intent()).get();
        View one = page(write, NewExampleFragment.class);
        int before = FaultApi.cases.size();
        baseStep(one, "铲斗无法收回");
        // The base endpoint fails while next is clicked; the pager must stay on step one and no
        // case may be added.
        submitWhileTheServerFails("api/FaultCase/ProcessFaultCaseBase", one.findViewById(R.id.text_next));
        assertEquals(0, pageShown(write));
        assertEquals(before, FaultApi.cases.size());
    }

    @Test
    public void stepOneAgainChangesTheSameCase() {
        WriteExampleActivity write = launch(WriteExampleActivity.class, new Intent()).get();
        View one = page(write, NewExampleFragment.class);
        int before = FaultApi.cases.size();
        baseStep(one, "第一次的标题");
        one.findViewById(R.id.text_next).performClick();
        waitFor(() -> pageShown(write) == 1);
        // The back button moves the pager back from step one's follow-on page to page 0 without
        // discarding the created case.
        write.findViewById(R.id.back_img).performClick();
        assertEquals(0, pageShown(write));
        ((EditText) one.findViewById(R.id.edit_title_new)).setText("改过的标题");
        one.findViewById(R.id.text_next).performClick();
        waitFor(() -> pageShown(write) == 1);
        // Submitting step one again changes the existing record rather than adding one: the count
        // grows by one in total and the title is replaced.
        assertEquals(before + 1, FaultApi.cases.size());
        assertEquals("改过的标题", Data.str(FaultApi.cases.get(before).getAsJsonObject(), "FTitle"));
    }

    @Test
    public void productModelAndKeywordFiltersCombine() {
        ResourcesActivity res = launch(ResourcesActivity.class, new Intent()).get();
        RecyclerView all = list(res, WholeExampleFragment.class);
        // Waits for the first full page so the filters narrow a loaded list.
        waitFor(() -> titles(all).size() == 10);
        res.findViewById(R.id.linerLayout_product).performClick();
        pick("挖掘机");
        // the models of the chosen product arrive on their own
        waitFor(() -> {
            res.findViewById(R.id.linerLayout_model).performClick();
            RecyclerView rows = popup().getContentView().findViewById(R.id.recycler_product);
            if (rows.getAdapter().getItemCount() == 4) return true;
            popup().dismiss();
            return false;
        });
        pick("EX360");
        waitFor(() -> titles(all).equals(Arrays.asList("发动机冒黑烟", "行走跑偏", "仪表盘黑屏")));
        ((SearchView) res.findViewById(R.id.searchView_resources)).setQuery("黑", true);
        waitFor(() -> titles(all).equals(Arrays.asList("发动机冒黑烟", "仪表盘黑屏")));
    }

    @Test
    public void loadingMoreAppendsThenStopsAtTheEnd() {
        ResourcesActivity res = launch(ResourcesActivity.class, new Intent()).get();
        RecyclerView all = list(res, WholeExampleFragment.class);
        waitFor(() -> titles(all).size() == 10);
        // The whole list's refresh layout handles paging; autoLoadMore starts a load as a scroll
        // to the end would.
        SmartRefreshLayout refresh = page(res, WholeExampleFragment.class).findViewById(R.id.smart_whole_example);
        refresh.autoLoadMore();
        // The first load appends one row (10 + 1 = 11) and must finish before the next load
        // starts.
        waitFor(() -> titles(all).size() == 11 && !refresh.isLoading());
        refresh.autoLoadMore();
        // A second load finds nothing more: the toast shows and the list stays at 11.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading());
        assertEquals(11, titles(all).size());
    }

    @Test
    public void ownRejectedCaseShowsTheReasonOthersCannotOpenIt() {
        // The detail screen is opened straight from an FID extra; case 12 belongs to this user and
        // is rejected, so its status and the rejection reason show.
        ExampleDetailActivity mine = launch(ExampleDetailActivity.class, new Intent().putExtra("FID", "12")).get();
        waitFor(() -> shownText(mine).contains("已驳回"));
        assertTrue(shownText(mine).contains("请补充检查过程图片"));
        // A different user opening the same FID gets the not-found toast and none of the case's
        // content.
        loggedIn(NORMAL);
        ExampleDetailActivity other = launch(ExampleDetailActivity.class, new Intent().putExtra("FID", "12")).get();
        waitFor(() -> "故障事例不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shownText(other).contains("雨刮不工作"));
    }

    // --- helpers: the steps a user takes

    /** Home (saved login) → the fault-case shortcut → ResourcesActivity. */
    static ResourcesActivity openResources() {
        // Goes through the home shortcut rather than launching directly, so the shortcut's intent
        // and its extras are used.
        HomeActivity home = launch(HomeActivity.class, new Intent()).get();
        home.findViewById(R.id.resoures_tv).performClick();
        return launch(ResourcesActivity.class, started(home)).get();
    }

    /** Fills step one: title, the one product, two models, the first fault category, the phenomenon. */
    static void baseStep(View one, String title) {
        ((EditText) one.findViewById(R.id.edit_title_new)).setText(title);
        // The product picker is an AlertDialog; item 0 is taken, the one product the user has.
        one.findViewById(R.id.text_product_new).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        one.findViewById(R.id.text_model_new).performClick();
        View popup = popup().getContentView();
        ListView models = popup.findViewById(R.id.list_new_model);
        // Models load asynchronously; three entries must be present before clicking.
        waitFor(() -> models.getAdapter().getCount() == 3);
        // Positions 1 and 2 are chosen, leaving position 0 out; the confirm button then closes the
        // multi-choice popup.
        models.performItemClick(null, 1, 1);
        models.performItemClick(null, 2, 2);
        popup.findViewById(R.id.text_confirm).performClick();
        // the fault categories arrive on their own; the picker lists what has arrived when it opens
        waitFor(() -> {
            one.findViewById(R.id.text_fault_new).performClick();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d.getListView().getAdapter().getCount() == 4) return true;
            d.dismiss();
            return false;
        });
        // The dialog left open by the successful try is still the latest one, so item 0 is picked
        // in it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) one.findViewById(R.id.edit_phenomenon)).setText("铲斗收回时无动作");
    }

    /** Steps 2 and 3: text, one photo from the camera, next. */
    static void stepWithPhoto(Activity a, View page, String text, byte[] photo) throws Exception {
        ((EditText) page.findViewById(R.id.edit_inspect)).setText(text);
        // Clicks the add tile in the first row of the page's grid, which opens the popup offering
        // the camera.
        row(page.findViewById(R.id.recycler_inspect), 0).findViewById(R.id.image_example_adapter_item).performClick();
        popup().getContentView().findViewById(R.id.paizhao).performClick();
        // answerCamera consumes the capture request that the camera option started.
        answerCamera(a, photo);
        page.findViewById(R.id.text_next).performClick();
    }

    /** Plays the camera: writes the bytes where the started capture asked for them and returns RESULT_OK. */
    static File answerCamera(Activity a, byte[] bytes) throws Exception {
        // Takes the next activity started for result, so the capture must be the most recent one
        // not yet taken.
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        // the FileProvider address content://<app>/fenlemex/<name> is <external storage>/fenlemex/<name>
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), "fenlemex/" + out.getLastPathSegment());
        Files.write(file.toPath(), bytes);
        // The result goes back with a null data intent; the app is expected to read the file it
        // named in EXTRA_OUTPUT.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // Idling runs the activity's result handling before the caller clicks next.
        shadowOf(Looper.getMainLooper()).idle();
        // The file is returned so callers can compare its path and register it as a media source.
        return file;
    }

    /** Chooses the named row of the open filter popup. */
    static void pick(String name) {
        // Reads the latest popup, so a filter row must have been clicked just before.
        RecyclerView rv = popup().getContentView().findViewById(R.id.recycler_product);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each row is bound afresh so its label and click listener match the adapter item.
            View row = row(rv, i);
            if (((TextView) row.findViewById(R.id.text_study_catalog)).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        // Fails the test when no row carries the name, rather than silently clicking nothing.
        throw new AssertionError("no row " + name);
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock by the given time and runs every task that falls due in
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static PopupWindow popup() {
        // The latest popup the application shows; after each click this is the popup that click
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static byte[] fetch(String url) throws Exception {
        // A synchronous call; the response body holds the downloaded bytes.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    // --- helpers: reading the screens

    static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the view of the first attached fragment of the class, so each fragment class is
        // expected once.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static RecyclerView list(FragmentActivity a, Class<? extends Fragment> cls) {
        View v = page(a, cls);
        // The two list fragments keep their lists under different ids; any class other than the
        // whole-list fragment is read with the own-list id.
        return v.findViewById(cls == WholeExampleFragment.class ? R.id.recycler_example_fragment : R.id.recycler_mine_example);
    }

    static int pageShown(Activity a) {
        // The write pager's index: 0 is step one and 3 is the last step.
        return ((ViewPager) a.findViewById(R.id.viewPage_write)).getCurrentItem();
    }

    /** Row i of a list as its adapter shows it (bound into a fresh holder, clicks included). */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView rv, int i) {
        // The holder is never attached to rv, so this reads rows without scrolling and works for
        // rows outside the visible area.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Each title comes from a freshly bound row, so the list reflects the adapter's
            // current data.
            out.add(((TextView) row(rv, i).findViewById(R.id.text_whole_title)).getText().toString());
        }
        return out;
    }

    /**
     * Depth-first search that returns the first view of the type, v itself included, or null when
     * none matches.
     */
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
