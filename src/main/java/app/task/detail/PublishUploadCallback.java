package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UploadModel;

import java.util.List;

import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The draft's pictures uploaded: their server names go into its steps, and publishing goes on.
 */
public class PublishUploadCallback implements Callback<CommonResponse<List<UploadModel>>> {
    public final TaskDetailFragment fragment;
    public final LoadingDialog loadingDialog;
    public final TaskPublishBody body;

    public PublishUploadCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog, TaskPublishBody body) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.body = body;
    }

    @Override
    public void onResponse(Call<CommonResponse<List<UploadModel>>> call, Response<CommonResponse<List<UploadModel>>> response) {
        CommonResponse<List<UploadModel>> answer = response.body();
        if (answer != null && answer.isSuccess() && body.updateImagePath(answer.getData())) {
            fragment.submitPublish(body, loadingDialog);
            return;
        }
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, answer == null || answer.isSuccess() ? "图片上传失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<CommonResponse<List<UploadModel>>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, "图片上传失败", Toast.LENGTH_SHORT).show();
    }
}
