/*
 * Loads a replacement task's detail and switches the page to it. It passes a no-op callback, so
 * nothing runs before binding.
 */
package app.task.detail;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Another task in place of this one: the page shows it from then on.
 */
public class ChangeTaskCallback extends DetailCallback {

    public ChangeTaskCallback(TaskDetailFragment fragment) {
        super(fragment, () -> {
        });
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskDetailResponse>> call, Response<CommonResponse<TaskDetailResponse>> response) {
        CommonResponse<TaskDetailResponse> body = response.body();
        // The new id is stored only on a successful answer with data, and before the parent binds
        // it, so a failed change leaves the page on the old task.
        if (body != null && body.isSuccess() && body.getData() != null) fragment.taskId = body.getData().getTaskId();
        super.onResponse(call, response);
    }
}
