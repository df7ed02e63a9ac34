/*
 * Turns a pull-down gesture into PublishManageFragment.loadData(true), which reloads the first
 * page without the blocking dialog and leaves RefreshCallback to finish the refresh animation.
 */
package app.publish.manage;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新监听器
 */
public class PullRefreshListener implements OnRefreshListener {
	public final PublishManageFragment page;

	public PullRefreshListener(PublishManageFragment page) {
		this.page = page;
	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// 滑动刷新，不弹加载框
		page.loadData(true);
	}
}
