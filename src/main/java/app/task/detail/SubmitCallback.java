/*
 * Handles the answer to a picture upload. When the uploaded names can be written into a request
 * body, it runs the next request. The public constructor serves task submission, writing into a
 * TaskSubmitBody and then calling submitTask. The protected one lets PublishUploadCallback supply
 * a publish body and submitPublish instead. The loading dialog stays up when the next request runs
 * and is dismissed on every other path.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.request.TaskSubmitBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UploadModel;

import java.util.List;
import java.util.function.Predicate;

import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screenshots uploaded: their server names go into the answers, which are then submitted.
 */
public class SubmitCallback implements Callback<CommonResponse<List<UploadModel>>> {
    public final TaskDetailFragment fragment;
    public final LoadingDialog loadingDialog;
    /** Writes the uploaded names into the body; false when an upload failed. */
    private final Predicate<List<UploadModel>> applyNames;
    /**
     * Runs only after the names have been applied, while the loading dialog is still showing.
     */
    private final Runnable next;

    public SubmitCallback(TaskDetailFragment fragment, TaskSubmitBody body, LoadingDialog loadingDialog) {
        this(fragment, loadingDialog, body::updateImagePath, () -> fragment.submitTask(body, loadingDialog));
    }

    protected SubmitCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog, Predicate<List<UploadModel>> applyNames, Runnable next) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.applyNames = applyNames;
        this.next = next;
    }

    @Override
    public void onResponse(Call<CommonResponse<List<UploadModel>>> call, Response<CommonResponse<List<UploadModel>>> response) {
        CommonResponse<List<UploadModel>> answer = response.body();
        // Names are applied only to a successful answer, and the next request runs only if
        // applying returns true. The answer's data is passed on as it is.
        if (answer != null && answer.isSuccess() && applyNames.test(answer.getData())) {
            next.run();
            return;
        }
        loadingDialog.dismiss();
        // A successful answer whose names could not be applied gets the general upload message. An
        // answer not marked successful shows the server's own message.
        Toast.makeText(fragment.activity, answer == null || answer.isSuccess() ? "图片上传失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<CommonResponse<List<UploadModel>>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, "图片上传失败", Toast.LENGTH_SHORT).show();
    }
}
