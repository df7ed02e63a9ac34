/*
 * Appends the next page of tasks to PublishManageFragment's adapter after a loadMore request. It
 * always ends the load-more animation first. A non-empty page is added to the existing list,
 * advances startPage and keeps hasMore true. An empty or null page turns hasMore off, so later
 * pulls stop in LoadMoreListener without sending a request.
 */
package app.publish.manage;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.TaskPublishModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 加载更多回调
 */
public class LoadMoreCallback implements Callback<CommonResponse<PublishManageResp>> {
	public final PublishManageFragment owner;

	public LoadMoreCallback(PublishManageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
		owner.refreshLayout.finishLoadMore();
		if (response.body() != null) {
			CommonResponse<PublishManageResp> body = response.body();

			if (body.getData() != null) {
				List<TaskPublishModel> tasks = body.getData().getTaskPubLists();

				if (tasks != null && !tasks.isEmpty()) {
					// 更新列表数据
					owner.adapter.tasks.addAll(tasks);
					owner.adapter.notifyDataSetChanged();
					// startPage counts the pages already held. For example, a refresh sets it to
					// 1, the next request sends 1 and this line makes it 2, and after one more
					// append it is 3.
					owner.startPage++;
					owner.hasMore = true;
				} else {
					// 没有更多数据
					Toast.makeText(owner.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
					owner.hasMore = false;
				}
			} else {
				// 未获取到数据
				Toast.makeText(owner.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// 响应体为空
			Toast.makeText(owner.activity, "人气太旺了，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
		owner.refreshLayout.finishLoadMore();
		Toast.makeText(owner.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
	}
}
