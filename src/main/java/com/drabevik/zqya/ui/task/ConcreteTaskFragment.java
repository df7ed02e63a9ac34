/*
 * Lists the tasks of one category in a three-column grid, with pull-to-refresh and manual
 * load-more. The factory methods store PAGE_TYPE, and optionally PAGE_NAME, in the arguments.
 * onCreateView reads them back and builds the adapter. onViewCreated wires the top button, the
 * scroll listener and both refresh gestures, then starts the first load. Loading always starts at
 * page 0 through loadTasks, while load-more sends the current pageIndex. hasMore decides whether
 * load-more hits the API or only shows a notice.
 */
package com.drabevik.zqya.ui.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.TaskListBody;
import com.drabevik.zqya.db.entity.TaskClassifyEntity;
import com.drabevik.zqya.ui.JumpActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import d.client.app.page.adapter.TaskAdapter;
import app.feature.task.TaskClickHandler;
import d.client.app.page.decoration.GridSpacingItemDecoration;
import app.util.ViewUtils;
import app.task.detail.TaskLoadCallback;
import app.task.detail.TaskMoreCallback;
import app.task.detail.TopButtonClickListener;
import app.task.detail.TaskScrollListener;
import app.ui.base.VisibilityAwareFragment;

public class ConcreteTaskFragment extends VisibilityAwareFragment  {

    /**
     * Copies both the type and the display text from the entity, so PAGE_NAME is present in the
     * arguments.
     */
    public static ConcreteTaskFragment newInstance(TaskClassifyEntity classifyEntity){
        Bundle args = new Bundle();
        args.putInt("PAGE_TYPE",classifyEntity.getType());
        args.putString("PAGE_NAME",classifyEntity.getText());
        ConcreteTaskFragment fragment = new ConcreteTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no PAGE_NAME, so getString returns null later and onCreateView's fallback picks the
     * name.
     */
    public static ConcreteTaskFragment newInstanceForType(int type){
        Bundle args = new Bundle();
        args.putInt("PAGE_TYPE",type);
        ConcreteTaskFragment fragment = new ConcreteTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This default is overwritten in onCreateView. getInt on a missing PAGE_TYPE key returns 0,
     * not 1.
     */
    public int pageType = 1;
    public TaskAdapter taskAdapter;
    /**
     * Starts false, so a pull-up before any response only shows the no-more-data toast.
     */
    public boolean hasMore = false;
    /**
     * The page number that load-more sends. loadTasks resets it to 0.
     */
    public int pageIndex = 0;

    public ImageView topBtn;
    public RecyclerView mTaskRecyclerView;
    public SmartRefreshLayout refreshLayout;

    /**
     * Opens page code 18 through JumpActivity and passes the tapped task's id under "taskId".
     */
    public final TaskClickHandler itemClickListener = task -> {
        Bundle bundle = new Bundle();
        bundle.putString("taskId",task.getTaskId());
        JumpActivity.startPageWithArgs(getActivity(),18,bundle);
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        pageType = args.getInt("PAGE_TYPE");
        pageName = args.getString("PAGE_NAME");
        // For example, newInstanceForType(2) gives "TASK_HIGH_PAGE". A type outside 1–3 keeps
        // whatever empty value was read.
        if(ViewUtils.isEmpty(pageName)){
            if(pageType == 1){
                pageName = "TASK_ALL_PAGE";
            }
            else if(pageType == 2){
                pageName = "TASK_HIGH_PAGE";
            }
            else if(pageType == 3){
                pageName = "TASK_SIMPLE_PAGE";
            }
        }
        View view = inflater.inflate(R.layout.fragment_task_concrete,container,false);
        ButterKnife.bind(this,view);
        // The three columns and 10dp spacing are repeated in the decoration below, so change both
        // together.
        taskAdapter = new TaskAdapter(itemClickListener, 3, ViewUtils.dp2px(getContext(),10.0F));
        mTaskRecyclerView.setAdapter(taskAdapter);
        mTaskRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ViewUtils.dp2px(getContext(),10.0F), true));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The bound views are available here because onCreateView already ran the binding.
        topBtn.setOnClickListener(new TopButtonClickListener(this));
        mTaskRecyclerView.addOnScrollListener(new TaskScrollListener(this));
        // A user pull-down passes true to loadTasks. The first load below passes false.
        refreshLayout.setOnRefreshListener(layout -> loadTasks(true));
        // With auto load-more off, the load-more listener runs only on an explicit pull-up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(layout -> {
            // With more pages, it requests page pageIndex for the same type.
            if(hasMore){
                RetrofitClient.createService(ApiService.class).getTaskList(new TaskListBody(pageIndex,pageType)).enqueue(new TaskMoreCallback(this));
            }
            else{
                Toast.makeText(activity,"没有更多数据了",Toast.LENGTH_SHORT).show();
                // Ends the footer animation, which would otherwise keep spinning because no
                // request follows.
                layout.finishLoadMore();
            }
        });
        loadTasks(false);
    }


    /**
     * Shared by the first load and pull-to-refresh. It resets pageIndex and always asks for page 0
     * of this fragment's type.
     */
    public final void loadTasks(boolean showLoadingToast){
        pageIndex = 0;
        ApiService apiService = RetrofitClient.createService(ApiService.class);
        TaskListBody taskListBody = new TaskListBody(0,pageType);
        apiService.getTaskList(taskListBody).enqueue(new TaskLoadCallback(this,showLoadingToast));
    }
}
