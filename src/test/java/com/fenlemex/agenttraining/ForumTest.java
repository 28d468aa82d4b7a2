/*
 * Robolectric tests of the question-and-answer screens: browsing and searching the two tabs,
 * asking with a reward and a camera photo, accepting a reply, replying with an album photo and
 * quoting it, plus the reward limit, a closed solved question and the filters. Each test logs in a
 * user, then either walks there from home or launches a screen with an id extra, and checks
 * ForumApi's question records and Points balances beside what the screens show. Photos are the
 * fixed PHOTO bytes, either written where the camera intent asked or served through MediaPictures
 * for the album picker, then downloaded from the stored URL and compared byte for byte.
 */
package com.fenlemex.agenttraining;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SearchView;
import android.widget.TextView;

import com.fenlemex.agenttraining.mvp.view.activity.AnswerActivity;
import com.fenlemex.agenttraining.mvp.view.activity.HomeActivity;
import com.fenlemex.agenttraining.mvp.view.activity.KnowActivity;
import com.fenlemex.agenttraining.mvp.view.activity.QuestionActivity;
import com.fenlemex.agenttraining.mvp.view.activity.SubmitAnswerActivity;
import com.fenlemex.agenttraining.mvp.view.fragment.KnowSolvedFragment;
import com.fenlemex.agenttraining.mvp.view.fragment.KnowUnsolvedFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Data;
import stubserver.ForumApi;
import stubserver.Points;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Q&A forum (KnowActivity, QuestionActivity, AnswerActivity, SubmitAnswerActivity). */
public class ForumTest extends AppTest {

