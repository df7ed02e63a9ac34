/*
 * Opens the member upgrade page through JumpActivity, with MineInfo first filled from a local
 * Backend, and drives the plan and payment dialogs by clicks. The payment SDK classes expose
 * static results that setUp resets before each test. A test sets the success value (9000 or 0)
 * when it wants a paid result. Tests check both the client's MineInfo and the backend user's
 * vipLevel, and they wait with Wait.until for toasts because payment answers arrive
 * asynchronously.
 */
package app.member.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.api.model.request.MineBody;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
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

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.wechat.WxApiManager;
import app.wechat.WxPayEvent;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class VipPayTest {
    private Backend backend;
    private Application app;
    private Backend.User user;
    private JumpActivity page;
    private ActivityController<JumpActivity> controller;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        PayTask.resultStatus = "6001";
        WXAPIFactory.payErrorCode = -2;
        // The WeChat api keeps the application it was made with; each test has its own.
        WxApiManager.instance = null;
        // Two price pairs, read by the plan test as normal and gold: a year of 120 shows as 10.00
        // per month, and a year of 200 shows as 16.67.
        backend.vipPrices = new int[][]{{10, 120}, {20, 200}};
        // nanoTime gives each test a new user id.
        user = backend.addUser("vip" + System.nanoTime(), "Vip");
        Session.logIn(app, user.userId);
    }

    private void open() throws Exception {
        // MineInfo is filled from the backend's mine answer before the page starts, so the page
        // sees the user's current level.
        MineInfo.INSTANCE.updateFromMineInfo(RetrofitClient.createService(ApiService.class).getMine(new MineBody(false)).execute().body().getData());
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, 26).putExtra(JumpActivity.KEY_ARGS, new Bundle());
        // setup takes the activity through create, start and resume, so its views can be clicked.
        controller = Robolectric.buildActivity(JumpActivity.class, intent).setup();
        page = controller.get();
    }

    /** Closes the page, so that its fragment leaves EventBus and hears no later test's events. */
    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Picks a plan, which opens a dialog, then presses pay in that dialog without choosing a
     * method; the Alipay tests rely on that default.
     */
    private void buy(int option) {
        page.findViewById(option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_pay).performClick();
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePlansWithTheYearPricePerMonth() throws Exception {
        open();
        assertEquals("非会员", text(R.id.text_level_name));
        assertEquals("120", text(R.id.normal_year_price));
        // 10.00 is 120 over 12 months, and 16.67 is 200 over 12, rounded to two places.
        assertEquals("10.00元/月", text(R.id.normal_year_equiv_price));
        assertEquals("16.67元/月", text(R.id.gold_year_equiv_price));
    }

    @Test
    public void alipayPaidUpgradesOnlyOnceTheServerConfirms() throws Exception {
        open();
        PayTask.resultStatus = "9000";
        buy(R.id.gold_month_option);
        Wait.until(() -> "升级会员成功".equals(ShadowToast.getTextOfLatestToast()));
        // The level changes on both sides: the client's cached info and the backend record.
        assertEquals(2, MineInfo.INSTANCE.vipLevel);
        assertEquals(2, user.vipLevel);
        assertEquals("金牌会员", text(R.id.text_level_name));
        // A month plan expires one month from today, shown in ISO date form.
        assertEquals("金牌会员有效期：" + java.time.LocalDate.now().plusMonths(1), text(R.id.gold_vip_expire));
    }

    @Test
    public void alipayByDefaultIsCancelledAndChangesNothing() throws Exception {
        open();
        // No result is set, so the setUp default applies and neither the backend level nor the
        // client level changes.
        buy(R.id.normal_month_option);
        Wait.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.vipLevel);
        assertEquals(0, MineInfo.INSTANCE.vipLevel);
    }

    @Test
    public void wechatPayAnswersThroughItsEntryActivity() throws Exception {
        open();
        WXAPIFactory.payErrorCode = 0;
        page.findViewById(R.id.normal_year_option).performClick();
        // Choosing wx_option replaces the default method before pay is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_pay).performClick();
        // The WeChat answer comes as a started WXPayEntryActivity intent. The test waits for it,
        // then creates that activity itself to deliver the result.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).create();
        Wait.until(() -> "升级会员成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, user.vipLevel);
    }

    @Test
    public void aSuccessThatTheBillingStandInDidNotRecordIsRefused() throws Exception {
        open();
        page.findViewById(R.id.normal_month_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.wx_option).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_pay).performClick();
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A WxPayEvent is posted directly, so the backend holds no record of this payment. The
        // page shows the failure toast, and the backend level stays 0.
        EventBus.getDefault().post(new WxPayEvent(5, 0, null));
        Wait.until(() -> "支付失败，最终结果请以实际支付为准".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, user.vipLevel);
    }

    @Test
    public void aLowerLevelThanTheCurrentIsNotSold() throws Exception {
        // Level 2 is set on the backend before the page loads it. Buying the level-1 plan is then
        // refused with a toast, and no /pay/payVip request is sent.
        user.vipLevel = 2;
        open();
        backend.requests.clear();
        buy(R.id.normal_month_option);
        assertEquals("您当前等级大于升级等级，无需升级", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.contains("/pay/payVip"));
    }
}
