package app.task.detail;

import android.app.Dialog;

/**
 * Closes the submission dialog and the task page.
 */
public class SuccessCloseListener extends ContinueListener {

    public SuccessCloseListener(TaskDetailFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
