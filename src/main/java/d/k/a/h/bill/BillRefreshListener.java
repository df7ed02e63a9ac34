package d.k.a.h.bill;

import d.h.a.a.a.i_2;
import d.h.a.a.g.d_2;

public class BillRefreshListener implements d_2 {

  public final BillListFragment fragment;

  public BillRefreshListener(BillListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Pull-to-refresh reloads from offset 0 with silent set, so no loading dialog is shown.
   */
  @Override
  public void a(i_2 refreshLayout) {
    BillListFragment.reloadFirstPage(fragment, true);
  }
}
