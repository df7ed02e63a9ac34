/*
 * Finishes a row action sent from the task list adapter. It carries the request body, the action,
 * the row's model and its position, so the adapter can apply the server's answer to that same row.
 */
package app.publish.manage;

import android.widget.Toast;

import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.SupportAction;
import com.drabevik.zqya.api.model.response.TaskPublishModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a row action, handed to the list.
 */
public class SendManageCallback implements Callback<CommonResponse<PublishManageResp>> {
    public final PublishTaskAdapter adapter;
    public final PublishManageBody body;
    public final SupportAction action;
    public final TaskPublishModel model;
    public final int position;

    public SendManageCallback(PublishTaskAdapter adapter, PublishManageBody body, SupportAction action, TaskPublishModel model, int position) {
        this.adapter = adapter;
        this.body = body;
        this.action = action;
        this.model = model;
        this.position = position;
    }

    @Override
    public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
        // The dialog is dismissed first on every path, so the loading dialog closes whether or not
        // the answer is handled.
        adapter.loadingDialog.dismiss();
        // Retrofit gives a null body for an error status or an empty reply. That case only shows a
        // busy message and leaves the list as it was.
        if (response.body() != null) {
            adapter.handleActionResponse(body, action, response.body(), model, position);
        } else {
            Toast.makeText(adapter.activity, "人气太旺了，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
        adapter.loadingDialog.dismiss();
        Toast.makeText(adapter.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
