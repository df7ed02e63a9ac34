/*
 * Drives the ad code against a loopback HTTP server that answers every request with one fixed JSON
 * ad list and records the query string of the latest request. setUp starts that server once per
 * JVM and points the fenneLin.baseUrl property at it. It also sets the app context and empties the
 * recorded lists of the shared AdOptimizer instance, so each test starts from no recorded ads or
 * reports. The tests cover a native ad's request, show, click and release, an H5 request answered
 * as filtered JSON, and the SDK's install tracking, download completion and motion messages.
 */
package com.fenneLin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import com.drabevik.zqya.Wait;
import com.fenneLin.config.PrefsStore;
import com.fenneLin.sdk.SdkConfig;
import com.fenneLin.views.AdOptimizer;
import com.fenneLin.views.GameWebView;
import com.fenneLin.views.NativeAdUtil;
import com.sigmob.sdk.base.common.MessageType;
import com.sigmob.sdk.base.common.device.ApkInstaller;
import com.sigmob.sdk.base.common.device.AppInfoTrackingTask;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.DownloadCompleteReceiver;
import com.sigmob.sdk.base.common.device.MotionAnchor;
import com.sigmob.sdk.base.common.tracking.Tracker;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Static because JUnit builds a new AdsTest for each test; the null check in setUp then
     * creates the server only once.
     */
    private static HttpServer server;
    /**
     * Lets a test check which parameters the client put into its request.
     */
    private static final AtomicReference<String> lastQuery = new AtomicReference<>();
    /**
     * Two ads: a1 carries every field, including the internal tracking, action and appkey fields,
     * while a2 has only an id and a show URL. An ext array sits beside them, and the H5 test
     * expects it to be dropped.
     */
    private static final String ADS = "{\"resultCode\":\"0\",\"ads\":["
            + "{\"id\":\"a1\",\"text_title\":\"T1\",\"ad_pic\":\"p\",\"showurl\":[\"s\"],\"clickurl\":[\"c\"],\"ad-hot-action-type\":\"web\",\"ad-hot-action-param\":\"u\",\"appkey\":\"k\"},"
            + "{\"id\":\"a2\",\"showurl\":[\"s2\"]}],\"ext\":[{\"id\":\"e1\"}]}";
    private AdOptimizerImpl optimizer;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // Port 0 lets the system pick a free port, and a backlog of 0 takes the system
            // default.
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // The root context matches every path, so any endpoint the client calls gets the same
            // body.
            server.createContext("/", ex -> {
                lastQuery.set(ex.getRequestURI().getQuery());
                byte[] body = ADS.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, body.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(body);
                }
            });
            server.start();
        }
        // Set before every test so the client targets the port this JVM's server actually got.
        System.setProperty("fenneLin.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        SdkConfig.appContext = RuntimeEnvironment.getApplication();
        optimizer = (AdOptimizerImpl) AdOptimizer.sInstance;
        // The optimizer is a shared instance, so without these clears the size and content
        // assertions would count entries from earlier tests.
        optimizer.added.clear();
        optimizer.reports.clear();
    }

    @Test
    public void aNativeAdIsShownClickedAndReleased() {
        NativeAdProvider provider = new NativeAdProvider();
        AtomicReference<NativeAdUtil.MNativeAdItem> got = new AtomicReference<>();
        provider.requestAd("home", 320, 100, got::set);
        // The ad comes back through the callback, so the test waits until got is set before
        // reading it.
        Wait.until(() -> got.get() != null);
        assertEquals("a1", got.get().getAdId());
        assertEquals("T1", got.get().getAdTitle());
        // Both ads of the response are expected to be handed to the optimizer, not only the one
        // returned.
        assertEquals(2, optimizer.added.size());
        assertFalse(optimizer.added.get(0).isUseProxy());

        // Read first so the check is relative to whatever count earlier tests left in the
        // preferences.
        long shown = PrefsStore.GetLong("ad_show_count", 0);
        provider.show("a1");
        assertEquals(shown + 1, PrefsStore.GetLong("ad_show_count", 0));
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        provider.click(activity, "a1", 1, 2, 3, 4, null);
        // The handled click is expected to be a1's action type and action parameter joined by a
        // space.
        assertEquals("web u", GameWebView.handledClicks.get(GameWebView.handledClicks.size() - 1));
        assertEquals("[show a1, click a1]", optimizer.reports.toString());

        // After release, showing a1 again is expected to report nothing more, so the list stays at
        // two.
        provider.release("a1");
        provider.show("a1");
        assertEquals(2, optimizer.reports.size());
    }

    @Test
    public void anH5AdAnswersTheJsonWithoutTheInternalFields() throws Exception {
        NativeAdProvider provider = new NativeAdProvider();
        AtomicReference<String> got = new AtomicReference<>();
        provider.requestAd("{\"slot\":\"a b\"}", got::set);
        Wait.until(() -> got.get() != null);
        // The slot value "a b" from the request JSON is expected in form encoding, with the space
        // turned into "+".
        assertTrue(lastQuery.get().contains("inClient=1") && lastQuery.get().contains("slot=a+b"));
        JSONObject ad = new JSONObject(got.get()).getJSONArray("ads").getJSONObject(0);
        assertFalse(ad.has("showurl") || ad.has("appkey") || ad.has("ad-hot-action-type"));
        assertFalse(new JSONObject(got.get()).has("ext"));
        // a2 is expected to stay in the provider's cache under its id, even though the answer sent
        // back is filtered.
        assertNotNull(provider.adCache.get("a2"));
    }

    @Test
    public void theSdkPiecesTrackDownloadsAndMotion() throws Exception {
        DeviceInfo device = new DeviceInfo(RuntimeEnvironment.getApplication());
        // Recording the size first lets the new event be picked by index whatever earlier tests
        // tracked.
        int before = Tracker.getInstance().tracked.size();
        new AppInfoTrackingTask(device, "install", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0), new BaseAdUnit("u1"), "r1").run();
        Tracker.Event event = Tracker.getInstance().tracked.get(before);
        assertEquals("com.drabevik.zqya", event.params.get("package_name"));
        assertEquals("install", event.params.get("sub_category"));

        // The log is named after download id 7, the same id the completion intent below carries.
        File log = new File(ApkInstaller.getInstallDir(), "7.log");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(log))) {
            out.writeObject(new BaseAdUnit("u1"));
        }
        new DownloadCompleteReceiver(device).onReceive(RuntimeEnvironment.getApplication(),
                new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        assertEquals("[7]", device.completedDownloads.toString());
        // The receiver is expected to delete the matching log once it has handled the download.
        assertFalse(log.exists());

        DeviceInfo.sensorHandler.sendMessage(Message.obtain(DeviceInfo.sensorHandler, MessageType.SENSOR_EVENT_BEGIN.getValue(), new MotionAnchor()));
        DeviceInfo.sensorHandler.sendEmptyMessage(MessageType.SENSOR_EVENT_PUSH.getValue());
        // Idling the main looper for a simulated second runs the posted and delayed sensor
        // messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MotionAnchor entry = new MotionAnchor();
        entry.eventTag = "tap";
        DeviceInfo.sensorHandler.sendMessage(Message.obtain(DeviceInfo.sensorHandler, MessageType.SENSOR_EVENT_BEGIN.getValue(), entry));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After an untagged anchor, a push, and then a tagged anchor, exactly one motion event is
        // expected, with its tag at index 3.
        assertEquals(1, device.motionEvents.size());
        assertEquals("tap", device.motionEvents.get(0)[3]);
    }
}
