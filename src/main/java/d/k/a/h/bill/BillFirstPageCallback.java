package d.k.a.h.bill;

import android.view.View;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.BillResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;

import app.ui.widget.LoadingDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Handles the reply to the offset-0 request.
 */
public class BillFirstPageCallback implements Callback<CommonResponse<BillResponse>> {

  public final BillListFragment fragment;
  public final LoadingDialog loadingDialog;

  public BillFirstPageCallback(BillListFragment fragment, LoadingDialog loadingDialog) {
    this.fragment = fragment;
    this.loadingDialog = loadingDialog;
  }

  @Override
  public void onResponse(Call<CommonResponse<BillResponse>> call, Response<CommonResponse<BillResponse>> response) {
    // The layout call and the dialog dismissal come first, so they run on every path, including
    // the early return.
    BillListFragment.getRefreshLayout(fragment).finishRefresh();
    // loadingDialog is null when the load was silent.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }

    // A null response.body() goes to the generic server-error toast. When data is null, the server's
    // message is shown and list state is left unchanged.
    if (response.body() != null) {
      if (response.body().getData() == null) {
        Toast.makeText(BillListFragment.firstPageMsgActivity(fragment), response.body().getMsg(),
            Toast.LENGTH_SHORT).show();
        return;
      }

      BillListFragment.setBills(fragment, response.body().getData().getBills());
      // On an empty or null page, the adapter gets a new ArrayList, so a later addAll has a
      // mutable list. hasMore is set to false together with c(false).
      if (BillListFragment.getBills(fragment) == null || BillListFragment.getBills(fragment)
          .isEmpty()) {
        BillAdapter adapter = BillListFragment.getAdapter(fragment);
        adapter.setBills(new ArrayList<>());
        BillListFragment.getRecyclerView(fragment).setVisibility(View.GONE);
        BillListFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
        BillListFragment.getRefreshLayout(fragment).setEnableLoadMore(false);
        BillListFragment.setHasMore(fragment, false);
      } else {
        BillListFragment.getRecyclerView(fragment).setVisibility(View.VISIBLE);
        // The adapter now shares the same list object as fragment.bills. Later pages are appended
        // to it.
        BillListFragment.getAdapter(fragment).setBills(BillListFragment.getBills(fragment));
        BillListFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
        BillListFragment.getRefreshLayout(fragment).setEnableLoadMore(true);
        BillListFragment.setHasMore(fragment, true);
        // offset counts pages, not items. After the first page it is 1; two more successful pages
        // bring it to 3.
        BillListFragment.setOffset(fragment, 1);
      }
    } else {
      Toast.makeText(BillListFragment.firstPageServerErrorActivity(fragment), "服务端异常",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<CommonResponse<BillResponse>> call, Throwable throwable) {
    BillListFragment.getRefreshLayout(fragment).finishRefresh();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    Toast.makeText(BillListFragment.firstPageNetworkErrorActivity(fragment), "网络请求异常",
        Toast.LENGTH_SHORT).show();
  }
}
