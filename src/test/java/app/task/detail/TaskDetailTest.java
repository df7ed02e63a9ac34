/*
 * Opens a task's detail page through JumpActivity against a local Backend. The backend is seeded
 * with tasks d1 and d2, each having two steps and two verify steps, plus a freshly logged-in
 * taker. Tests cover showing a task, taking it, submitting answers with an uploaded picture,
 * refusing an incomplete submission, and switching to another task. Gallery serves the file in the
 * static picked field through a content provider, so the page can resolve a chosen picture to a
 * path.
 */
package app.task.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.api.model.request.TaskDetailBody;
import com.drabevik.zqya.ui.JumpActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.UserSession;
import app.databinding.TaskDetailBinding;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {
    private Backend backend;
    private Application app;
    private static File picked;

    /** The gallery: one picture, whose file path it gives in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The row has one value, so the projection must name exactly one column, or addRow throws.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{picked.getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Writes do nothing and return null or 0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Both lists are cleared before d1 and d2 are added, so index 0 is d1.
        backend.tasks.clear();
        backend.submissions.clear();
        backend.tasks.add(task("d1", "D1 title"));
        backend.tasks.add(task("d2", "D2 title"));
        // A new taker id in each test keeps earlier takes off this user.
        String userId = "taker" + System.nanoTime();
        backend.addUser(userId, "Taker");
        Session.logIn(app, userId);
        // requests is cleared after login, so request checks see only the page's own calls.
        backend.requests.clear();
    }

    private static JsonObject task(String id, String title) {
        // A price of 2.00, inventory 5 and duration 30 come back in the tests as +2.00, as 4 after
        // a take, and as 30分钟.
        return JsonParser.parseString("{\"taskId\":\"" + id + "\",\"title\":\"" + title + "\",\"projectName\":\"P\",\"taskTypeName\":\"关注\","
                + "\"price\":\"2.00\",\"classify\":3,\"inventory\":5,\"duration\":30,\"auditDuration\":7200,\"pubUser\":\"pub\","
                + "\"steps\":[{\"stepType\":5,\"stepTitle\":\"复制口令\",\"stepContent\":\"ABC\"},{\"stepType\":3,\"stepTitle\":\"打开链接\",\"stepContent\":\"http://127.0.0.1/x\"}],"
                + "\"verifySteps\":[{\"stepType\":1,\"stepTitle\":\"上传截图\",\"stepId\":\"v1\"},{\"stepType\":2,\"stepTitle\":\"昵称\",\"stepContent\":\"填写昵称\",\"stepId\":\"v2\"}]}").getAsJsonObject();
    }

    private TaskDetailFragment open(String taskId) {
        Bundle args = new Bundle();
        args.putString("taskId", taskId);
        // Page 18 with the task id opens TaskDetailFragment as the activity's first fragment.
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, 18).putExtra(JumpActivity.KEY_ARGS, args);
        JumpActivity activity = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        TaskDetailFragment fragment = (TaskDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The subtitle is filled once the detail loads, so a non-empty subtitle marks a loaded
        // page.
        Wait.until(() -> fragment.binding.tvSubtitle.getText().length() > 0);
        return fragment;
    }

    private void takeThroughBackend(String taskId) throws Exception {
        // Takes the task directly through the API, so the page opens on a task already taken.
        assertTrue(RetrofitClient.createService(ApiService.class).takeTask(new TaskDetailBody(taskId)).execute().body().isSuccess());
    }

    /** The title, which the binding writes into its unnamed slot 2. */
    private static String title(TaskDetailFragment f) {
        return ((TaskDetailBinding) f.binding).tvTitle2.getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts; a dismissed latest dialog gives null.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void showsTheTaskFromTheBackend() {
        TaskDetailFragment f = open("d1");
        assertEquals("D1 title", title(f));
        assertEquals("+2.00", f.binding.tvSubtitle.getText().toString());
        assertEquals("【关注】P", f.binding.tvProjectName.getText().toString());
        // Two steps sit in the content layout and two verify steps in the footer.
        assertEquals(2, f.binding.layoutContent.getChildCount());
        assertEquals(2, f.binding.layoutFooter.getChildCount());
        assertEquals(View.VISIBLE, f.binding.layoutAction.getVisibility());
    }

    @Test
    public void takingShowsTheRewardAndTheCountdown() {
        TaskDetailFragment f = open("d1");
        // Clicking tvDescription takes the task and brings up the dialog with the time limit.
        f.binding.tvDescription.performClick();
        Wait.until(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_duration) != null);
        assertEquals("30分钟", ((TextView) shownDialog().findViewById(R.id.tv_duration)).getText().toString());
        assertEquals(View.VISIBLE, f.binding.layoutReward.getVisibility());
        assertTrue(f.binding.tvStatus.getText().toString().startsWith("提交任务00:"));
        assertNotNull(backend.takes.get(UserSession.INSTANCE.getUserId(app) + "/d1"));
        // Taking lowers the backend inventory from 5 to 4.
        assertEquals(4, backend.tasks.get(0).get("inventory").getAsInt());
    }

    @Test
    public void submittingUploadsThePictureAndKeepsTheAnswers() throws Exception {
        // Adding v3 before taking gives the footer three rows: the picture, the nickname and the
        // ID.
        backend.tasks.get(0).getAsJsonArray("verifySteps").add(JsonParser.parseString("{\"stepType\":2,\"stepTitle\":\"ID\",\"stepId\":\"v3\"}"));
        takeThroughBackend("d1");
        TaskDetailFragment f = open("d1");
        picked = new File(app.getCacheDir(), "shot.png");
        // A four-byte file, so the uploaded size can be checked.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        ((EditText) f.binding.layoutFooter.getChildAt(1).findViewById(R.id.ed_input)).setText("小明");
        ((EditText) f.binding.layoutFooter.getChildAt(2).findViewById(R.id.ed_input)).setText("42");
        // The picture row's iv_delete starts a pick intent here, which is answered with the
        // gallery uri.
        f.binding.layoutFooter.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        Activity activity = f.getActivity();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
        // A local path on content entry 0 means the picture is ready to upload.
        Wait.until(() -> f.content.get(0).getLocalPath() != null);

        // layoutReward submits. The picture's upload key becomes step 0's answer, and the typed
        // answers fill steps 1 and 2.
        f.binding.layoutReward.performClick();
        Wait.until(() -> !backend.submissions.isEmpty());
        JsonObject sub = backend.submissions.get(0);
        String uploaded = sub.getAsJsonArray("content").get(0).getAsJsonObject().get("stepContent").getAsString();
        assertEquals(4, backend.uploads.get(uploaded).length);
        assertEquals("小明", sub.getAsJsonArray("content").get(1).getAsJsonObject().get("stepContent").getAsString());
        assertEquals("42", sub.getAsJsonArray("content").get(2).getAsJsonObject().get("stepContent").getAsString());
        // The submit alert dialog confirms that the submission went through.
        Wait.until(() -> shownDialog() != null && shownDialog().findViewById(R.id.tv_submit_alert) != null);
    }

    @Test
    public void anEmptyRequiredAnswerIsNotSent() throws Exception {
        takeThroughBackend("d1");
        TaskDetailFragment f = open("d1");
        // No answers were filled, so the check dialog shows and nothing is sent.
        f.binding.layoutReward.performClick();
        assertEquals("请检查所填信息及上传截图\n 是否完整再提交～", ((TextView) shownDialog().findViewById(R.id.tv_dialog_content)).getText().toString());
        // The pause gives any stray upload or submit request time to reach the backend before the
        // absence checks.
        Thread.sleep(300);
        assertFalse(backend.requests.contains("/task/submit"));
        assertFalse(backend.requests.contains("/app/upload"));
    }

    @Test
    public void changeGivesAnotherTask() {
        TaskDetailFragment f = open("d1");
        // Clicking tvTitle loads d2, the other task, into the same page.
        f.binding.tvTitle.performClick();
        Wait.until(() -> "d2".equals(f.taskId));
        assertEquals("D2 title", title(f));
    }
}
