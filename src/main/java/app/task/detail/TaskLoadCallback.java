/*
 * Handles the reply to a first-page task list request for a ConcreteTaskFragment: it stops the
 * refresh animation, then replaces the adapter's items, sets hasMore and resets pageIndex. These
 * are the same fields TaskMoreCallback reads and advances, so a refresh restarts paging.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TaskListResponse;
import com.drabevik.zqya.db.entity.TaskEntity;
import com.drabevik.zqya.ui.task.ConcreteTaskFragment;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first page of a category: replaces the cards, and the next load-more asks for page 1.
 */
public class TaskLoadCallback implements Callback<CommonResponse<TaskListResponse>> {
    public final ConcreteTaskFragment fragment;
    public final boolean showLoadingToast;

    /**
     * showLoadingToast decides only whether a success toast appears; the list update happens
     * either way.
     */
    public TaskLoadCallback(ConcreteTaskFragment fragment, boolean showLoadingToast) {
        this.fragment = fragment;
        this.showLoadingToast = showLoadingToast;
    }

    @Override
    public void onResponse(Call<CommonResponse<TaskListResponse>> call, Response<CommonResponse<TaskListResponse>> response) {
        // finishRefresh runs before any check, so the pull-to-refresh spinner stops even when the
        // body is rejected.
        fragment.refreshLayout.finishRefresh();
        CommonResponse<TaskListResponse> body = response.body();
        if (body == null || !body.isSuccess() || body.getData() == null) {
            Toast.makeText(fragment.activity, body == null ? "网络超时，请重试" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<TaskEntity> tasks = body.getData().getTaskListItems();
        // A null list is treated as empty, so the adapter is cleared and hasMore turns false
        // rather than throwing.
        if (tasks == null) tasks = Collections.emptyList();
        fragment.taskAdapter.setItems(tasks);
        // An empty first page stops further load-more requests.
        fragment.hasMore = !tasks.isEmpty();
        fragment.pageIndex = 1;
        if (showLoadingToast) Toast.makeText(fragment.activity, "刷新成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<CommonResponse<TaskListResponse>> call, Throwable t) {
        // A network failure leaves the current cards, hasMore and pageIndex as they were.
        fragment.refreshLayout.finishRefresh();
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
