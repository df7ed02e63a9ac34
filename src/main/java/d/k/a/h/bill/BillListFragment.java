/*
 * Shows one tab's bills, loaded a page at a time and shared with two callbacks through public
 * fields. loadFirstPage resets offset to 0 and requests page 0; BillFirstPageCallback fills the
 * adapter, sets offset to 1 and switches load-more on or off. Pulling up calls requestNextPage
 * with the current offset, and BillNextPageCallback appends that page and raises offset by one. A
 * pull-to-refresh goes back through loadFirstPage without the loading dialog.
 */
package d.k.a.h.bill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.BillBody;
import com.drabevik.zqya.api.model.response.BillModel;

import app.auth.ApiService;
import app.auth.RetrofitClient;

import app.ui.base.VisibilityAwareFragment;

import app.ui.widget.LoadingDialog;

import java.util.List;

public class BillListFragment extends VisibilityAwareFragment {

  public SmartRefreshLayout refreshLayout;
  public RecyclerView recyclerView;
  public BillAdapter adapter;
  /**
   * Set on the first visible call to setUserVisibleHint, so the first-load branch there runs once.
   */
  public boolean loaded;
  public RelativeLayout emptyLayout;
  /**
   * Holds the last page received, or, after later pages, the adapter's whole list, which a return
   * to this tab shows again.
   */
  public List<BillModel> bills;
  public int pageType;
  public boolean hasMore;
  /**
   * Page index sent in the next request: 0 while the first page loads, 1 after it arrives, then 2,
   * 3 and so on as later pages succeed.
   */
  public int offset = 0;

  /**
   * pageType travels in the arguments Bundle and is read back in onViewCreated, so the value
   * survives the fragment being recreated.
   */
  public static BillListFragment newInstance(int pageType) {
    Bundle args = new Bundle();
    args.putInt("pageType", pageType);
    BillListFragment fragment = new BillListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View v = inflater.inflate(R.layout.fragment_earn_trend, container, false);
    refreshLayout = v.findViewById(R.id.refresh_layout);
    recyclerView = v.findViewById(R.id.recycler_view);
    adapter = new BillAdapter();
    recyclerView.setAdapter(adapter);
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    emptyLayout = v.findViewById(R.id.empty_layout);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    pageType = getArguments().getInt("pageType");
    // Types 0 and 2 load as soon as the view exists, and so does a tab that was made visible
    // before its view existed (opened at page_position). Other types wait for their first
    // visibility in setUserVisibleHint, so each type loads only once at start.
    if (pageType == 0 || pageType == 2 || visible) {
      loadFirstPage(false);
    }

    refreshLayout.setOnRefreshListener(new BillRefreshListener(this));
    // Load-more stays off until BillFirstPageCallback receives a non-empty first page.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnLoadMoreListener(new BillLoadMoreListener(this));
  }

  /**
   * silent skips the dialog; BillFirstPageCallback accepts a null dialog and only dismisses one
   * that exists.
   */
  public final void loadFirstPage(boolean silent) {
    LoadingDialog loadingDialog = null;
    if (!silent) {
      loadingDialog = new LoadingDialog(activity, "加载中");
      loadingDialog.show();
    }

    ApiService apiService = RetrofitClient.createService(ApiService.class);
    BillBody body = new BillBody(0, pageType);
    offset = 0;
    apiService.getBills(body).enqueue(new BillFirstPageCallback(this, loadingDialog));
  }

  public final void requestNextPage() {
    ApiService apiService = RetrofitClient.createService(ApiService.class);
    // offset changes only when a response arrives, so two pulls before that would both request the
    // same page.
    apiService.getBills(new BillBody(offset, pageType)).enqueue(new BillNextPageCallback(this));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // visible is the inherited flag that the super call has just updated.
    if (visible) {
      if (!loaded) {
        loaded = true;
        // Types 0 and 2 already loaded in onViewCreated, so they are skipped here to avoid a
        // second request.
        if (pageType != 0 && pageType != 2) {
          loadFirstPage(false);
        }
      } else {
        // On later visits the stored list is shown again, but only when it is non-empty.
        if (bills != null && !bills.isEmpty()) {
          recyclerView.setVisibility(View.VISIBLE);
          adapter.setBills(bills);
          emptyLayout.setVisibility(View.GONE);
        }
      }
    }
  }
}
