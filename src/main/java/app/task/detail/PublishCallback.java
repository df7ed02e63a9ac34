package app.task.detail;

import com.drabevik.zqya.api.model.request.TaskPublishBody;

import app.main.core.ui.task.publish.PreparePublishCallback;
import app.ui.widget.LoadingDialog;

/**
 * Publishing from the preview: as from the form, the payment page opens.
 */
public class PublishCallback extends PreparePublishCallback {

    public PublishCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog, TaskPublishBody body) {
        super(fragment.activity, loadingDialog, body);
    }
}
