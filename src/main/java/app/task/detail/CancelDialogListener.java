/*
 * On click, dismisses only the dialog it was given. The fragment is kept as a field that
 * subclasses such as RewardConfirmListener also carry.
 */
package app.task.detail;

import android.app.Dialog;
import android.view.View;

/**
 * Closes a dialog.
 */
public class CancelDialogListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final Dialog dialog;

    public CancelDialogListener(TaskDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
