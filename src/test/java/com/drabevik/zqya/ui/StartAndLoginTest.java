/*
 * Tests SplashActivity's login paths and MainActivity's tab switching and restore. setUp starts
 * Backend, clears its request log and the saved login, and sets WxApiManager.instance to null so
 * the WeChat API is set up again in each test. tearDown resets WXAPIFactory.authErrorCode,
 * destroys any splash the test still holds and waits for running requests. A WeChat login is
 * played by tapping the button, taking the intent that tap started and creating WXEntryActivity
 * from it; success shows as the splash finishing and MainActivity being started.
 */
package com.drabevik.zqya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.client.core.page.task.TaskFragment;
import app.client.core.util.LocationHelper;
import app.data.UserSession;
import app.ui.base.BaseFragment;
import app.wechat.WxApiManager;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    private Backend backend;
    private Application app;
    /**
     * Kept so tearDown can destroy a splash the test left running; a test that destroys it itself
     * sets it to null.
     */
    private ActivityController<SplashActivity> splash;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.requests.clear();
        app = RuntimeEnvironment.getApplication();
        UserSession.INSTANCE.clearLoginInfo(null);
        WxApiManager.instance = null;
    }

    @After
    public void tearDown() {
        WXAPIFactory.authErrorCode = 0;
        if (splash != null) splash.pause().stop().destroy();
        Wait.settle();
    }

    private SplashActivity startSplash() {
        // The permission is granted before the activity is built, so it is already in place at the
        // first lifecycle call.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor runs every task posted within the next second, including delayed ones, before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash.get();
    }

    /** Taps the WeChat button and lets WeChat's answer reach the app's entry activity. */
    private void tapWeChatLogin(SplashActivity activity) {
        activity.findViewById(R.id.button_wechat_login).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        // The tap must have started the app's own entry activity. Only onCreate is run on it,
        // which is enough for the login to go on.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
    }

    @Test
    public void weChatLoginOpensMainActivityWithTheSession() {
        // Dropping the helper instance makes the next one register with this test's
        // LocationManager and its enabled GPS provider.
        LocationHelper.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SplashActivity activity = startSplash();
        tapWeChatLogin(activity);
        Wait.until(activity::isFinishing);
        // A location listener is registered while the splash is alive, and the check below shows
        // destroying the splash removes it again.
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        splash.pause().stop().destroy();
        splash = null;
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The user is looked up by the id the session now holds, so the token check ties the
        // session to the account the backend made.
        Backend.User user = backend.users.get(UserSession.INSTANCE.userId);
        assertEquals(user.loginToken, UserSession.INSTANCE.loginToken);
        assertTrue(UserSession.INSTANCE.showInvite);
    }

    @Test
    public void storedUserIdLogsInByItself() {
        backend.addUser("s1", "Stored");
        // A stored uid makes the splash log in and finish with no tap at all.
        app.getSharedPreferences("uInfo", Context.MODE_PRIVATE).edit().putString("uid", "s1").commit();
        SplashActivity activity = startSplash();
        Wait.until(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(backend.users.get("s1").loginToken, UserSession.INSTANCE.loginToken);
    }

    @Test
    public void refusedAuthStaysOnTheLoginScreen() {
        // With this error code set, the WeChat answer to the tap comes back as a failure.
        WXAPIFactory.authErrorCode = -4;
        SplashActivity activity = startSplash();
        tapWeChatLogin(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登录授权失败", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A failed authorization sends no login request to the backend.
        assertFalse(backend.requests.contains("/user/login"));
    }

    @Test
    public void eachPageTabShowsItsFragmentOnly() {
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is skipped because it opens a dialog instead of a page; the order ends on tab 0
        // after visiting the others.
        for (int tab : new int[]{1, 3, 4, 0}) {
            main.tabView.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < main.fragments.length; i++) {
                BaseFragment f = main.fragments[i];
                // Fragments never created are null and skipped; a created one must be both shown
                // and selected exactly when its index is the tab clicked.
                if (f != null) assertEquals("tab " + tab + " fragment " + i, i == tab, !f.isHidden() && f.selected);
            }
        }
    }

    @Test
    public void restoredMainActivityReopensItsTab() throws Exception {
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
        // One task category is given, so the restored task tab's pager should hold exactly one
        // page.
        backend.appInfo = JsonParser.parseString("{\"taskClassifyInfoList\":[{\"type\":1,\"text\":\"全部\"}]}").getAsJsonObject();
        backend.addUser("r1", "Restored");
        Session.logIn(app, "r1");
        ActivityController<MainActivity> controller;
        // The backend stand-in answers nothing while the test holds its request log, so the first tabs' answers come after the turn.
        synchronized (backend.requests) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            controller.get().tabView.setCurrentItem(1);
            // recreate destroys the activity and builds a new one from its saved state, so index 1
            // must come back from that state.
            controller.recreate();
        }
        // Once the lock is released the held answers arrive, and settle waits until they have
        // reached the restored activity.
        Wait.settle();
        MainActivity restored = controller.get();
        assertEquals(1, restored.currentIndex);
        assertFalse(restored.fragments[1].isHidden());
        assertEquals(1, ((TaskFragment) restored.fragments[1]).viewPager.getAdapter().getCount());
    }
}
