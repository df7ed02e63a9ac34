package d.k.a.h.bill;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.BillModel;
import com.drabevik.zqya.api.model.response.BillResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Appends the next page to the adapter's list.
 */
public class BillNextPageCallback implements Callback<CommonResponse<BillResponse>> {

  public final BillListFragment fragment;

  public BillNextPageCallback(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<CommonResponse<BillResponse>> call, Response<CommonResponse<BillResponse>> response) {
    BillListFragment.getRefreshLayout(fragment).finishLoadMore();
    if (response.body() != null) {
      if (response.body().getData() == null) {
        Toast.makeText(BillListFragment.moreServerMsgActivity(fragment), response.body().getMsg(),
            Toast.LENGTH_SHORT).show();
        return;
      }

      // fragment.bills is replaced with this page only; the adapter's list holds every page loaded
      // so far.
      BillListFragment.setBills(fragment, response.body().getData().getBills());
      if (BillListFragment.getBills(fragment) == null || BillListFragment.getBills(fragment)
          .isEmpty()) {
        BillListFragment.getRefreshLayout(fragment).setEnableLoadMore(false);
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
        // The fragment keeps the whole list, which a return to this tab shows again.
        BillListFragment.setBills(fragment, adapter.bills);

        BillListFragment.getRefreshLayout(fragment).setEnableLoadMore(true);
        BillListFragment.setHasMore(fragment, true);
      }
    } else {
      Toast.makeText(BillListFragment.moreBusyActivity(fragment), "人气太旺了，请稍后再试",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<CommonResponse<BillResponse>> call, Throwable throwable) {
    // A network failure leaves offset and hasMore unchanged, so the next load-more retries the
    // same page.
    BillListFragment.getRefreshLayout(fragment).finishLoadMore();
    Toast.makeText(BillListFragment.moreTimeoutActivity(fragment), "网络超时，请重试",
        Toast.LENGTH_SHORT).show();
  }
}
