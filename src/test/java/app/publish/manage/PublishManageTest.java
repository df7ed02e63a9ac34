/*
 * Drives the publisher's task management pages against a local Backend. It covers the listing of
 * one task with its actions, the daily refresh allowance, delisting, a top placement paid through
 * the charge page, the audit of submissions, and editing. setUp puts one benefit level and one
 * task type both in the backend's appInfo and directly in BenefitRepository. It also resets the
 * vip level and the refresh counts, then seeds task m1 owned by the logged-in publisher. Every
 * activity opened through page is kept in opened and torn down after the test.
 */
package app.publish.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.client.core.data.BenefitRepository;
import app.data.MineInfo;
import app.data.UserSession;
import app.wechat.WxApiManager;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PublishManageTest {
    private Backend backend;
    private Application app;
    private Backend.User publisher;
    private JsonObject task;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        WXAPIFactory.payErrorCode = -2;
        WxApiManager.instance = null;
        // Level 0 allows one refresh, top placement at 2 per unit of time and recommendation at 1;
        // task type 3 has no bail.
        backend.appInfo = JsonParser.parseString("{\"memberBenefits\":{\"0\":{\"maxTaskRefreshTimes\":1,\"topPrice\":2,\"recommendPrice\":1}},"
                + "\"taskTypeRules\":[{\"type\":3,\"name\":\"关注\",\"minPrice\":1,\"minCount\":1,\"bailRate\":0,\"minBail\":0,\"maxBail\":0,\"bailEnabled\":false}]}").getAsJsonObject();
        // The same JSON is parsed and copied into BenefitRepository, so the client's rules match
        // what the backend serves without a network fetch.
        AppInfoResponse info = new Gson().fromJson(backend.appInfo, AppInfoResponse.class);
        BenefitRepository.INSTANCE.memberBenefits.clear();
        BenefitRepository.INSTANCE.memberBenefits.putAll(info.getMemberBenefits());
        BenefitRepository.INSTANCE.taskTypes.clear();
        BenefitRepository.INSTANCE.taskTypes.addAll(info.getTaskTypeRules());
        MineInfo.INSTANCE.vipLevel = 0;
        // A null refreshCounts and empty refresh preferences start the allowance fresh; the first
        // test shows that a null refreshCounts is reloaded from those preferences.
        UserSession.INSTANCE.refreshCounts = null;
        app.getSharedPreferences("refresh", 0).edit().clear().commit();
        publisher = backend.addUser("boss" + System.nanoTime(), "Boss");
        backend.tasks.clear();
        task = backend.addTask("m1", "Mine", "3.00", 3);
        task.addProperty("pubUser", publisher.userId);
        task.addProperty("title", "Mine");
        task.addProperty("projectName", "P");
        task.addProperty("taskType", 3);
        // These properties make m1 the publisher's own, with stock 10 and one nickname verify
        // step, v1, which submissions answer.
        task.addProperty("totalNum", 10);
        task.add("verifySteps", JsonParser.parseString("[{\"stepId\":\"v1\",\"stepType\":2,\"stepTitle\":\"昵称\",\"stepContent\":\"填写昵称\"}]"));
        Session.logIn(app, publisher.userId);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every page this test opened, so none outlives it.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * setup runs the full start-up, and the controller is kept for tearDown.
     */
    private JumpActivity page(Intent intent) {
        ActivityController<JumpActivity> c = Robolectric.buildActivity(JumpActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private JumpActivity page(int number, Bundle args) {
        return page(new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, number).putExtra(JumpActivity.KEY_ARGS, args));
    }

    /**
     * page_type 1 is the list that holds m1 (page_type 2 shows empty in the first test); the
     * helper waits until its single row is laid out.
     */
    private PublishManageFragment listed() {
        Bundle args = new Bundle();
        args.putInt("page_type", 1);
        JumpActivity a = page(JumpActivity.PAGE_PUBLISH_MANAGE, args);
        PublishManageFragment list = (PublishManageFragment) a.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> list.recyclerView.getChildCount() == 1);
        return list;
    }

    /** The row's action button with this text. */
    private static View action(PublishManageFragment list, String text) {
        // Only the first row is searched, in the main actions and then the extra ones; a child
        // that is not a TextView throws ClassCastException.
        View row = list.recyclerView.getChildAt(0);
        for (int id : new int[]{R.id.ll_actions, R.id.ll_extra_actions}) {
            ViewGroup group = row.findViewById(id);
            for (int i = 0; i < group.getChildCount(); i++) {
                if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) return group.getChildAt(i);
            }
        }
        // An AssertionError makes a missing action fail the calling test.
        throw new AssertionError("no action " + text);
    }

    /** A taker's answer to the task, waiting for audit. */
    private Backend.User submission(String serialNo, String answer) {
        // Each call adds a new taker with a take on m1 and a submission that answers step v1 with
        // the given text.
        Backend.User taker = backend.addUser("taker" + serialNo + System.nanoTime(), "Taker" + serialNo);
        JsonObject take = new JsonObject();
        take.addProperty("serialNo", serialNo);
        // A deadline of Long.MAX_VALUE keeps the take from running out during the test.
        take.addProperty("deadline", Long.MAX_VALUE);
        take.addProperty("status", 2);
        // Takes are keyed userId/taskId, the key the audit test reads back.
        backend.takes.put(taker.userId + "/m1", take);
        JsonObject sub = JsonParser.parseString("{\"serialNo\":\"" + serialNo + "\",\"taskId\":\"m1\",\"userId\":\"" + taker.userId
                + "\",\"content\":[{\"stepId\":\"v1\",\"stepType\":2,\"stepTitle\":\"昵称\",\"stepContent\":\"" + answer + "\"}]}").getAsJsonObject();
        backend.submissions.add(sub);
        return taker;
    }

    @Test
    public void aListedTaskShowsItsActionsAndRefreshKeepsToTheDailyAllowance() {
        Bundle notListed = new Bundle();
        notListed.putInt("page_type", 2);
        // The other list type must show its empty view, because m1 appears only in the listed
        // page.
        JumpActivity other = page(JumpActivity.PAGE_PUBLISH_MANAGE, notListed);
        PublishManageFragment otherList = (PublishManageFragment) other.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> otherList.emptyLayout.getVisibility() == View.VISIBLE);
        PublishManageFragment list = listed();
        // Detaching and reattaching rebuilds the fragment's view, and the single row must come
        // back afterwards.
        list.getActivity().getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        list.getActivity().getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        Wait.until(() -> list.recyclerView.getChildCount() == 1);
        // action throws unless each of the six labels is on the row.
        for (String text : new String[]{"审核", "刷新", "置顶", "推荐", "修改", "下架"}) action(list, text);
        assertEquals("10", ((TextView) list.recyclerView.getChildAt(0).findViewById(R.id.tv_stock)).getText().toString());
        // Confirming a refresh makes the backend count one for m1, and the client's remaining
        // allowance drops from 1 to 0.
        action(list, "刷新").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_sure).performClick();
        Wait.until(() -> backend.refreshes.getOrDefault("m1", 0) == 1);
        Wait.until(() -> UserSession.INSTANCE.getRemainingRefreshTimes(app, "m1") == 0);
        // Dropping the in-memory counts shows that the used refresh is kept in preferences, so the
        // remaining count stays 0.
        UserSession.INSTANCE.refreshCounts = null;
        assertEquals(0, UserSession.INSTANCE.getRemainingRefreshTimes(app, "m1"));

        // A forced count of 5 makes the next refresh end in the used-up dialog message.
        UserSession.INSTANCE.refreshCounts.put("m1", 5.0);
        action(list, "刷新").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_sure).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("今日刷新次数已用完", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        assertEquals(0, UserSession.INSTANCE.getRemainingRefreshTimes(app, "m1"));
        // Moving save_time back one day (86400000 ms) restores the allowance to 1, even with a
        // stored count of 5.
        app.getSharedPreferences("refresh", 0).edit().putLong("save_time", System.currentTimeMillis() - 86400000L).commit();
        assertEquals(1, UserSession.INSTANCE.getRemainingRefreshTimes(app, "m1"));
        // The rollover changes only the stored allowance; the loaded row's action with act 3 stays
        // disabled.
        assertFalse(list.adapter.tasks.get(0).getSupportActions().stream().filter(a -> a.getAct() == 3).findFirst().get().isEnable());

        // Delisting turns the first main action into 上架 and leaves the extra actions empty and
        // hidden.
        action(list, "下架").performClick();
        Wait.until(() -> "上架".equals(((TextView) ((ViewGroup) list.recyclerView.getChildAt(0).findViewById(R.id.ll_actions)).getChildAt(0)).getText().toString()));
        ViewGroup extra = list.recyclerView.getChildAt(0).findViewById(R.id.ll_extra_actions);
        assertEquals(View.GONE, extra.getVisibility());
        assertEquals(0, extra.getChildCount());
    }

    @Test
    public void aTopPlacementThatLacksBalanceIsPaidOnPage9AndSentAgain() {
        PublishManageFragment list = listed();
        // A top time of 3 at topPrice 2 fills the price field with 6.
        action(list, "置顶").performClick();
        android.app.Dialog duration = ShadowDialog.getLatestDialog();
        ((EditText) duration.findViewById(R.id.et_top_time)).setText("3");
        assertEquals("6", ((EditText) duration.findViewById(R.id.et_top_price)).getText().toString());
        duration.findViewById(R.id.tv_ok).performClick();
        // Waits for a new dialog other than the duration one. Confirming it starts page 9 with
        // chargePrice 6.00.
        Wait.until(() -> ShadowDialog.getLatestDialog() != duration && ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_sure).performClick();
        Intent charge = shadowOf(app).getNextStartedActivity();
        assertEquals(9, charge.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals("6.00", charge.getBundleExtra(JumpActivity.KEY_ARGS).getString("chargePrice"));

        // The charge page opens from the captured intent, so it gets the same arguments.
        JumpActivity pay = page(charge);
        WXAPIFactory.payErrorCode = 0;
        // The WeChat success code is set before deduct is pressed. Creating the entry activity
        // from the started intent delivers the answer, after which the backend records topTime on
        // m1.
        pay.findViewById(R.id.deduct_btn).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Wait.until(() -> task.has("topTime"));
        // The charged 6.00 is spent, leaving a balance of 0.00, and the 4 bit of taskTag is set.
        assertEquals("0.00", publisher.taskCyBalance);
        assertEquals(4, task.get("taskTag").getAsInt() & 4);
    }

    @Test
    public void aSubmissionIsPassedAndAnotherRejected() {
        // Two submissions on m1; the audit page shows A1 first and A2 after it.
        Backend.User first = submission("A1", "小明");
        Backend.User second = submission("A2", "小红");
        Bundle args = new Bundle();
        args.putString("key_task_id", "m1");
        args.putString("key_task_title", "Mine");
        args.putString("key_price", "3.00");
        Bundle onlyTheTask = new Bundle();
        onlyTheTask.putString("taskId", "m1");
        // Page 37, given only the task id, shows the pending count, the price per submission and
        // the task title.
        JumpActivity fromCount = page(37, onlyTheTask);
        Wait.until(() -> "待审核 2 条，每条 ¥3.00".equals(((TextView) fromCount.findViewById(R.id.audit_count)).getText().toString()));
        assertEquals("Mine", ((TextView) fromCount.findViewById(R.id.rule_title)).getText().toString());
        // Page 31 opens the audit of m1, with its title and price passed in the arguments.
        JumpActivity audit = page(31, args);
        Wait.until(() -> "TakerA1".equals(((TextView) audit.findViewById(R.id.audit_nickname)).getText().toString()));
        LinearLayout steps = audit.findViewById(R.id.audit_steps);
        // Each verify step row shows the task's own step text beside the taker's answer.
        assertEquals("填写昵称", ((TextView) steps.getChildAt(0).findViewById(R.id.audit_step_origin)).getText().toString());
        assertEquals("小明", ((TextView) steps.getChildAt(0).findViewById(R.id.audit_step_submit)).getText().toString());

        // Passing A1 credits that taker's commission with the 3.00 price and moves the page on to
        // A2.
        audit.findViewById(R.id.audit_pass).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Wait.until(() -> "TakerA2".equals(((TextView) audit.findViewById(R.id.audit_nickname)).getText().toString()));
        assertEquals("3.00", first.commissionBalance);

        audit.findViewById(R.id.audit_reject).performClick();
        // Rejecting starts a reason page, opened here from the started intent.
        JumpActivity reject = page(shadowOf(app).getNextStartedActivity());
        assertEquals("Mine", ((TextView) reject.findViewById(R.id.task_title_view)).getText().toString());
        reject.findViewById(R.id.page_submit_button).performClick();
        // Submitting with no reason sends nothing, so only the passed submission has an audit
        // field.
        assertEquals(1, backend.submissions.stream().filter(s -> s.has("audit")).count());
        ((EditText) reject.findViewById(R.id.reason_input)).setText("截图不清楚");
        reject.findViewById(R.id.page_submit_button).performClick();
        Wait.until(reject::isFinishing);
        // With a reason, the second submission records it and its take's status becomes 4.
        assertEquals("截图不清楚", backend.submissions.get(1).get("rejectReason").getAsString());
        assertEquals(4, backend.takes.get(second.userId + "/m1").get("status").getAsInt());
    }

    @Test
    public void anEditedTaskLeavesTheList() {
        task.add("steps", JsonParser.parseString("[{\"stepType\":5,\"stepTitle\":\"复制\",\"stepContent\":\"ABC\"}]"));
        PublishManageFragment list = listed();
        action(list, "修改").performClick();
        // The edit form is started for a result, with key_is_modify set.
        Intent edit = shadowOf(app).getNextStartedActivityForResult().intent;
        assertTrue(edit.getBundleExtra(JumpActivity.KEY_ARGS).getBoolean("key_is_modify"));

        JumpActivity form = page(edit);
        Wait.until(() -> "Mine".equals(((EditText) form.findViewById(R.id.task_title)).getText().toString()));
        ((EditText) form.findViewById(R.id.task_title)).setText("Mine, edited");
        form.findViewById(R.id.task_publish).performClick();
        Wait.until(form::isFinishing);
        assertEquals("Mine, edited", task.get("title").getAsString());
        // Publishing saves the new title to the backend and finishes the form with result code 2.
        assertEquals(2, shadowOf(form).getResultCode());

        // Result 2 removes the row from the list; reloading brings m1 back with its new title.
        shadowOf(list.getActivity()).receiveResult(edit, 2, null);
        assertEquals(0, list.adapter.getItemCount());
        list.loadData(true);
        Wait.until(() -> list.adapter.getItemCount() == 1);
        assertEquals("Mine, edited", list.adapter.tasks.get(0).getTask().getTaskTitle());
    }
}
