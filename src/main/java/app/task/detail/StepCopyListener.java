/*
 * Copies the step's current content, read at click time, to the clipboard.
 */
package app.task.detail;

import android.view.View;
import android.widget.Toast;

import com.drabevik.zqya.api.model.TaskStep;

import app.util.ViewUtils;

/**
 * Copies a step's text.
 */
public class StepCopyListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final TaskStep step;

    public StepCopyListener(TaskDetailFragment fragment, TaskStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        // The toast shows only when ViewUtils reports that the copy worked; otherwise the click is
        // silent.
        if (ViewUtils.copyToClipboard(fragment.activity, step.getStepContent())) {
            Toast.makeText(fragment.activity, "已复制", Toast.LENGTH_SHORT).show();
        }
    }
}
