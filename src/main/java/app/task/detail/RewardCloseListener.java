/*
 * Adds nothing to CancelDialogListener: a click only dismisses the reward dialog.
 */
package app.task.detail;

import android.app.Dialog;

/**
 * The reward dialog's close button.
 */
public class RewardCloseListener extends CancelDialogListener {

    public RewardCloseListener(TaskDetailFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
