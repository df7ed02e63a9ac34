/*
 * Drives the app through one scripted run inside Robolectric and captures each screen on the way.
 * Robolectric starts no activity by itself, so the test method takes each intent the app started
 * from the shadow application and builds that activity by hand. Between steps it either idles the
 * main looper or waits through Wait.until for answers from Backend. Every capture goes through
 * show, which renders a view tree to a numbered PNG and then walks it to print its visible text,
 * with the screen field numbering the files in call order.
 */
package com.drabevik.zqya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
import com.drabevik.zqya.ui.SplashActivity;
import com.drabevik.zqya.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The start command (not a test): starts the backend stand-in from its seed file, points the app
 * at it, launches the launcher activity, and for each screen writes target/screen-N.png and
 * prints its texts. It then signs in with WeChat and shows the screens that follow, the home tab
 * and the task tab among them; then it opens the first task, takes it and submits an answer.
 * Run: mvn test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Count of screens captured so far. show increments it before use, so the first capture is
     * screen-1.png and the fifth is screen-5.png.
     */
    private int screen;

    @Test
    public void start() throws Exception {
        // The seed has to be in place before any activity starts, because the splash screen's
        // first requests already go to this backend.
        Backend.start().seed("stubs/backend/seed.json");
        Application app = RuntimeEnvironment.getApplication();
        // Building the splash from the launcher intent gives it the action and category a real
        // launch from the home screen would carry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // idleFor runs every task posted to the paused looper within the next second, including
        // delayed ones, before the first capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show("login screen", splash.getWindow().getDecorView());

        splash.findViewById(R.id.button_wechat_login).performClick();
        // Only onCreate is run on the entry activity. The next line treats the splash finishing as
        // the sign that the login answer has arrived.
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).create();
        Wait.until(splash::isFinishing);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The class is read from the started intent's component rather than fixed, so the run
        // follows whichever activity the login opens.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Idling here lets work posted during setup, such as a dialog shown on start, appear
        // before the capture.
        shadowOf(Looper.getMainLooper()).idle();
        show("after login", main.getWindow().getDecorView());
        // getLatestDialog can return a dialog that was already dismissed, so isShowing is checked
        // as well.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            show("dialog", dialog.getWindow().getDecorView());
            View agree = dialog.findViewById(R.id.private_agree);
            // When the latest dialog has no agree button, the run goes on without clicking
            // anything.
            if (agree != null) {
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                show("after agreeing", main.getWindow().getDecorView());
            }
        }
        // Confirming with the invite field left empty closes the invite overlay, which uncovers
        // the home tab.
        main.findViewById(R.id.btn_invite_confirm).performClick();
        // The home content counts as loaded once the navigation list has laid out at least one
        // row.
        Wait.until(() -> ((RecyclerView) main.findViewById(R.id.home_navigate)).getChildCount() > 0);
        show("home tab", main.getWindow().getDecorView());
        ((MainActivity) main).tabView.setCurrentItem(1);
        // The task list view may not exist until the tab's fragment is made, so it is checked for
        // null before the cast and the row count.
        Wait.until(() -> main.findViewById(R.id.task_recycle_view) != null
                && ((RecyclerView) main.findViewById(R.id.task_recycle_view)).getChildCount() > 0);
        show("task tab", main.getWindow().getDecorView());

        // findViewHolderForAdapterPosition returns a holder only for a row that is bound, which
        // the wait above ensures for position 0.
        RecyclerView list = main.findViewById(R.id.task_recycle_view);
        ((d.client.app.page.adapter.TaskAdapter.Holder) list.findViewHolderForAdapterPosition(0)).binding.itemLayout.performClick();
        Activity detail = Robolectric.buildActivity(JumpActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // An empty price means the detail answer has not been bound yet, so the wait lasts until
        // the text appears.
        Wait.until(() -> ((TextView) detail.findViewById(R.id.task_price)).getText().length() > 0);
        show("task detail", detail.getWindow().getDecorView());
        detail.findViewById(R.id.detail_receive).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_duration) != null);
        show("reward dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Dismissing the reward dialog leaves the detail screen free for the input and the submit
        // step.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        ((EditText) detail.findViewById(R.id.ed_input)).setText("示例昵称");
        detail.findViewById(R.id.detail_count_down_layout).performClick();
        // The wait ends only when the newest dialog holds the submit alert view, not while the
        // reward dialog is still the latest one.
        Wait.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_alert) != null);
        show("submitted", ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private void show(String title, View root) throws Exception {
        // A root that has not been laid out reports zero size, so 720 px is used as an exact width
        // and 1280 px as the most height it may take; a root already 1080 by 1920 keeps that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 1280, View.MeasureSpec.AT_MOST));
        // Laying out with the measured size gives the root a nonzero width and height, which
        // createBitmap needs on the next line.
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the project root, so
        // files land in its target folder.
        String file = "target/screen-" + (++screen) + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + title + " (" + file + ")");
        printTexts(root);
    }

    /**
     * Walks the tree depth first, parent before children. A view that is not VISIBLE cuts off its
     * whole subtree, so text inside a GONE layout is never printed; empty text views are skipped
     * too.
     */
    private void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
