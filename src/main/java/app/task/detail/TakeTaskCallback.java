/*
 * Handles the reply to a take-task request: on success it stores the returned serial number on the
 * fragment, rebinds the page to the returned task detail and opens the reward dialog with it; a
 * rejected body, a missing body or a network failure only shows a toast.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TakeTaskResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A task taken: its serial number is kept, the page shows the countdown and the reward dialog.
 */
public class TakeTaskCallback implements Callback<CommonResponse<TakeTaskResponse>> {
    public final TaskDetailFragment fragment;

    public TakeTaskCallback(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<TakeTaskResponse>> call, Response<CommonResponse<TakeTaskResponse>> response) {
        // The loading dialog is dismissed first on every reply, so it closes whether the take
        // succeeds or not.
        fragment.mLoadingDialog.dismiss();
        CommonResponse<TakeTaskResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            // Shows the server's own message when a body came back, else a generic failure text.
            Toast.makeText(fragment.activity, body == null ? "领取失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Stored before the page is rebound, so the fragment already holds the new serial number
        // when bindDetail and showRewardDialog run.
        fragment.serialNo = body.getData().getSerialNo();
        fragment.bindDetail(body.getData().getTaskDetail());
        fragment.showRewardDialog(body.getData().getTaskDetail());
    }

    @Override
    public void onFailure(Call<CommonResponse<TakeTaskResponse>> call, Throwable t) {
        fragment.mLoadingDialog.dismiss();
        Toast.makeText(fragment.activity, "领取失败", Toast.LENGTH_SHORT).show();
    }
}
