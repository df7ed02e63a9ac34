/*
 * Starts a silent reload of page zero on pull-to-refresh, since the refresh header shows progress;
 * BillFirstPageCallback ends it through finishRefresh.
 */
package d.k.a.h.bill;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class BillRefreshListener implements OnRefreshListener {

  public final BillListFragment fragment;

  public BillRefreshListener(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    fragment.loadFirstPage(true);
  }
}
