package app.task.detail;

import com.drabevik.zqya.api.model.request.TaskPublishBody;

import app.ui.widget.LoadingDialog;

/**
 * The draft's pictures uploaded: their server names go into its steps, and publishing goes on.
 */
public class PublishUploadCallback extends SubmitCallback {

    public PublishUploadCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog, TaskPublishBody body) {
        super(fragment, loadingDialog, body::updateImagePath, () -> fragment.submitPublish(body, loadingDialog));
    }
}
