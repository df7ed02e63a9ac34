/*
 * Binds a task detail answer to TaskDetailFragment. The given callback runs first on success,
 * failure and network error alike. Then the detail's serial number and publisher are stored on the
 * fragment, the data binding is filled and flushed, and bindDetail completes the page.
 * ChangeTaskCallback extends this to switch tasks first.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;

import app.client.core.util.Callback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A task's detail: binds it to the page, after running the given callback either way.
 */
public class DetailCallback implements retrofit2.Callback<CommonResponse<TaskDetailResponse>> {
    public final TaskDetailFragment fragment;
    public final Callback callback;

    public DetailCallback(TaskDetailFragment fragment, Callback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskDetailResponse>> call, Response<CommonResponse<TaskDetailResponse>> response) {
        // The callback runs before the body is checked, so it runs even when the answer turns out
        // to be unusable.
        callback.run();
        CommonResponse<TaskDetailResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            // A null body is reported as a timeout; otherwise the server's message is shown.
            Toast.makeText(fragment.activity, body == null ? "网络超时，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        TaskDetailResponse detail = body.getData();
        // These are stored before the views are bound, so later actions on the page use this
        // detail's serial number and publisher.
        fragment.serialNo = detail.getSerialNo();
        fragment.userId = detail.getPubUser();
        fragment.binding.bindTaskDetail(detail);
        // Flushes the binding now instead of on the next frame, so the views already show the
        // detail when bindDetail runs.
        fragment.binding.executePendingBindings();
        fragment.bindDetail(detail);
    }

    @Override
    public void onFailure(Call<CommonResponse<TaskDetailResponse>> call, Throwable t) {
        callback.run();
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
