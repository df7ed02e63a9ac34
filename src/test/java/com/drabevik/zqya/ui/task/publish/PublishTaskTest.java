/*
 * Drives the publish-task form, its preview and its payment page. The tests check the total price,
 * the order of validation, which balance each part is charged to and what reaches the backend.
 * setUp loads one fee table per VIP level and one task type rule into BenefitRepository, resets
 * the VIP level and any saved draft, and gives a new user a 5.00 task balance. Every activity
 * opened through page() is recorded in opened so that tearDown can destroy it. fill() enters a
 * name, title, price and count, then adds one copy step and one check through the form's popups.
 */
package com.drabevik.zqya.ui.task.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.api.model.TaskStep;
import com.drabevik.zqya.api.model.request.TaskListBody;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.TaskListResponse;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.client.core.data.BenefitRepository;
import app.client.core.util.PublishDraftCache;
import app.data.MineInfo;
import app.databinding.TaskDetailBinding;
import app.task.detail.TaskDetailFragment;
import app.wechat.WxApiManager;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {
    private Backend backend;
    private Application app;
    private Backend.User user;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // With -2 the payment ends in the cancel toast seen in anUnpaidPaymentPublishesNothing;
        // aGapThatWechatPaysIsPublished sets 0 for a successful payment.
        WXAPIFactory.payErrorCode = -2;
        // Clearing the cached manager makes the next use build a new one within this test.
        WxApiManager.instance = null;
        // Level 0 pays a 10% fee and level 1 a 5% fee, both with a minimum of 1. The one task type
        // needs a price of at least 1 and takes a bail of 20% of the base, kept between 1 and 50.
        backend.appInfo = JsonParser.parseString("{\"memberBenefits\":{\"0\":{\"serveRate\":0.1,\"minServe\":1},\"1\":{\"serveRate\":0.05,\"minServe\":1}},"
                + "\"taskTypeRules\":[{\"type\":3,\"name\":\"关注\",\"minPrice\":1,\"minCount\":2,\"bailRate\":0.2,\"minBail\":1,\"maxBail\":50,\"bailEnabled\":true}]}").getAsJsonObject();
        // The form is opened without MainActivity, so the repository is filled here from the same
        // JSON the backend serves.
        AppInfoResponse info = new Gson().fromJson(backend.appInfo, AppInfoResponse.class);
        BenefitRepository.INSTANCE.memberBenefits.clear();
        BenefitRepository.INSTANCE.memberBenefits.putAll(info.getMemberBenefits());
        BenefitRepository.INSTANCE.taskTypes.clear();
        BenefitRepository.INSTANCE.taskTypes.addAll(info.getTaskTypeRules());
        MineInfo.INSTANCE.vipLevel = 0;
        // Removes any draft an earlier test left, so the form opens empty.
        app.getSharedPreferences("publish_draft", 0).edit().clear().commit();
        user = backend.addUser("pub" + System.nanoTime(), "Pub");
        user.taskCyBalance = "5.00";
        Session.logIn(app, user.userId);
    }

    /** Closes what the test opened, so that its fragments leave EventBus. */
    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        Wait.settle();
    }

    private JumpActivity page(Intent intent) {
        ActivityController<JumpActivity> c = Robolectric.buildActivity(JumpActivity.class, intent).setup();
        // Recorded so that tearDown can pause, stop and destroy it.
        opened.add(c);
        return c.get();
    }

    private JumpActivity form() {
        // Page 20 holds the PublishTaskFragment that the helpers below read.
        return page(new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, 20).putExtra(JumpActivity.KEY_ARGS, new Bundle()));
    }

    private static void type(JumpActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static PublishTaskFragment fragment(JumpActivity a) {
        return (PublishTaskFragment) a.getSupportFragmentManager().getFragments().get(0);
    }

    /** Fills the form: a copy step and an information check. */
    private PublishTaskFragment fill(JumpActivity a, String price, String count) {
        PublishTaskFragment f = fragment(a);
        type(a, R.id.project_name, "P");
        type(a, R.id.task_title, "Follow us");
        type(a, R.id.price, price);
        type(a, R.id.task_number, count);
        a.findViewById(R.id.step_add).performClick();
        // The step popup's fifth layout adds the copy step, which the adapter then holds at index
        // 0.
        f.stepPopupWindow.getContentView().findViewById(R.id.step_layout_five).performClick();
        f.stepAdapter.items.get(0).setStepContent("ABC");
        a.findViewById(R.id.verify_add).performClick();
        f.verifyPopupWindow.getContentView().findViewById(R.id.verify_type_two_layout).performClick();
        f.verifyAdapter.items.get(0).setStepContent("昵称");
        return f;
    }

    @Test
    public void theTotalTakesTheFeeMinimumAndTheBailBounds() {
        JumpActivity a = form();
        type(a, R.id.price, "2");
        type(a, R.id.task_number, "3");
        // Base 2 × 3 = 6. The 10% fee is 0.60, raised to the minimum of 1. The 20% bail is 1.20,
        // inside 1 to 50. Total 6 + 1 + 1.20 = 8.20.
        assertEquals("8.20", ((TextView) a.findViewById(R.id.task_total_price)).getText().toString());
        type(a, R.id.price, "100");
        type(a, R.id.task_number, "5");
        // Base 500 and a fee of 50; the 100 bail is capped at 50; total 600.00.
        assertEquals("600.00", ((TextView) a.findViewById(R.id.task_total_price)).getText().toString());
    }

    @Test
    public void aVipWhoHasNotOpenedTheMineTabPaysTheVipFee() {
        user.vipLevel = 1;
        // Opening MainActivity loads the backend user's VIP level into MineInfo, which the form
        // then reads.
        opened.add(Robolectric.buildActivity(MainActivity.class).setup());
        Wait.until(() -> MineInfo.INSTANCE.vipLevel == 1);
        JumpActivity a = form();
        type(a, R.id.price, "10");
        type(a, R.id.task_number, "5");
        // Base 50; the level-1 fee is 5%, giving 2.50; the bail is 10; total 62.50.
        assertEquals("62.50", ((TextView) a.findViewById(R.id.task_total_price)).getText().toString());
    }

    @Test
    public void aFormWithAFaultIsNeitherPreviewedNorSent() {
        JumpActivity a = form();
        // Cleared after the form loads, so any request sent by a faulty submit would show up.
        backend.requests.clear();
        a.findViewById(R.id.task_publish).performClick();
        // Checks run in order, and an empty project name is reported first.
        assertEquals("项目名称不能为空", ShadowToast.getTextOfLatestToast());
        PublishTaskFragment f = fill(a, "0.5", "3");
        a.findViewById(R.id.task_publish).performClick();
        // 0.5 is below the rule's minPrice of 1.
        assertEquals("任务出价最少1.0", ShadowToast.getTextOfLatestToast());
        type(a, R.id.price, ".");
        a.findViewById(R.id.task_publish).performClick();
        // A lone dot fails the number check before any price comparison.
        assertEquals("价格必须为整数或者是小数", ShadowToast.getTextOfLatestToast());
        type(a, R.id.price, "2");
        f.stepAdapter.items.get(0).setStepType(3);
        // Step type 3 needs a web address, and this content is rejected. The preview shows the
        // error in a dialog instead of opening.
        f.stepAdapter.items.get(0).setStepContent("example.com");
        a.findViewById(R.id.task_preview).performClick();
        assertEquals("步骤内容有误\n网址格式不对~", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_task_verify_content)).getText().toString());
        // None of the rejected attempts reached the backend.
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void aFormTheBalancesCoverIsPublishedListedAndCleared() throws Exception {
        user.taskCyBalance = "20.00";
        user.bailBalance = "5.00";
        JumpActivity a = form();
        // The total is 13: base 10, fee 1 and bail 2.
        PublishTaskFragment f = fill(a, "2", "5");
        File shot = new File(app.getCacheDir(), "sample.png");
        Files.write(shot.toPath(), new byte[]{7, 7, 7});
        TaskStep sample = new TaskStep();
        sample.setStepType(1);
        sample.setStepTitle("截图");
        sample.setLocalPath(shot.getPath());
        // Added after the copy check, so it sits at index 1 of verifySteps.
        f.verifyAdapter.addStep(sample);

        a.findViewById(R.id.task_publish).performClick();
        // Publishing starts the pay page asynchronously; peek leaves the intent in place for
        // getNextStartedActivity below.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        JumpActivity pay = page(shadowOf(app).getNextStartedActivity());
        pay.findViewById(R.id.charge_layout).performClick();
        pay.findViewById(R.id.compensation_fund_check_layout).performClick();
        // With both balances chosen, the 20.00 task balance and 5.00 bail balance cover the 13.00
        // total, leaving nothing to pay.
        assertEquals("0.00", ((TextView) pay.findViewById(R.id.pay_amount_text)).getText().toString());
        pay.findViewById(R.id.deduct_btn).performClick();
        Wait.until(pay::isFinishing);

        // Lists tasks through the app's own API client, so the new task is checked as the app
        // would receive it.
        TaskListResponse listed = RetrofitClient.createService(ApiService.class).getTaskList(new TaskListBody(0, 3)).execute().body().getData();
        assertEquals("Follow us", listed.getTaskListItems().get(listed.getTaskListItems().size() - 1).getTaskTitle());
        JsonObject task = backend.tasks.get(backend.tasks.size() - 1);
        String uploaded = task.getAsJsonArray("verifySteps").get(1).getAsJsonObject().get("stepContent").getAsString();
        // The step content is the key under which the backend stored the three uploaded bytes.
        assertEquals(3, backend.uploads.get(uploaded).length);
        assertEquals("9.00", user.taskCyBalance);
        // The 2 bail came from the bail balance (5 − 2 = 3) and the other 11 from the task balance
        // (20 − 11 = 9).
        assertEquals("3.00", user.bailBalance);

        // Resuming the form after a publish clears the draft's fields and steps.
        opened.get(0).pause().resume();
        assertEquals("", ((EditText) a.findViewById(R.id.project_name)).getText().toString());
        assertEquals(0, f.stepAdapter.getItemCount());
    }

    @Test
    public void thePreviewShowsTheDraft() {
        JumpActivity a = form();
        fill(a, "2", "5");
        a.findViewById(R.id.task_preview).performClick();
        JumpActivity preview = page(shadowOf(app).getNextStartedActivity());
        TaskDetailFragment detail = (TaskDetailFragment) preview.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Follow us", ((TaskDetailBinding) detail.binding).tvTitle2.getText().toString());
        // For the filled draft, the preview is expected to show one content child and the share
        // layout.
        assertEquals(1, detail.binding.layoutContent.getChildCount());
        assertEquals(View.VISIBLE, detail.binding.layoutShare.getVisibility());
    }

    @Test
    public void aGapThatWechatPaysIsPublished() {
        JumpActivity a = form();
        fill(a, "2", "5");
        // Base 10, fee 1 and bail 2.
        assertEquals("13.00", ((TextView) a.findViewById(R.id.task_total_price)).getText().toString());
        a.findViewById(R.id.task_publish).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        JumpActivity pay = page(shadowOf(app).getNextStartedActivity());
        assertEquals("13.00", ((TextView) pay.findViewById(R.id.remaining_bonus_text)).getText().toString());
        pay.findViewById(R.id.charge_layout).performClick();
        // Using the 5.00 task balance leaves 13.00 − 5.00 = 8.00 to pay through WeChat.
        assertEquals("8.00", ((TextView) pay.findViewById(R.id.pay_amount_text)).getText().toString());

        // Makes the payment succeed.
        WXAPIFactory.payErrorCode = 0;
        pay.findViewById(R.id.deduct_btn).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Creating WXPayEntryActivity from the started intent delivers the payment result to the
        // pay page.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Wait.until(pay::isFinishing);
        JsonObject task = backend.tasks.get(backend.tasks.size() - 1);
        assertEquals("Follow us", task.get("title").getAsString());
        assertEquals(user.userId, task.get("pubUser").getAsString());
        assertEquals("0.00", user.taskCyBalance);
        // After publishing, the draft is marked to be cleared the next time the form resumes.
        assertTrue(PublishDraftCache.INSTANCE.clearOnResume);
    }

    @Test
    public void anUnpaidPaymentPublishesNothing() {
        JumpActivity a = form();
        fill(a, "2", "5");
        // The task count before publishing, to show that no task is added.
        int tasks = backend.tasks.size();
        a.findViewById(R.id.task_publish).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        JumpActivity pay = page(shadowOf(app).getNextStartedActivity());
        // Without a tap on charge_layout no balance is used, and the payErrorCode of -2 from setUp
        // makes the payment fail.
        pay.findViewById(R.id.deduct_btn).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Wait.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment leaves the pay page open.
        assertFalse(pay.isFinishing());
        assertEquals(tasks, backend.tasks.size());
    }
}
