/*
 * Applies the first-page reply requested by PublishManageFragment.loadData. It first ends
 * whichever loading indicator the request used. It then replaces the adapter's list and switches
 * between the list and the empty placeholder. An empty or null page sets hasMore false, while a
 * non-empty page sets hasMore true and startPage to 1. A missing payload, a missing body or a
 * network failure only shows a toast and leaves the current list on screen.
 */
package app.publish.manage;

import android.view.View;
import android.widget.Toast;

import app.ui.widget.LoadingDialog;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.TaskPublishModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新回调
 */
public class RefreshCallback implements Callback<CommonResponse<PublishManageResp>> {
	public final PublishManageFragment owner;
	/**
	 * True for a pull-to-refresh, in which case dialog is null and finishRefresh is called
	 * instead.
	 */
	public final boolean refreshing;
	/**
	 * Only set when refreshing is false.
	 */
	public final LoadingDialog dialog;

	public RefreshCallback(PublishManageFragment owner, boolean refreshing, LoadingDialog dialog) {
		this.owner = owner;
		this.refreshing = refreshing;
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
		if (refreshing) {
			// 滑动刷新
			owner.refreshLayout.finishRefresh();
		} else {
			// 启动加载，关进度条
			dialog.dismiss();
		}

		if (response.body() != null) {
			// 获取到响应数据
			CommonResponse<PublishManageResp> body = response.body();

			if (body.getData() != null) {
				// 展示任务列表
				List<TaskPublishModel> tasks = body.getData().getTaskPubLists();

				if (tasks == null || tasks.isEmpty()) {
					owner.hasMore = false;
					owner.recyclerView.setVisibility(View.GONE);
					owner.emptyLayout.setVisibility(View.VISIBLE);
					// A new empty list replaces the old items, so no earlier rows stay behind the
					// placeholder.
					owner.adapter.tasks = new ArrayList<>();
					owner.adapter.mode = owner.pageType;
					owner.adapter.notifyDataSetChanged();
				} else {
					owner.hasMore = true;
					owner.recyclerView.setVisibility(View.VISIBLE);
					owner.emptyLayout.setVisibility(View.GONE);
					// The server's list is installed as it is, and LoadMoreCallback later calls
					// addAll on this same list.
					owner.adapter.tasks = tasks;
					owner.adapter.mode = owner.pageType;
					owner.adapter.notifyDataSetChanged();
					// The request just answered used page 0, so the next loadMore sends 1.
					owner.startPage = 1;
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
		if (refreshing) {
			// 滑动刷新
			owner.refreshLayout.finishRefresh();
		} else {
			// 启动加载，关进度条
			dialog.dismiss();
		}

		// 网络问题
		Toast.makeText(owner.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
	}
}
