/*
 * OK-button handler for a SplashActivity dialog. It always dismisses the dialog, and also finishes
 * the activity when finish was true at construction.
 */
package app.client.core.page;

import android.app.Dialog;
import android.view.View;

import com.drabevik.zqya.ui.SplashActivity;

public class DialogOkListener implements View.OnClickListener {
    public final SplashActivity activity;
    /**
     * Fixed for the listener's lifetime: true makes the OK button close the activity as well as
     * the dialog.
     */
    public final boolean finish;
    public final Dialog dialog;

    public DialogOkListener(SplashActivity activity, boolean finish, Dialog dialog) {
        this.activity = activity;
        this.finish = finish;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finish) activity.finish();
    }
}
