/*
 * Opens the full-size preview of a picture file on this device, passing a null address alongside
 * the file.
 */
package app.task.detail;

import android.view.View;

import java.io.File;

import app.util.ViewUtils;

/**
 * Shows a step's local picture full size.
 */
public class ImagePreviewListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final File file;

    public ImagePreviewListener(TaskDetailFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.previewImage(fragment.activity, null, file);
    }
}
