/*
 * Serves as the permission callback for a screenshot step: a grant opens the system image picker
 * and registers a handler for the picked image, while a denial only shows a toast.
 */
package app.task.detail;

import android.widget.ImageView;
import android.widget.Toast;

import com.drabevik.zqya.api.model.TaskStep;

import app.feature.ActivityResultHub;
import app.util.PermissionUtils;
import app.util.ViewUtils;

/**
 * Once the storage permission is granted, opens the gallery for a screenshot step.
 */
public class VerifyImageListener implements PermissionUtils.Callback {
    public final TaskDetailFragment fragment;
    public final ImageView image;
    public final TaskStep step;

    public VerifyImageListener(TaskDetailFragment fragment, ImageView image, TaskStep step) {
        this.fragment = fragment;
        this.image = image;
        this.step = step;
    }

    @Override
    public void onGranted(String permission) {
        // The picker is started with request code 1.
        ViewUtils.pickImage(fragment.activity, 1);
        // The hub holds a single listener, so this replaces any handler left from an earlier pick;
        // the new one is bound to this step's image view and step.
        ActivityResultHub.INSTANCE.listener = fragment.new AlbumResultHandler(image, step);
    }

    @Override
    public void onDenied(String permission) {
        Toast.makeText(fragment.activity, "需要读取相册的权限", Toast.LENGTH_SHORT).show();
    }
}
