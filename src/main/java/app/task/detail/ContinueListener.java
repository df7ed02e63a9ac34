/*
 * Closes the submission dialog and then finishes the activity holding the task detail page.
 */
package app.task.detail;

import android.app.Dialog;
import android.view.View;

/**
 * "继续赚钱" after a submission: back to the task list.
 */
public class ContinueListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final Dialog dialog;

    public ContinueListener(TaskDetailFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it is not left attached to an activity that is
        // finishing.
        dialog.dismiss();
        fragment.activity.finish();
    }
}
