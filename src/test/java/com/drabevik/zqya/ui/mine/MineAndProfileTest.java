/*
 * Drives the mine tab and the profile, settings, alipay-binding and feedback pages under
 * Robolectric, against a Backend started for each test. Each test checks both what the screens
 * show and what the backend user record holds afterwards. setUp creates a fresh backend user with
 * a 7.25 balance, logs it in and resets the shared MineInfo alipay fields. Pages open through
 * page(), which starts JumpActivity with a page number and empty args. Taps that must be followed
 * by another tap go through click(), so the main looper runs between them.
 */
package com.drabevik.zqya.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
import com.drabevik.zqya.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.core.main.ui.widget.picker.DatePickerLayout;
import app.data.MineInfo;
import app.data.UserSession;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MineAndProfileTest {
    private Backend backend;
    private Application app;
    private Backend.User user;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Written before any activity is built, so every screen these tests open starts with this
        // flag already true.
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
        // System.nanoTime makes the user id different in every test.
        user = backend.addUser("me" + System.nanoTime(), "Me");
        user.totalBalance = "7.25";
        Session.logIn(app, user.userId);
        // MineInfo is a process-wide singleton; without this reset, the bound account set by
        // aBoundAlipayAccountShowsOnBothProfilePages would carry into later tests.
        MineInfo.INSTANCE.bindAlipay = false;
        MineInfo.INSTANCE.alipayAccount = null;
    }

    @After
    public void tearDown() {
        Wait.settle();
    }

    private JumpActivity page(int page) {
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, page).putExtra(JumpActivity.KEY_ARGS, new Bundle());
        // setup() takes the activity through create, start and resume, so the page's views exist
        // when this returns.
        return Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
    }

    /** A ButterKnife click: the next one is accepted once the main looper has run. */
    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity a, int id) {
        // Throws if the id is not on screen or is not a TextView, so a wrong id fails the test at
        // once.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 4 holds the mine views; the balance arrives asynchronously, so the test waits
        // for the 7.25 from setUp before reading the other fields.
        main.tabView.setCurrentItem(4);
        Wait.until(() -> text(main, R.id.mine_balances).contains("7.25"));
        assertEquals("Me", text(main, R.id.mine_nickname));
        // The user was created without a VIP level, so the non-member label is expected.
        assertEquals("非会员", text(main, R.id.mine_vip_level));
        main.findViewById(R.id.mine_settings).performClick();
        // getNextStartedActivity consumes the recorded intent; the settings tap must start
        // JumpActivity on PAGE_SETTING.
        assertEquals(JumpActivity.PAGE_SETTING, shadowOf(app).getNextStartedActivity().getIntExtra(JumpActivity.KEY_PAGE, 0));
    }

    @Test
    public void personInfoShowsAndChangesTheProfile() {
        // Set on the backend before the page opens, so the first load must already show it.
        user.gender = "女";
        JumpActivity activity = page(JumpActivity.PAGE_PERSON_INFO);
        Wait.until(() -> "女".equals(text(activity, R.id.sex_text)));

        click(activity.findViewById(R.id.sex_layout));
        // The choice dialog is the latest dialog shown; the pick is saved to the backend user,
        // which the next line waits for.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_male));
        Wait.until(() -> "男".equals(user.gender));

        click(activity.findViewById(R.id.education_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_bachelor_degree));
        click(activity.findViewById(R.id.job_layout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_freelance));
        Wait.until(() -> "本科".equals(user.education) && "自由职业".equals(user.job));

        click(activity.findViewById(R.id.birth_layout));
        // Only the year is changed, so the expected 1990-01-01 also checks that the month and day
        // start at 1.
        DatePickerLayout picker = ((PersonInfoFragment) activity.getSupportFragmentManager().getFragments().get(0)).birthPicker;
        picker.year.setValue(1990);
        click(picker.findViewById(R.id.tv_yes_birth));
        // The on-screen text is expected at once, while the backend save is awaited after it.
        assertEquals("1990-01-01", text(activity, R.id.birth_text));
        Wait.until(() -> "1990-01-01".equals(user.birthday));
    }

    @Test
    public void clearingTheCacheDeletesItsFiles() throws Exception {
        File cached = new File(app.getCacheDir(), "old.bin");
        // 2048 bytes in the cache dir; the page is expected to show 2.00, that is, 2048 / 1024.
        Files.write(cached.toPath(), new byte[2048]);
        JumpActivity activity = page(JumpActivity.PAGE_PERSON_INFO);
        assertEquals("2.00", text(activity, R.id.cache_size));
        click(activity.findViewById(R.id.clear_cache_view));
        assertFalse(cached.exists());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(activity, R.id.cache_size));
    }

    @Test
    public void logoutSignsOffAndShowsTheLoginScreen() {
        JumpActivity activity = page(JumpActivity.PAGE_SETTING);
        click(activity.findViewById(R.id.logout_view));
        // Logging out clears the session's user id and the backend token, finishes the settings
        // page and starts SplashActivity.
        Wait.until(() -> "".equals(UserSession.INSTANCE.userId));
        assertTrue(activity.isFinishing());
        assertNull(user.loginToken);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aBoundAlipayAccountShowsOnBothProfilePages() {
        // Page number 2 is the form carrying the account and real-name fields and a form_submit
        // button.
        JumpActivity bind = page(2);
        ((EditText) bind.findViewById(R.id.alipay_account)).setText("a@example.com");
        ((EditText) bind.findViewById(R.id.alipay_real_name)).setText("张三");
        bind.findViewById(R.id.form_submit).performClick();
        // The bind is confirmed through the shared MineInfo flag, which both profile pages read
        // below.
        Wait.until(() -> MineInfo.INSTANCE.bindAlipay);
        assertEquals("a@example.com", user.alipayAccount);

        assertEquals("已绑定支付宝账号", text(page(JumpActivity.PAGE_PERSON_INFO), R.id.bind_ali_text_view));
        JumpActivity setting = page(JumpActivity.PAGE_SETTING);
        assertEquals("已绑定支付宝账号", text(setting, R.id.bind_ali_text_view));
        // Once an account is bound, the settings bind row shows a toast instead of opening the
        // form.
        click(setting.findViewById(R.id.bind_ali_view));
        assertEquals("已绑定支付宝，无需绑定", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentOnlyWithText() throws Exception {
        JumpActivity activity = page(7);
        // Cleared after the page has loaded, so the count below holds only the feedback submit.
        backend.requests.clear();
        activity.findViewById(R.id.form_submit).performClick();
        // An empty submit is refused locally with a toast and sends no request.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.feedback_content)).setText("很好用");
        activity.findViewById(R.id.form_submit).performClick();
        Wait.until(activity::isFinishing);
        assertEquals(1, backend.requests.size());
        // The backend stores each feedback as the user id, a colon and the text.
        assertTrue(backend.feedback.contains(user.userId + ": 很好用"));
    }
}
