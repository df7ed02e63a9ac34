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
    fragment.refreshLayout.finishRefresh();
    // loadingDialog is null when the load was silent.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }

    // A null response.body() goes to the generic server-error toast. When data is null, the server's
    // message is shown and list state is left unchanged.
    if (response.body() != null) {
      if (response.body().getData() == null) {
        Toast.makeText(fragment.activity, response.body().getMsg(),
            Toast.LENGTH_SHORT).show();
        return;
      }

      fragment.bills = response.body().getData().getBills();
      // On an empty or null page, the adapter gets a new ArrayList, so a later addAll has a
      // mutable list. hasMore is set to false together with setEnableLoadMore(false).
      if (fragment.bills == null || fragment.bills.isEmpty()) {
        fragment.adapter.setBills(new ArrayList<>());
        fragment.recyclerView.setVisibility(View.GONE);
        fragment.emptyLayout.setVisibility(View.VISIBLE);
        fragment.refreshLayout.setEnableLoadMore(false);
        fragment.hasMore = false;
      } else {
        fragment.recyclerView.setVisibility(View.VISIBLE);
        // The adapter now shares the same list object as fragment.bills. Later pages are appended
        // to it.
        fragment.adapter.setBills(fragment.bills);
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setEnableLoadMore(true);
        fragment.hasMore = true;
        // offset counts pages, not items. After the first page it is 1; two more successful pages
        // bring it to 3.
        fragment.offset = 1;
      }
    } else {
      Toast.makeText(fragment.activity, "服务端异常",
          Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onFailure(Call<CommonResponse<BillResponse>> call, Throwable throwable) {
    fragment.refreshLayout.finishRefresh();
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
    Toast.makeText(fragment.activity, "网络请求异常",
        Toast.LENGTH_SHORT).show();
  }
}
