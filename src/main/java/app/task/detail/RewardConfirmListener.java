package app.task.detail;

import android.app.Dialog;

import com.drabevik.zqya.api.model.response.TaskDetailResponse;

/**
 * Closes the reward dialog of a task just taken.
 */
public class RewardConfirmListener extends CancelDialogListener {
    public final TaskDetailResponse response;

    public RewardConfirmListener(TaskDetailFragment fragment, Dialog dialog, TaskDetailResponse response) {
        super(fragment, dialog);
        this.response = response;
    }
}
