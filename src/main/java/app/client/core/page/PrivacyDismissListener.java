/*
 * Dismiss handler for the privacy dialog on MainActivity.
 */
package app.client.core.page;

import android.content.Context;
import android.content.DialogInterface;

import com.drabevik.zqya.ui.MainActivity;

/**
 * Once the privacy dialog closes with agreement, MainActivity's start goes on.
 */
public class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public PrivacyDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Agree and refuse both dismiss, so the stored flag tells them apart. The isFinishing
        // check also skips the next step once a refusal has closed the activity.
        if (activity.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("private_dialog_show", false)
                && !activity.isFinishing()) {
            activity.showInviteOrUpdate();
        }
    }
}
