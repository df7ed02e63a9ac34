/*
 * Static helpers for unit conversion, text checks, device identifiers, click throttling, image
 * intents and formatting. getDeviceId and isFastClick are the only ones that keep state, in shared
 * preferences and in a weak map.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * View, text and device helpers shared by every screen.
 */
public class ViewUtils {

    /**
     * Keyed weakly by view, so an entry goes away once its view is garbage collected.
     */
    private static final WeakHashMap<View, Long> lastClicks = new WeakHashMap<>();

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 248 dp at density 2.0 gives 496, and 1 dp at density 1.5
        // gives 2.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isNotEmpty(String s) {
        return !TextUtils.isEmpty(s);
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** Null, empty and whitespace-only text are blank. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Non-empty text that parses as a number. */
    public static boolean isValidAmount(String s) {
        // Blank text is rejected before parsing, so parseDouble never sees null.
        if (isBlank(s)) return false;
        try {
            // parseDouble also accepts forms such as "1e3" or "5d", so these count as valid.
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A price that is missing, not a number, or not above zero. */
    public static boolean isInvalidPrice(String s) {
        // Both checks trim the same way, so " 0.01 " is valid while "0", "-1" and "" are invalid.
        return !isValidAmount(s) || Double.parseDouble(s.trim()) <= 0;
    }

    public static boolean isType(String value, String type) {
        return TextUtils.equals(value, type);
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        // Masking with 0xff keeps negative bytes at two digits, so -1 gives "ff".
        for (byte b : bytes) sb.append(String.format(Locale.US, "%02x", b & 0xff));
        return sb.toString();
    }

    /** A random id made on first use and kept in the "device" preferences, so it never changes. */
    public static synchronized String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String did = prefs.getString("did", "");
        // A stored empty string counts as missing and gets a new id.
        if (TextUtils.isEmpty(did)) {
            did = UUID.randomUUID().toString().replace("-", "");
            // commit writes before returning, so the id is on disk before it is handed out.
            prefs.edit().putString("did", did).commit();
        }
        return did;
    }

    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, a missing permission among them, ends in the catch and yields ""
            // instead of null.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getWifiMac(Context context) {
        try {
            // Uses the application context to get the Wi-Fi service; a null manager or MAC gives
            // "".
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm == null ? null : wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMobileModel() {
        return Build.MODEL;
    }

    /** True when the same view was clicked less than ms milliseconds ago. */
    public static boolean isFastClick(View view, long ms) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastClicks.get(view);
        // Within the window the stored time is not refreshed, so the window counts from the last
        // accepted click: with ms 500, clicks at 0, 300 and 600 give false, true, false.
        if (last != null && now - last < ms) return true;
        lastClicks.put(view, now);
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimension is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Opens the image, a local file when one is given, else the url, in the system viewer. */
    public static void previewImage(Activity activity, String url, File file) {
        // A given file takes precedence over the url.
        Uri uri = file != null ? Uri.fromFile(file) : Uri.parse(url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*"));
    }

    public static void pickImage(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), requestCode);
    }

    public static boolean isImageFile(String path) {
        if (TextUtils.isEmpty(path)) return false;
        // Lowercased with a fixed locale so ".JPG" matches too.
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif") || p.endsWith(".webp") || p.endsWith(".bmp");
    }

    /** Seconds as HH:mm:ss. */
    public static String formatCountDown(long seconds) {
        // Hours do not wrap at 24: 3725 gives "01:02:05" and 90000 gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Minutes as text: days, hours and minutes that are not zero. */
    public static String formatDuration(long minutes) {
        StringBuilder sb = new StringBuilder();
        if (minutes >= 1440) sb.append(minutes / 1440).append("天");
        if (minutes % 1440 >= 60) sb.append(minutes % 1440 / 60).append("小时");
        // Minutes are shown when non-zero or when nothing else was: 1500 gives "1天1小时", 1440 gives
        // "1天", 0 gives "0分钟".
        if (minutes % 60 > 0 || sb.length() == 0) sb.append(minutes % 60).append("分钟");
        return sb.toString();
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns false without copying when no clipboard service exists or the text is null.
        if (cm == null || text == null) return false;
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        return true;
    }

    public static void setText(String text, TextView view) {
        view.setText(text);
    }

    /** Shows text with the characters from start to end enlarged. */
    public static void setSpannedText(String text, TextView view, int start, int end) {
        SpannableString s = new SpannableString(text);
        // Out-of-range indexes skip the span but still set the text; "共28元" with start 1 and end 3
        // enlarges "28" by 1.5.
        if (start >= 0 && start <= end && end <= text.length()) {
            s.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(s);
    }
}
