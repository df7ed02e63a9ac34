/*
 * Decides on each pull-up whether PublishManageFragment should fetch another page. With hasMore
 * set it calls loadMore, whose callback ends the animation. Otherwise it shows a no-more-data
 * toast and ends the animation itself, so the layout does not stay in its loading state.
 */
package app.publish.manage;

import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.drabevik.zqya.api.model.response.TaskPublishModel;

import java.util.List;

/**
 * 加载更多监听器
 */
public class LoadMoreListener implements OnLoadMoreListener {
	public final PublishManageFragment page;

	public LoadMoreListener(PublishManageFragment page) {
		this.page = page;
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		List<TaskPublishModel> tasks = page.adapter.tasks;

		if (page.hasMore) {
			page.loadMore();
		} else {
			Toast.makeText(page.activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
			refreshLayout.finishLoadMore();
		}
	}
}
