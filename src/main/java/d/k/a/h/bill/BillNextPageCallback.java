package d.k.a.h.bill;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.BillModel;
import com.drabevik.zqya.api.model.response.BillResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;

import h.b_2;
import h.d_2;
import h.u;

import java.util.List;

/**
 * Appends the next page to the adapter's list.
 */
public class BillNextPageCallback implements d_2<CommonResponse<BillResponse>> {

  public final BillListFragment fragment;

  public BillNextPageCallback(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(
      b_2<CommonResponse<BillResponse>> call,
      u<CommonResponse<BillResponse>> response) {
    BillListFragment.getRefreshLayout(fragment).a();
    if (response.b != null) {
      if (response.b.getData() == null) {
        Toast.makeText(BillListFragment.moreServerMsgActivity(fragment), response.b.getMsg(),
            Toast.LENGTH_SHORT).show();
        return;
      }

      // fragment.bills is replaced with this page only; the adapter's list holds every page loaded
      // so far.
      BillListFragment.setBills(fragment, response.b.getData().getBills());
      if (BillListFragment.getBills(fragment) == null || BillListFragment.getBills(fragment)
          .isEmpty()) {
        BillListFragment.getRefreshLayout(fragment).c(false);
        BillListFragment.setHasMore(fragment, false);
        Toast.makeText(BillListFragment.moreNoDataActivity(fragment), "没有更多数据了",
            Toast.LENGTH_SHORT).show();
      } else {
        // offset advances only on a non-empty page, so an empty or failed reply asks for the same
        // offset next time.
        BillListFragment.advanceOffset(fragment);

        BillAdapter adapter = BillListFragment.getAdapter(fragment);

        List<BillModel> tmpBills = BillListFragment.getBills(fragment);

        // This relies on adapter.bills being the mutable list handed over by
        // BillFirstPageCallback.
        adapter.bills.addAll(tmpBills);
        adapter.notifyDataSetChanged();

        BillListFragment.getRefreshLayout(fragment).c(true);
        BillListFragment.setHasMore(fragment, true);
      }
    } else {
      Toast.makeText(BillListFragment.moreBusyActivity(fragment), "人气太旺了，请稍后再试",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void a(b_2<CommonResponse<BillResponse>> call, Throwable throwable) {
    // A network failure leaves offset and hasMore unchanged, so the next load-more retries the
    // same page.
    BillListFragment.getRefreshLayout(fragment).a();
    Toast.makeText(BillListFragment.moreTimeoutActivity(fragment), "网络超时，请重试",
        Toast.LENGTH_SHORT).show();
  }
}