    /**
     * Fixed bytes used as every photo's content, so an upload can be checked exactly after
     * download.
     */
    private static final byte[] PHOTO = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};

    @Test
    public void browseSearchAndOpenAQuestion() {
        loggedIn(NORMAL);
        KnowActivity know = openKnow().get();
        // Both tabs load on their own; waiting for one known title in each makes sure both have
        // data before searching.
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("DX150 液压油温过高")
                && titles(list(know, KnowSolvedFragment.class)).contains("保养周期怎么安排"));

        ((SearchView) know.findViewById(R.id.searchView_know)).setQuery("仪表", true);
        // A submitted query narrows the unsolved tab to a single question.
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).equals(Collections.singletonList("SD50 仪表盘不亮")));

        row(list(know, KnowUnsolvedFragment.class), 0).performClick();
        Intent open = started(know);
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        // The row hands on the question's id as the fid extra that AnswerActivity reads.
        assertEquals("4", open.getStringExtra("fid"));
    }

    @Test
    public void askWithARewardAndACameraPhoto() throws Exception {
        loggedIn(NORMAL);
        // The balance is read before asking, so the deduction below is checked against the real
        // starting value.
        int before = Points.balance("10001");
        ActivityController<KnowActivity> knowController = openKnow();
        KnowActivity know = knowController.get();
        know.findViewById(R.id.submit_img).performClick();
        QuestionActivity ask = launch(QuestionActivity.class, started(know)).get();
        TextView points = ask.findViewById(R.id.text_offer_score);
        // The reward field's hint shows the user's current points once they have loaded.
        waitFor(() -> points.getText().toString().equals("" + before));

        ((EditText) ask.findViewById(R.id.title_tv)).setText("DX220 回转马达异响");
        ((EditText) ask.findViewById(R.id.body_tv)).setText("左回转时有咔咔声。");
        // Each picker loads its items on its own; pick() reopens it until the label is present.
        pick(ask.findViewById(R.id.text_question_module), "挖掘机问题");
        pick(ask.findViewById(R.id.text_question_model), "DX220");
        pick(ask.findViewById(R.id.text_question_fault), "液压系统");
        ((EditText) ask.findViewById(R.id.edit_score)).setText("25");

        takePhoto(ask, R.id.recycler_question);
        ask.findViewById(R.id.submit).performClick();
        waitFor(ask::isFinishing);

        // The new question is expected to be the last one appended to the list.
        JsonObject q = ForumApi.questions.get(ForumApi.questions.size() - 1).getAsJsonObject();
        assertEquals("DX220 回转马达异响", Data.str(q, "FName"));
        // The picked model and category labels are stored as codes, not as the labels.
        assertEquals("EX01-220", Data.str(q, "FProductModel"));
        assertEquals("F01", Data.str(q, "FFaultCategory"));
        assertArrayEquals(PHOTO, download(Data.str(q, "Answersrc")));
        // Asking deducts the reward: for example, a balance of 100 becomes 75 for a reward of 25.
        assertEquals(before - 25, Points.balance("10001"));

        // Running the lifecycle back through restart and resume makes the activity reload its
        // lists, so the new question appears.
        knowController.pause().stop().restart().start().resume();
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("DX220 回转马达异响"));
    }

    @Test
    public void theAuthorAcceptsAReplyAndItsAuthorGetsTheReward() {
        loggedIn(NORMAL);
        // The balance of the reply's author before the accept; they must gain exactly the reward.
        int lina = Points.balance("10002");
        ActivityController<KnowActivity> knowController = openKnow();
        KnowActivity know = knowController.get();
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("DX220 发动机启动困难"));
        // The row is found by title rather than position, so the order of the list does not
        // matter.
        row(list(know, KnowUnsolvedFragment.class), titles(list(know, KnowUnsolvedFragment.class)).indexOf("DX220 发动机启动困难")).performClick();
        AnswerActivity answer = launch(AnswerActivity.class, started(know)).get();
        RecyclerView replies = answer.findViewById(R.id.recycler_answer_activity);
        // Two rows: the question's own row and its one reply.
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        assertTrue(shownText(answer).contains("早上冷车启动要打三四次火才着。"));
        // neither the question nor the reply has an attachment
        assertFalse(answer.findViewById(R.id.text_enclosure).isShown());
        // isShown is false for a view that is hidden or not attached; the freshly bound row is not
        // attached, so it is checked for visibility too.
        assertFalse(row(replies, 1).findViewById(R.id.text_huifu_file).isShown());

        View reply = row(replies, 1);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.text_tie).getVisibility());
        // The accept button opens a confirmation popup; nothing is sent until its confirm button
        // is tapped.
        reply.findViewById(R.id.text_tie).performClick();
        popup().getContentView().findViewById(R.id.text_second_confirm).performClick();
        // Rows are bound afresh after each update, so the accepted mark shows once the adapter's
        // data has changed.
        waitFor(() -> row(replies, 1).findViewById(R.id.text_jie).getVisibility() == View.VISIBLE);

        assertEquals("30", ((TextView) row(replies, 1).findViewById(R.id.text_jie_score)).getText().toString());
        // Once accepted, the reply button is gone from the screen.
        assertEquals(View.GONE, answer.findViewById(R.id.relative_answer_hui).getVisibility());
        JsonObject q = Data.find(ForumApi.questions, "FID", "2");
        assertEquals("张伟", Data.str(q, "FEndUserName"));
        assertEquals(lina + 30, Points.balance("10002"));

        // Reloading the forum moves the question from the unsolved tab to the solved tab.
        knowController.pause().stop().restart().start().resume();
        waitFor(() -> titles(list(know, KnowSolvedFragment.class)).contains("DX220 发动机启动困难")
                && !titles(list(know, KnowUnsolvedFragment.class)).contains("DX220 发动机启动困难"));
    }

    @Test
    public void replyWithAnAlbumPhotoThenQuoteIt() throws Exception {
        loggedIn(NORMAL);
        // The explicit component lets the same intent be launched again later to reload the
        // question.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("fid", "1");
        AnswerActivity answer = launch(AnswerActivity.class, detail).get();
        waitFor(() -> shownText(answer).contains("DX150 液压油温过高"));
        answer.findViewById(R.id.relative_answer_hui).performClick();
        // The reply button passes the question's fid on to the writing screen.
        Intent write = started(answer);
        assertEquals("1", write.getStringExtra("fid"));
        SubmitAnswerActivity submit = launch(SubmitAnswerActivity.class, write).get();

        ((EditText) submit.findViewById(R.id.body_tv)).setText("检查液压油冷却器旁通阀。");
        pickFromAlbum(submit, R.id.recycler_submit_answer);
        submit.findViewById(R.id.submit).performClick();
        waitFor(submit::isFinishing);

        // Launched again so that the reply list is fetched afresh from the server.
        AnswerActivity again = launch(AnswerActivity.class, detail).get();
        RecyclerView replies = again.findViewById(R.id.recycler_answer_activity);
        waitFor(() -> replies.getAdapter().getItemCount() > 1);
        // The newest reply is expected last.
        int last = replies.getAdapter().getItemCount() - 1;
        View reply = row(replies, last);
        assertEquals("检查液压油冷却器旁通阀。", ((TextView) reply.findViewById(R.id.message_name)).getText().toString());
        RecyclerView photos = reply.findViewById(R.id.recycler_image_huifu);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The question had no replies before this test, so the stored reply is the first one.
        JsonObject stored = Data.find(ForumApi.questions, "FID", "1").getAsJsonArray("replies").get(0).getAsJsonObject();
        assertArrayEquals(PHOTO, download(Data.str(stored, "Replysrc")));

        // Quoting opens the writing screen again with the quoted author and text.
        reply.findViewById(R.id.text_quote).performClick();
        SubmitAnswerActivity quote = launch(SubmitAnswerActivity.class, started(again)).get();
        assertEquals("引用张伟的回复:检查液压油冷却器旁通阀。",
                ((TextView) quote.findViewById(R.id.text_yin_content)).getText().toString());
    }

    // ---- rules and error paths ----

    /** The harmless mistake: a reward above the user's points is wiped as it is typed, and nothing is posted. */
    @Test
    public void aRewardAboveThePointsIsWipedAndNotPosted() {
        loggedIn(NORMAL);
        // The count before, so the check after proves that nothing was posted.
        int count = ForumApi.questions.size();
        QuestionActivity ask = launch(QuestionActivity.class, new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class)).get();
        // Waits for the balance to load, since the field's limit is taken from it.
        waitFor(() -> !((TextView) ask.findViewById(R.id.text_offer_score)).getText().toString().isEmpty());
        ((EditText) ask.findViewById(R.id.title_tv)).setText("通用问题求助");
        ((EditText) ask.findViewById(R.id.body_tv)).setText("内容");
        pick(ask.findViewById(R.id.text_question_module), "通用问题");
        EditText score = ask.findViewById(R.id.edit_score);
        // One point above the balance is over the limit, so the field clears it as it is typed.
        score.setText("" + (Points.balance("10001") + 1));
        assertEquals("", score.getText().toString());
        // With the field empty, submitting fails the reward check, shows its toast and posts
        // nothing.
        ask.findViewById(R.id.submit).performClick();
        assertEquals("请填写悬赏分数", ShadowToast.getTextOfLatestToast());
        assertEquals(count, ForumApi.questions.size());
    }

    /** A solved question offers no reply, accept or quote, and shows the accepted reply's reward. */
    @Test
    public void aSolvedQuestionIsClosedToReplies() {
        loggedIn(DCS);
        // Question 3 is already solved.
        AnswerActivity answer = launch(AnswerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class).putExtra("fid", "3")).get();
        RecyclerView replies = answer.findViewById(R.id.recycler_answer_activity);
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        // The reply button is hidden for a solved question.
        assertEquals(View.GONE, answer.findViewById(R.id.relative_answer_hui).getVisibility());
        assertTrue(shownText(answer).contains("通用问题"));
        View reply = row(replies, 1);
        assertEquals(View.GONE, reply.findViewById(R.id.text_tie).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.text_quote).getVisibility());
        // The accepted reply shows the reward it won.
        assertEquals("10", ((TextView) reply.findViewById(R.id.text_jie_score)).getText().toString());
    }

    /** The filters: "通用" lists only general questions, the user's product only that product's, then by fault and model. */
    @Test
    public void productFaultAndModelFilters() {
        loggedIn(DCS);
        KnowActivity know = openKnow().get();
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("SD50 仪表盘不亮"));
        // The general entry leaves only the general question in the solved tab and an empty
        // unsolved tab.
        filter(know, R.id.linerLayout_product_know, "通用");
        waitFor(() -> titles(list(know, KnowSolvedFragment.class)).equals(Collections.singletonList("保养周期怎么安排"))
                && titles(list(know, KnowUnsolvedFragment.class)).isEmpty());
        filter(know, R.id.linerLayout_product_know, "");
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("DX150 液压油温过高")
                && !titles(list(know, KnowUnsolvedFragment.class)).contains("SD50 仪表盘不亮"));
        // The fault filter stacks on the product filter, and its label updates to the choice.
        filter(know, R.id.linerLayout_fault_know, "液压系统");
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).contains("DX150 液压油温过高")
                && !titles(list(know, KnowUnsolvedFragment.class)).contains("DX220 发动机启动困难"));
        assertEquals("液压系统", ((TextView) know.findViewById(R.id.text_fault_know)).getText().toString());
        // Adding the model filter leaves exactly one question.
        filter(know, R.id.linerLayout_model_know, "DX150");
        waitFor(() -> titles(list(know, KnowUnsolvedFragment.class)).equals(Collections.singletonList("DX150 液压油温过高")));
    }

    // ---- helpers ----

    /** Home → know_tv → KnowActivity, as the user opens the forum. */
    private ActivityController<KnowActivity> openKnow() {
        // setup() takes home through create, start and resume, so its buttons are ready to click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.know_tv).performClick();
        Intent intent = started(home);
        // Checked here so a wrong target fails at once rather than in a later wait.
        assertEquals(KnowActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned so tests can run the forum's lifecycle again later.
        return launch(KnowActivity.class, intent);
    }

    private static RecyclerView list(KnowActivity know, Class<? extends Fragment> tab) {
        for (Fragment f : know.getSupportFragmentManager().getFragments()) {
            // Both tabs keep their list under the same id, so each tab's fragment view is searched
            // on its own.
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.recycler_unsolved);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Row i of a list, bound by its adapter as the RecyclerView binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView rv, int i) {
        // The holder is never attached to rv, so any row can be read without scrolling.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rv.getAdapter();
        RecyclerView.ViewHolder holder = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Every row is bound afresh, so the titles reflect the adapter's current data.
            out.add(((TextView) row(rv, i).findViewById(R.id.message_name)).getText().toString());
        }
        return out;
    }

    private static PopupWindow popup() {
        // After a click this is the popup that click opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a filter row of KnowActivity and the popup's entry with this name. */
    private static void filter(KnowActivity know, int rowId, String name) {
        know.findViewById(rowId).performClick();
        RecyclerView items = popup().getContentView().findViewById(R.id.recycler_product);
        List<String> names = new ArrayList<>();
        // All names are collected first, so a failed lookup reports the whole list in its message.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(items, i).findViewById(R.id.text_study_catalog)).getText().toString());
        }
        assertTrue(name + " in " + names, names.contains(name));
        row(items, names.indexOf(name)).performClick();
    }

    /** Opens a picker (OptionsPickerView) until it lists the label, then chooses it. */
    private static void pick(View opener, String label) {
        waitFor(() -> {
            // Each try clicks the opener again; a dialog that lacks the label is dismissed so the
            // next try builds a fresh one from the items loaded so far.
            opener.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            List<CharSequence> items = Arrays.asList(shadowOf(dialog).getItems());
            if (items.contains(label)) {
                shadowOf(dialog).clickOnItem(items.indexOf(label));
                return true;
            }
            dialog.dismiss();
            return false;
        });
        // The opener shows the chosen label afterwards.
        assertEquals(label, ((TextView) opener).getText().toString());
    }

    /** The add tile → 拍照 → the camera writes the photo where it was asked to → the result comes back. */
    private static void takePhoto(Activity activity, int gridId) throws Exception {
        // The permissions are granted before the tap so the camera option goes ahead without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView grid = activity.findViewById(gridId);
        // The add tile is the grid's last entry.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        popup().getContentView().findViewById(R.id.paizhao).performClick();
        Intent camera = started(activity);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI is expected under the fenlemex path, which maps onto the fenlemex folder
        // of external storage.
        assertEquals("fenlemex", out.getPathSegments().get(0));
        Files.write(new File(Environment.getExternalStorageDirectory(), "fenlemex/" + out.getLastPathSegment()).toPath(), PHOTO);
        // The result carries no data intent; the app reads the file it named in EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The add tile → 相册 → the picker (Matisse) returns a picture of the media store. */
    private static void pickFromAlbum(Activity activity, int gridId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picture file lives in the app's external cache; its path is what the provider hands
        // back.
        File picture = new File(activity.getExternalCacheDir(), "album.png");
        Files.write(picture.toPath(), PHOTO);
        MediaPictures.path = picture.getPath();
        Robolectric.setupContentProvider(MediaPictures.class, "media");
        RecyclerView grid = activity.findViewById(gridId);
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        popup().getContentView().findViewById(R.id.xiangce).performClick();
        Intent picker = started(activity);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The single chosen item; MediaPictures answers every query with the same row, whatever
        // the URI.
        ArrayList<Uri> chosen = new ArrayList<>(Collections.singletonList(Uri.parse("content://media/external/images/media/7")));
        // The selection is returned under the extra key the picker's result is read from.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_selection", chosen));
    }

    private static byte[] download(String url) throws Exception {
        // An empty URL means no attachment was stored, so it fails here rather than on opening the
        // stream.
        assertFalse(url.isEmpty());
        // Reads the whole response into memory to compare it with PHOTO.
        return new URL(url).openStream().readAllBytes();
    }

    /** The device's media store, as far as the picker's result needs it: each picture's file path (_data). */
    public static class MediaPictures extends ContentProvider {
        /**
         * Set by pickFromAlbum before the provider is registered; every query returns this path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            // Returning true lets the provider be used; it has no state to set up.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes its columns from the caller's projection and gets a single row
            // holding the path, so the projection must name exactly one column.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as a PNG image.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; a null result means no row was created.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is ever deleted, so zero rows are reported.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Nothing is ever changed, so zero rows are reported.
            return 0;
        }
    }
}
