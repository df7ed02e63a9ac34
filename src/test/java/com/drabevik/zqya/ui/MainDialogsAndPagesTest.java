/*
 * Tests MainActivity's start-up dialogs, its invite overlay, center tab and back handling, and
 * JumpActivity pages chosen by number. setUp starts Backend, clears its request log and the saved
 * login, and sets the upgrade answer to version 1. Each test therefore starts logged out and is
 * offered no update; tearDown waits through Wait.settle for requests still running. Tests that
 * need a user add it to the backend before Session.logIn, and tests that must get past the privacy
 * dialog write its agreed flag to preferences first.
 */
package com.drabevik.zqya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.client.core.page.PrivacyDialog;
import app.client.core.page.SettingsDialog;
import app.client.core.page.home.UpdateDialog;
import app.data.UserSession;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsAndPagesTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The request log is shared across tests, so it is emptied here for checks such as the one
        // on "/app/upgrade" to see only this test's calls.
        backend.requests.clear();
        app = RuntimeEnvironment.getApplication();
        // UserSession.INSTANCE is one object for the whole process, so a login or invite flag left
        // by an earlier test is cleared first.
        UserSession.INSTANCE.clearLoginInfo(null);
        // Version 1 is the baseline: onlyANewerVersionShowsTheUpdateDialog shows that this answer
        // brings no dialog, while raising it to 2 does.
        backend.upgrade = JsonParser.parseString("{\"version\":1,\"title\":\"\",\"msg\":\"\",\"url\":\"\"}").getAsJsonObject();
    }

    @After
    public void tearDown() {
        Wait.settle();
    }

    private void agreePrivacy() {
        // commit writes synchronously, so the flag is stored before the next activity is built and
        // reads it.
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
    }

    private void logIn(String userId) throws Exception {
        // The user must exist in the backend before the login request, which otherwise has no
        // account to answer with; the nickname is "N" plus the id, for example "Nnovice".
        backend.addUser(userId, "N" + userId);
        Session.logIn(app, userId);
    }

    private static Dialog shownDialog() {
        // ShadowDialog keeps the last dialog even after it is dismissed, so null is returned
        // unless it still shows.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void privacyDialogShowsUntilAgreed() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = shownDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        privacy.findViewById(R.id.private_agree).performClick();
        // The agreed flag defaults to false in this read, so the assertion passes only if the
        // click stored true.
        assertTrue(app.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("private_dialog_show", false));
        assertFalse(first.isFinishing());
        // Resetting drops the first activity's privacy dialog as the latest one, so the check
        // below sees only what the second activity shows.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(shownDialog() instanceof PrivacyDialog);
    }

    @Test
    public void refusingPrivacyLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shownDialog().findViewById(R.id.private_no_agree).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void inviteCodeIsCheckedByTheServer() throws Exception {
        agreePrivacy();
        backend.addUser("inviter", "Inviter");
        logIn("invitee");
        // Setting the flag directly makes the overlay show on start without going through a WeChat
        // login.
        UserSession.INSTANCE.showInvite = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View overlay = main.findViewById(R.id.fl_invite_layout);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        EditText input = main.findViewById(R.id.et_invite_code);

        input.setText("NOPE");
        main.findViewById(R.id.btn_invite_confirm).performClick();
        // Any toast ends the wait, since none has been shown earlier in this test; the server's
        // message for an unknown code is then compared.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // The inviter's real code, as made by addUser, is the one the server accepts.
        input.setText(backend.users.get("inviter").inviteCode);
        main.findViewById(R.id.btn_invite_confirm).performClick();
        Wait.until(() -> overlay.getVisibility() == View.GONE);
        assertFalse(UserSession.INSTANCE.showInvite);
        assertEquals("inviter", backend.users.get("invitee").inviterId);
    }

    @Test
    public void emptyInviteCodeOpensTheNovicePage() {
        agreePrivacy();
        UserSession.INSTANCE.showInvite = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The assertions follow the click with no wait, so with an empty code the overlay closes
        // and page 12 starts without any server answer.
        main.findViewById(R.id.btn_invite_confirm).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.fl_invite_layout).getVisibility());
        // The extra defaults to 0, so 12 proves the novice page number was set, the same number
        // novicePageOpensTheDetailOfAnUndoneTask opens.
        assertEquals(12, shadowOf(app).getNextStartedActivity().getIntExtra(JumpActivity.KEY_PAGE, 0));
    }

    @Test
    public void centerTabPublishOpensPage20() {
        agreePrivacy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 is the center tab; it opens the settings dialog instead of switching pages,
        // which is why currentIndex is still 0 at the end.
        main.tabView.getChildAt(2).performClick();
        Dialog settings = shownDialog();
        assertTrue(settings instanceof SettingsDialog);
        settings.findViewById(R.id.pop_publish_task).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(20, started.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals(0, main.currentIndex);
    }

    private String rulePage(int rule) {
        // rulePage builds a new activity for page 30 on each call, passing the rule number in the
        // argument bundle, and returns the text once it is non-empty.
        Bundle args = new Bundle();
        args.putInt("rule", rule);
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, 30).putExtra(JumpActivity.KEY_ARGS, args);
        JumpActivity page = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        TextView content = page.findViewById(R.id.rule_content);
        Wait.until(() -> content.getText().length() > 0);
        return content.getText().toString();
    }

    @Test
    public void rulePageShowsTheRuleAsked() {
        JsonObject rules = new JsonObject();
        rules.addProperty("userAgreement", "agreement text");
        rules.addProperty("takeRule", "take text");
        rules.addProperty("publishRule", "publish text");
        rules.addProperty("bailRule", "bail text");
        // appInfo is replaced outright, so the rule page can show only these four texts.
        backend.appInfo = new JsonObject();
        backend.appInfo.add("platformRule", rules);
        assertEquals("agreement text", rulePage(1));
        // Rule 3 joins the publish rule and the bail rule with one blank line between them.
        assertEquals("publish text\n\nbail text", rulePage(3));
    }

    @Test
    public void novicePageOpensTheDetailOfAnUndoneTask() throws Exception {
        logIn("novice");
        // Two tasks, with status 0 and status 1; only the first should offer a working take
        // button.
        backend.noviceTasks = JsonParser.parseString("[{\"taskId\":\"t1\",\"taskType\":\"A\",\"bonus\":\"0.5\",\"status\":0},"
                + "{\"taskId\":\"t2\",\"taskType\":\"B\",\"bonus\":\"0.3\",\"status\":1}]").getAsJsonArray();
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, 12);
        JumpActivity page = Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
        LinearLayout list = page.findViewById(R.id.novice_list);
        // The rows are direct children of a LinearLayout, so a child count of 2 means both tasks
        // are shown.
        Wait.until(() -> list.getChildCount() == 2);
        assertFalse(list.getChildAt(1).findViewById(R.id.novice_take_btn).isEnabled());
        list.getChildAt(0).findViewById(R.id.novice_take_btn).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        // 18 is the task detail page, and the task id travels in the argument bundle.
        assertEquals(18, detail.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals("t1", detail.getBundleExtra(JumpActivity.KEY_ARGS).getString("taskId"));
    }

    @Test
    public void onlyANewerVersionShowsTheUpdateDialog() throws Exception {
        agreePrivacy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // There is no state to wait on for a dialog that should never appear, so after the request
        // is made the test sleeps 300 ms and idles to let the answer land.
        Wait.until(() -> backend.requests.contains("/app/upgrade"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownDialog());

        // The upgrade object is changed in place, so the second activity's request gets version 2
        // with the new title and url.
        backend.upgrade.addProperty("version", 2);
        backend.upgrade.addProperty("title", "v2");
        backend.upgrade.addProperty("url", "https://download.example/app.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        Wait.until(() -> shownDialog() instanceof UpdateDialog);
        Dialog update = shownDialog();
        assertEquals("v2", ((TextView) update.findViewById(R.id.upgrade_title)).getText().toString());
        update.findViewById(R.id.upgrade_btn).performClick();
        // The update button starts an activity whose data is the url from the upgrade answer.
        assertEquals("https://download.example/app.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesTheInviteOverlayThenAsksBeforeExit() {
        agreePrivacy();
        UserSession.INSTANCE.showInvite = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only hides the overlay and shows no dialog.
        main.onBackPressed();
        assertEquals(View.GONE, main.findViewById(R.id.fl_invite_layout).getVisibility());
        assertNull(shownDialog());
        main.onBackPressed();
        Dialog exit = shownDialog();
        assertEquals("确定退出应用吗？", ((TextView) exit.findViewById(R.id.dialog_text)).getText().toString());
        // Cancel must keep the app open; the third back press then shows the dialog again and its
        // OK button finishes the activity.
        exit.findViewById(R.id.cancel_button).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shownDialog().findViewById(R.id.ok_button).performClick();
        assertTrue(main.isFinishing());
    }
}
