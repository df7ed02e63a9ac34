/*
 * Handles the response to requestNextPage. It appends a non-empty page to the adapter's list and
 * advances the fragment's offset. An empty page ends paging, and the load-more indicator is
 * stopped on every path.
 */
package d.k.a.h.bill;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.BillResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillNextPageCallback implements Callback<CommonResponse<BillResponse>> {

  public final BillListFragment fragment;

  public BillNextPageCallback(BillListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(Call<CommonResponse<BillResponse>> call, Response<CommonResponse<BillResponse>> response) {
    // Done before any check, so the indicator also stops on the early return below.
    fragment.refreshLayout.finishLoadMore();
    if (response.body() != null) {
      if (response.body().getData() == null) {
        Toast.makeText(fragment.activity, response.body().getMsg(),
            Toast.LENGTH_SHORT).show();
        return;
      }

      fragment.bills = response.body().getData().getBills();
      // Paging then stays off until a later first-page load through BillFirstPageCallback turns it
      // back on.
      if (fragment.bills == null || fragment.bills.isEmpty()) {
        fragment.refreshLayout.setEnableLoadMore(false);
        fragment.hasMore = false;
        Toast.makeText(fragment.activity, "没有更多数据了",
            Toast.LENGTH_SHORT).show();
      } else {
        // Offset advances only after a non-empty page, for example from 1 to 2 once the second
        // page arrives.
        fragment.offset++;

        BillAdapter adapter = fragment.adapter;

        // Appends in place, which relies on the adapter holding the mutable list that the
        // first-page callback set.
        adapter.bills.addAll(fragment.bills);
        adapter.notifyDataSetChanged();
        // The fragment keeps the whole list, which a return to this tab shows again.
        fragment.bills = adapter.bills;

        fragment.refreshLayout.setEnableLoadMore(true);
        fragment.hasMore = true;
      }
    } else {
      Toast.makeText(fragment.activity, "人气太旺了，请稍后再试",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<CommonResponse<BillResponse>> call, Throwable throwable) {
    fragment.refreshLayout.finishLoadMore();
    Toast.makeText(fragment.activity, "网络超时，请重试",
        Toast.LENGTH_SHORT).show();
  }
}
