/*
 * Handles the reply to saving changes to an already published task. The loading dialog closes on
 * every outcome. A null or unsuccessful reply shows the server's message or a fixed one and leaves
 * the form open. Success shows a toast, hands the refreshed task to the list adapter and finishes
 * the activity.
 */
package app.main.core.ui.task.publish;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

import app.publish.manage.PublishTaskAdapter;
import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The edit of a published task saved: the form closes with result code 2, and the task list
 * learns of the edited task through PublishTaskAdapter.updatePublish.
 */
public class PublishManageCallback implements Callback<CommonResponse<PublishManageResp>> {
    public final PublishTaskFragment fragment;
    public final LoadingDialog loadingDialog;

    public PublishManageCallback(PublishTaskFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
        loadingDialog.dismiss();
        CommonResponse<PublishManageResp> body = response.body();
        if (body == null || !body.isSuccess()) {
            Toast.makeText(fragment.activity, body == null ? "修改失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(fragment.activity, "修改成功", Toast.LENGTH_SHORT).show();
        // The refreshed task goes into a static field, not the result intent; the result code
        // alone tells the caller that an edit was saved.
        PublishTaskAdapter.updatePublish = body.getData().getRefreshed();
        // The result must be set before finish() so the calling screen receives code 2.
        fragment.activity.setResult(2);
        fragment.activity.finish();
    }

    @Override
    public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
