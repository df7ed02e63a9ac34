/*
 * Continues publishing once the form's pictures are uploaded. A null or failed reply, or one whose
 * paths updateImagePath rejects, goes to onFailure with a null throwable. On success, an edit of a
 * published task records the changed steps as JSON in extParams and then sends the edit; a new
 * task goes on to prepare-publish. Both paths keep the loading dialog open and pass it along.
 */
package app.main.core.ui.task.publish;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UploadModel;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;
import com.google.gson.Gson;

import java.util.List;

import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The form's pictures uploaded: their server names go into the steps, then the edit is sent or the
 * task goes on to its payment.
 */
public class UploadCallback implements Callback<CommonResponse<List<UploadModel>>> {
    public final PublishTaskFragment fragment;
    public final LoadingDialog loadingDialog;

    public UploadCallback(PublishTaskFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<CommonResponse<List<UploadModel>>> call, Response<CommonResponse<List<UploadModel>>> response) {
        CommonResponse<List<UploadModel>> body = response.body();
        // Because of short-circuit evaluation, updateImagePath runs only when the reply succeeded,
        // and it writes the server names into the steps before they are serialized below.
        if (body == null || !body.isSuccess() || !fragment.publishBody.updateImagePath(body.getData())) {
            onFailure(call, null);
            return;
        }
        // The dialog is not closed here; the callback of the next request closes it.
        if (fragment.isModify) {
            Gson gson = new Gson();
            // Serialized after the path update, so the JSON carries the server names rather than
            // local paths.
            fragment.extParams.put("changeSteps", gson.toJson(fragment.publishBody.getSteps()));
            fragment.extParams.put("changeVerifySteps", gson.toJson(fragment.publishBody.getVerifySteps()));
            fragment.requestPublishManage(loadingDialog);
        } else {
            fragment.preparePublish(loadingDialog);
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<List<UploadModel>>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, "图片上传失败", Toast.LENGTH_SHORT).show();
    }
}
