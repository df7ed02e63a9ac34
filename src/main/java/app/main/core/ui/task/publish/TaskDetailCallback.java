/*
 * Fills the publish form from a fetched task, so it can be edited or published again. A null,
 * unsuccessful or empty reply shows a toast and leaves the form unchanged. Otherwise the task type
 * is selected first, which notifies the type adapter's listener; then the steps, text fields and
 * durations are copied in. Finally the body's task id and publish type are set according to
 * whether this is an update.
 */
package app.main.core.ui.task.publish;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A published task loaded into the form, to edit it or to publish it again.
 */
public class TaskDetailCallback implements Callback<CommonResponse<TaskDetailResponse>> {
    public final PublishTaskFragment fragment;
    public final String taskId;

    public TaskDetailCallback(PublishTaskFragment fragment, String taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskDetailResponse>> call, Response<CommonResponse<TaskDetailResponse>> response) {
        CommonResponse<TaskDetailResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            Toast.makeText(fragment.activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        TaskDetailResponse task = body.getData();
        PublishTaskFragment f = fragment;
        f.typeAdapter.selectType(task.getTaskType());
        // A null step list becomes an empty one, so the adapters and the body never hold null from
        // here.
        f.stepAdapter.setSteps(task.getSteps() == null ? new ArrayList<>() : task.getSteps());
        f.verifyAdapter.setSteps(task.getVerifySteps() == null ? new ArrayList<>() : task.getVerifySteps());
        // The body shares the adapters' own lists, so later row edits and deletions reach the body
        // without any copying.
        f.publishBody.setSteps(f.stepAdapter.getSteps());
        f.publishBody.setVerifySteps(f.verifyAdapter.getSteps());
        // These setText calls fire the form's text watchers, so the body also picks up the project
        // name and title through them.
        f.projectNameEdit.setText(task.getProjectName());
        f.taskTitleEdit.setText(task.getTitle());
        f.priceView.setText(task.getPrice());
        f.taskCountView.setText(String.valueOf(task.getTotalNum()));
        // The fetched audit duration is divided by 3600 before storing, so 7200 becomes 2.
        f.publishBody.setAuditDuration(task.getAuditDuration() / 3600);
        // The fetched duration is divided by 60 and floored at 1: 120 gives 2, and any result
        // below 1 becomes 1.
        f.publishBody.setDuration(Math.max(1, task.getDuration() / 60));
        f.updateDurationViews(f.publishBody.getAuditDuration(), f.publishBody.getDuration());
        // An update keeps the fetched id with publish type 1; otherwise the id is emptied and the
        // type set to 0.
        f.publishBody.setTaskId(f.updatePublish ? taskId : "");
        f.publishBody.setPublishType(f.updatePublish ? 1 : 0);
    }

    @Override
    public void onFailure(Call<CommonResponse<TaskDetailResponse>> call, Throwable t) {
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
