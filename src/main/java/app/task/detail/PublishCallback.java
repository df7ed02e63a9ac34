package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PrePayResponse;

import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The draft accepted for publishing; the server's message shows when it is refused.
 */
public class PublishCallback implements Callback<CommonResponse<PrePayResponse>> {
    public final TaskDetailFragment fragment;
    public final LoadingDialog loadingDialog;
    public final TaskPublishBody body;

    public PublishCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog, TaskPublishBody body) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.body = body;
    }

    @Override
    public void onResponse(Call<CommonResponse<PrePayResponse>> call, Response<CommonResponse<PrePayResponse>> response) {
        loadingDialog.dismiss();
        CommonResponse<PrePayResponse> answer = response.body();
        if (answer == null || !answer.isSuccess()) {
            Toast.makeText(fragment.activity, answer == null ? "发布失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<PrePayResponse>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, "发布失败", Toast.LENGTH_SHORT).show();
    }
}
