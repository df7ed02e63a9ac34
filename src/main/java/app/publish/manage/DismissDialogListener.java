package app.publish.manage;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog of the task list; the other *DialogListener classes of the list are this one.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
