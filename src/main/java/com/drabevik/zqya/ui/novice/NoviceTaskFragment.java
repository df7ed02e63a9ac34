/*
 * onCreateView inflates the page, starts fetching the novice tasks and returns the view before the
 * answer arrives; onResponse then appends one item_novice row per task through addRow into the
 * LinearLayout. Each row's button state comes from the task's status, and an enabled button opens
 * the task detail page.
 */
package com.drabevik.zqya.ui.novice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.NoviceTask;
import com.drabevik.zqya.api.model.response.NoviceTaskResp;
import com.drabevik.zqya.ui.JumpActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page 12: the novice tasks with their bonus; a task not yet done (status 0) opens its task
 * detail (page 18).
 */
public class NoviceTaskFragment extends BaseFragment {
    public LinearLayout listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_novice, container, false);
        listView = root.findViewById(R.id.novice_list);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        // The request starts on every onCreateView, so rebuilding the view fetches the list again.
        RetrofitClient.createService(ApiService.class).getNoviceTasks().enqueue(new Callback<CommonResponse<NoviceTaskResp>>() {
            @Override
            public void onResponse(Call<CommonResponse<NoviceTaskResp>> call, Response<CommonResponse<NoviceTaskResp>> response) {
                CommonResponse<NoviceTaskResp> body = response.body();
                // A missing body, data or task list stops here with a toast and adds no rows, so
                // the list stays empty.
                if (body == null || body.getData() == null || body.getData().getNoviceTasks() == null) {
                    Toast.makeText(activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The inflater from onCreateView is reused for the rows, which are added in the
                // server's order.
                for (NoviceTask task : body.getData().getNoviceTasks()) addRow(inflater, task);
            }

            @Override
            public void onFailure(Call<CommonResponse<NoviceTaskResp>> call, Throwable t) {
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    private void addRow(LayoutInflater inflater, NoviceTask task) {
        // Inflating with the list as parent but attachToRoot false gives the row the
        // LinearLayout's layout params; addView attaches it at the end.
        View row = inflater.inflate(R.layout.item_novice, listView, false);
        ((TextView) row.findViewById(R.id.novice_title)).setText(task.getTaskType());
        ((TextView) row.findViewById(R.id.novice_money)).setText("+" + task.getBonus());
        TextView action = row.findViewById(R.id.novice_take_btn);
        // Any status other than 0 counts as done, e.g. status 1 or 2 both show the finished text.
        boolean done = task.getStatus() != 0;
        action.setText(done ? "已完成" : "去完成");
        // A disabled button receives no clicks, so only unfinished tasks can open their detail.
        action.setEnabled(!done);
        // The task's id goes under the taskId key as the detail page's argument.
        action.setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putString("taskId", task.getTaskId());
            JumpActivity.startPageWithArgs(activity, 18, b);
        });
        listView.addView(row);
    }
}
