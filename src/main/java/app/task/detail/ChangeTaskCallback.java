package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Another task in place of this one: the page shows it from then on.
 */
public class ChangeTaskCallback implements Callback<CommonResponse<TaskDetailResponse>> {
    public final TaskDetailFragment fragment;

    public ChangeTaskCallback(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskDetailResponse>> call, Response<CommonResponse<TaskDetailResponse>> response) {
        CommonResponse<TaskDetailResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            Toast.makeText(fragment.activity, body == null ? "网络超时，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        TaskDetailResponse detail = body.getData();
        fragment.taskId = detail.getTaskId();
        fragment.serialNo = detail.getSerialNo();
        fragment.userId = detail.getPubUser();
        fragment.binding.bindTaskDetail(detail);
        fragment.binding.executePendingBindings();
        fragment.bindDetail(detail);
    }

    @Override
    public void onFailure(Call<CommonResponse<TaskDetailResponse>> call, Throwable t) {
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
