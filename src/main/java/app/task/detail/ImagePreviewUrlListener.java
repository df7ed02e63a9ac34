/*
 * Opens the full-size preview using the step's content as the picture address, with no file. The
 * content is read at click time, so later changes to the step are followed.
 */
package app.task.detail;

import android.view.View;

import com.drabevik.zqya.api.model.TaskStep;

import app.util.ViewUtils;

/**
 * Shows a step's picture, from its address, full size.
 */
public class ImagePreviewUrlListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final TaskStep step;

    public ImagePreviewUrlListener(TaskDetailFragment fragment, TaskStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.previewImage(fragment.activity, step.getStepContent(), null);
    }
}
