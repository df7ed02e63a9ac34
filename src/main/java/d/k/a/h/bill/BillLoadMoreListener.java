/*
 * Handles a pull for more bills. While hasMore is set it asks the fragment for the next page and
 * leaves BillNextPageCallback to end the indicator; otherwise it ends the indicator at once and
 * shows a toast.
 */
package d.k.a.h.bill;

import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class BillLoadMoreListener implements OnLoadMoreListener {

  public final BillListFragment fragment;

  public BillLoadMoreListener(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    if (fragment.hasMore) {
      fragment.requestNextPage();
    } else {
      refreshLayout.finishLoadMore();
      Toast.makeText(fragment.activity, "没有更多数据了",
          Toast.LENGTH_SHORT).show();
    }
  }
}
