/*
 * Click handler for the exit confirmation: it dismisses the dialog, then has ActivityStack finish
 * every activity it tracks.
 */
package app.client.core.page;

import android.app.Dialog;
import android.view.View;

import com.drabevik.zqya.ui.MainActivity;

import app.util.ActivityStack;

/**
 * Confirms the exit: closes the dialog and every activity.
 */
public class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the activities finish, so it is not left attached to a
        // window that is closing.
        dialog.dismiss();
        ActivityStack.finishAll();
    }
}
