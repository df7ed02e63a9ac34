/*
 * Shows the submissions waiting for audit on one task, one at a time, and sends passes for them.
 * Every request goes to getPublishManage with type 1, the task id, and an extParam map holding a
 * serial number and an audit action. showAuditResult keeps the shown submission in current, and
 * the prev, next, pass and reject buttons all act on it. A pass is followed by onAuditSuccess,
 * which, like onResume, reloads the first submission still waiting.
 */
package app.publish.manage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.response.AuditTaskModel;
import com.drabevik.zqya.api.model.response.CompareStep;
import com.drabevik.zqya.api.model.response.TaskPublishModel;
import com.drabevik.zqya.ui.JumpActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.common.ui.dialog.DialogSupport;
import app.ui.base.BaseFragment;
import app.ui.widget.LoadingDialog;

/**
 * Page 31 (key_task_id, key_task_title, key_price) and page 37 (taskId): the submissions of one
 * task waiting for audit, one at a time: what the task asked beside what was submitted, with pass, reject, and the previous
 * and next submission.
 */
public class AuditFragment extends BaseFragment {
    /**
     * The task id is sent with every request this page makes.
     */
    public String taskId;
    /**
     * This is null when the page is opened without key_task_title. Only then does showTask fill it
     * from the answer.
     */
    public String taskTitle;
    /**
     * The price is shown in the count line and passed on to the reject page.
     */
    public String price;
    /**
     * Holds the submission on screen. It is null until showAuditResult runs and whenever that
     * method is given null, and prev, next, pass and reject do nothing while it is null.
     */
    public AuditTaskModel current;
    public LoadingDialog loadingDialog;
    public View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_audit, container, false);
        // The default is used only when key_task_id is missing, so a page opened with either key
        // gets its id.
        taskId = getArguments().getString("key_task_id", getArguments().getString("taskId"));
        taskTitle = getArguments().getString("key_task_title");
        price = getArguments().getString("key_price");
        ((TextView) root.findViewById(R.id.rule_title)).setText(taskTitle);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        root.findViewById(R.id.audit_pass).setOnClickListener(v -> confirmPass());
        root.findViewById(R.id.audit_reject).setOnClickListener(v -> reject());
        root.findViewById(R.id.audit_prev).setOnClickListener(v -> {
            // "-1" as the neighbour's serial number means there is none, so the button then does
            // nothing.
            if (current != null && !"-1".equals(current.getPreSubmitSerialNo())) load(current.getPreSubmitSerialNo());
        });
        root.findViewById(R.id.audit_next).setOnClickListener(v -> {
            if (current != null && !"-1".equals(current.getNextSubmitSerialNo())) load(current.getNextSubmitSerialNo());
        });
        loadingDialog = new LoadingDialog(activity, "加载中");
        return root;
    }

    /** Each return to the page shows the first submission still waiting. */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after the first onCreateView, so this is the page's first load
        // as well.
        load("");
    }

    /** Asks for a submission by its serial number; an empty one means the first still waiting. */
    public void load(String serialNo) {
        loadingDialog.show();
        // load sends action 0 and submitAudit sends action 1 to the same getPublishManage call, so
        // this value is what tells the two apart.
        RetrofitClient.createService(ApiService.class).getPublishManage(auditBody(serialNo, 0)).enqueue(new AuditResultCallback(this, true));
    }

    private PublishManageBody auditBody(String serialNo, int auditAction) {
        PublishManageBody body = new PublishManageBody();
        body.setType(1);
        body.setTaskId(taskId);
        Map<String, Object> params = new HashMap<>();
        params.put("serialNo", serialNo);
        params.put("auditAction", auditAction);
        body.setExtParam(params);
        return body;
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /** Page 37 comes without the title and price: they are taken from the task the answer carries. */
    public void showTask(List<TaskPublishModel> tasks) {
        // Returns at once when a title is already known, as on page 31, or when the list is null
        // or empty. In that last case the title stays blank.
        if (taskTitle != null || tasks == null || tasks.isEmpty()) return;
        taskTitle = tasks.get(0).getTask().getTaskTitle();
        price = tasks.get(0).getTask().getPrice();
        ((TextView) root.findViewById(R.id.rule_title)).setText(taskTitle);
    }

    public void showAuditResult(AuditTaskModel model) {
        hideLoading();
        current = model;
        // A model without a serial number counts as empty, the same as null.
        boolean none = model == null || model.getSubmitSerialNo() == null;
        root.findViewById(R.id.audit_content).setVisibility(none ? View.GONE : View.VISIBLE);
        root.findViewById(R.id.audit_empty).setVisibility(none ? View.VISIBLE : View.GONE);
        // Returning here leaves the previous submission's fields and step rows inside the hidden
        // content view.
        if (none) return;
        ((TextView) root.findViewById(R.id.audit_count)).setText(getString(R.string.audit_count, model.getToAuditNum(), price));
        ((TextView) root.findViewById(R.id.audit_nickname)).setText(model.getSubmitNickName());
        ((TextView) root.findViewById(R.id.audit_time)).setText(model.getSubmitTime());
        Glide.with(this).load(model.getSubmitUserHeadImg()).into((ImageView) root.findViewById(R.id.audit_avatar));
        LinearLayout steps = root.findViewById(R.id.audit_steps);
        // The previous submission's rows are cleared first, so moving between submissions never
        // stacks their steps.
        steps.removeAllViews();
        // With no compare steps, the step list stays empty.
        if (model.getCompareSteps() == null) return;
        for (CompareStep step : model.getCompareSteps()) {
            View row = LayoutInflater.from(activity).inflate(R.layout.item_audit_step, steps, false);
            ((TextView) row.findViewById(R.id.audit_step_title)).setText(step.getStepTitle());
            ((TextView) row.findViewById(R.id.audit_step_origin)).setText(step.getOriginContent());
            TextView submitted = row.findViewById(R.id.audit_step_submit);
            submitted.setText(step.getSubmitContent());
            submitted.setOnClickListener(new SubmitContentClickListener(this, step));
            row.findViewById(R.id.audit_step_copy).setOnClickListener(new CopyContentClickListener(this, step));
            steps.addView(row);
        }
    }

    private void confirmPass() {
        if (current == null) return;
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        View view = View.inflate(activity, R.layout.dialog_common_confirm, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.audit_pass);
        view.findViewById(R.id.dialog_confirm).setOnClickListener(new DialogConfirmListener(this, dialog));
        view.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        DialogSupport.applyDialog(view.findViewById(R.id.dialog_content), getString(R.string.audit_pass_tip), dialog, view, false);
        dialog.show();
    }

    public void submitAudit() {
        loadingDialog.show();
        // This reads current's serial number, so it must run only while current is set.
        // confirmPass checks that before it opens the dialog.
        RetrofitClient.createService(ApiService.class).getPublishManage(auditBody(current.getSubmitSerialNo(), 1)).enqueue(new AuditCallback(this));
    }

    public void onAuditSuccess() {
        // Reloading with an empty serial number shows the first submission still waiting, not the
        // passed one's neighbour.
        load("");
    }

    private void reject() {
        if (current == null) return;
        Bundle args = new Bundle();
        // Passes the submission and task details on, using the same key names for id, title and
        // price that page 31 gives this page.
        args.putString("key_serial", current.getSubmitSerialNo());
        args.putString("key_task_id", taskId);
        args.putString("key_task_title", taskTitle);
        args.putString("key_price", price);
        args.putString("key_avater", current.getSubmitUserHeadImg());
        JumpActivity.startPageWithArgs(activity, JumpActivity.PAGE_REJECT, args);
    }
}
