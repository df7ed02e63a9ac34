/*
 * Opens the step's content as a link with an ACTION_VIEW intent. The content is read and parsed at
 * click time, not when the listener is made, so it reflects the step's current value.
 */
package app.task.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drabevik.zqya.api.model.TaskStep;

/**
 * Opens a step's link in the browser.
 */
public class OpenLinkListener implements View.OnClickListener {
    public final TaskDetailFragment fragment;
    public final TaskStep step;

    public OpenLinkListener(TaskDetailFragment fragment, TaskStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(step.getStepContent())));
    }
}
