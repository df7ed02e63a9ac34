/*
 * Shows one list of published tasks, either the already-listed kind or the awaiting-listing kind,
 * chosen by the page_type argument, with pull-to-refresh and paged loading. loadData fetches the
 * first page and hands the reply to RefreshCallback, which replaces the adapter's list and sets
 * startPage and hasMore. loadMore sends the current startPage, and LoadMoreCallback appends what
 * comes back. The listeners and callbacks read and write this fragment's public fields directly.
 * For page type 1 it also forwards PublishEvent posts from EventBus to the adapter as manage
 * requests.
 */
package app.publish.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.VisibilityAwareFragment;
import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.main.core.page.task.PublishEvent;
import app.ui.widget.LoadingDialog;
import app.util.ViewUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.SupportAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 发布管理页，用于展示已上架和待上架
 */
public class PublishManageFragment extends VisibilityAwareFragment {
	public PublishTaskAdapter adapter;
	/**
	 * A value of 1 selects already-listed tasks and 2 awaiting ones; it is sent as queryType and
	 * also becomes the adapter's mode.
	 */
	public int pageType;
	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	/**
	 * 占位布局
 	 */
	public RelativeLayout emptyLayout;
	public TextView emptyText;
	public ImageView backButton;
	/**
	 * Page index sent by the next loadMore: loadData resets it to 0, and a non-empty first page
	 * sets it to 1.
	 */
	public int startPage = 0;
	/**
	 * 是否有更多数据
	 */
	public boolean hasMore = false;

	/**
	 * Stores pageType under page_type, which onViewCreated reads back from getArguments, so
	 * instances are meant to be created here.
	 */
	public static PublishManageFragment newInstance(int pageType) {
		Bundle args = new Bundle();
		args.putInt("page_type", pageType);
		PublishManageFragment fragment = new PublishManageFragment();
		fragment.setArguments(args);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish_manage, container, false);
        recyclerView = view.findViewById(R.id.pub_manage_recycler);
        adapter = new PublishTaskAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.activity = activity;
		// 占位布局
		emptyLayout = view.findViewById(R.id.pub_manage_empty_layout);
		emptyText = view.findViewById(R.id.tv_empty_text);

        backButton = view.findViewById(R.id.back_button);
        backButton.setOnClickListener(new PageBackClickListener(this));

        refreshLayout = view.findViewById(R.id.pub_manage_refresh_layout);
        refreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        // Both gestures go through listeners that hold this fragment: a pull-down calls
        // loadData(true), and a pull-up calls loadMore when hasMore is set.
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
		// Read here rather than in onCreateView because the branch below writes into emptyText,
		// which must already be found.
		pageType = getArguments().getInt("page_type");

		// 更新占位布局
		if (pageType == 1) { // 已上架任务
			pageName = "PUBLISH_MANAGE_DONE_PAGE";
			emptyText.setText("还没有已上架任务～");
		} else if (pageType == 2) { // 待上架任务
			pageName = "PUBLISH_MANAGE_READY_PAGE";
			emptyText.setText("还没有发布过任务～");
		}

        // Only the already-listed page subscribes, so modify events never reach the awaiting page;
        // onDestroyView removes the registration.
        if (pageType == 1) {
            EventBus.getDefault().register(this);
        }

        // Passing false shows the blocking loading dialog for the first load.
        loadData(false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checked first because type 2 pages never register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so it can call the adapter directly. Events that are not
     * modifications are ignored. Events whose taskId ViewUtils classifies as top or rec become a
     * manage request carrying the action, taskId, price, time and totalPrice from the event's
     * bundle, sent for the bundle's itemPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallBack(PublishEvent event) {
        if (!event.isModify) {
            return;
        }
        if (ViewUtils.isType(event.taskId, "top") || ViewUtils.isType(event.taskId, "rec")) {
            Bundle bundle = event.updatePublish;
            PublishManageBody body = new PublishManageBody();
            SupportAction action = new SupportAction();
            action.setAct(bundle.getInt("action"));
            // For example, a top event gives type 5 and a rec event gives type 6.
            body.setType(ViewUtils.isType(event.taskId, "top") ? 5 : 6);
            body.setTaskId(bundle.getString("taskId"));
            Map<String, Object> extParam = new HashMap<>();
            extParam.put("price", bundle.getString("price"));
            extParam.put("time", bundle.getInt("time"));
            extParam.put("totalPrice", bundle.getString("totalPrice"));
            body.setExtParam(extParam);
            adapter.sendManageRequest(body, action, null, bundle.getInt("itemPosition"));
        }
    }

    /**
     * Loads the first page, resetting startPage to 0 before sending it. Passing true means a
     * pull-to-refresh: no dialog is created and RefreshCallback ends the refresh animation
     * instead. Passing false shows a LoadingDialog, which the callback dismisses.
     */
    public void loadData(boolean showDialog) {
        PublishManageBody body = new PublishManageBody();
        Map<String, Object> extParam = new HashMap<>();
        extParam.put("queryType", pageType);
        startPage = 0;
        extParam.put("startPage", startPage);
        body.setExtParam(extParam);
		LoadingDialog dialog = null;

		// 非滑动刷新时弹出加载框
		if (!showDialog) {
        	dialog = new LoadingDialog(activity, "");
        	dialog.show();
		}

        Call<CommonResponse<PublishManageResp>> call = RetrofitClient
                .createService(ApiService.class)
                .getPublishManage(body);
        call.enqueue(new RefreshCallback(this, showDialog, dialog));
    }

    /**
     * Requests the page at the current startPage without resetting it or showing a dialog; because
     * only a non-empty reply advances startPage, a failed request asks for the same page again
     * next time.
     */
    public void loadMore() {
        PublishManageBody body = new PublishManageBody();
        Map<String, Object> extParam = new HashMap<>();
        extParam.put("queryType", pageType);
        extParam.put("startPage", startPage);
        body.setExtParam(extParam);

        Call<CommonResponse<PublishManageResp>> call = RetrofitClient
                .createService(ApiService.class)
                .getPublishManage(body);
        call.enqueue(new LoadMoreCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
