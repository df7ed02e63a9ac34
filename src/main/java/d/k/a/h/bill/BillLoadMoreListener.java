package d.k.a.h.bill;

import android.widget.Toast;

import d.h.a.a.a.i_2;
import d.h.a.a.g.b_2;

public class BillLoadMoreListener implements b_2 {

  public final BillListFragment fragment;

  public BillLoadMoreListener(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void b(i_2 refreshLayout) {
    // When hasMore is false, no request is sent; the layout is told to finish and a "no more data"
    // toast is shown instead.
    if (BillListFragment.isHasMore(fragment)) {
      BillListFragment.loadNextPage(fragment);
    } else {
      refreshLayout.a();
      Toast.makeText(BillListFragment.loadMoreNoDataActivity(fragment), "没有更多数据了",
          Toast.LENGTH_SHORT).show();
    }
  }
}
