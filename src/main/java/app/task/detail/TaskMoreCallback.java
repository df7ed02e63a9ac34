/*
 * Handles the reply to a load-more request: it stops the load-more animation, then either appends
 * a non-empty page and advances pageIndex, or marks the list as exhausted with a toast.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskListResponse;
import com.drabevik.zqya.db.entity.TaskEntity;
import com.drabevik.zqya.ui.task.ConcreteTaskFragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The next page of a category: appends its cards; an empty page ends the load-more.
 */
public class TaskMoreCallback implements Callback<CommonResponse<TaskListResponse>> {
    public final ConcreteTaskFragment fragment;

    public TaskMoreCallback(ConcreteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskListResponse>> call, Response<CommonResponse<TaskListResponse>> response) {
        fragment.refreshLayout.finishLoadMore();
        CommonResponse<TaskListResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            Toast.makeText(fragment.activity, body == null ? "网络超时，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<TaskEntity> tasks = body.getData().getTaskListItems();
        // Null and empty lists both set hasMore to false and show the end-of-data toast, leaving
        // the cards and pageIndex unchanged.
        fragment.hasMore = tasks != null && !tasks.isEmpty();
        if (!fragment.hasMore) {
            Toast.makeText(fragment.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
            return;
        }
        fragment.taskAdapter.addItems(tasks);
        // Incremented only after a page is appended; after a refresh sets it to 1, one successful
        // load-more moves it to 2.
        fragment.pageIndex++;
    }

    @Override
    public void onFailure(Call<CommonResponse<TaskListResponse>> call, Throwable t) {
        fragment.refreshLayout.finishLoadMore();
        // A failure leaves hasMore and pageIndex unchanged and only stops the animation and shows
        // a toast.
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
