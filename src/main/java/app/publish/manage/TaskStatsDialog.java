/*
 * Builds a dialog showing one task's title and five counts. The counts go into the task_stats
 * string in this order: stock, taking, left, done, waiting for audit. Its single button only
 * dismisses it.
 */
package app.publish.manage;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.TaskPublishModel;

import app.util.ViewUtils;

/**
 * A task's figures: its stock, those taking it, those left, done and waiting for audit.
 */
public class TaskStatsDialog extends Dialog {

    public TaskStatsDialog(Activity activity, TaskPublishModel model, PublishTaskAdapter adapter) {
        super(activity, R.style.Translucent_NoTitle);
        setContentView(R.layout.dialog_text_button);
        ((TextView) findViewById(R.id.dialog_title)).setText(model.getTask().getTaskTitle());
        ((TextView) findViewById(R.id.dialog_message)).setText(activity.getString(R.string.task_stats,
                model.getTotalInventory(), model.getGoing(), model.getLeft(), model.getComplete(), model.getWaitingAudit()));
        TextView ok = findViewById(R.id.dialog_button);
        ok.setText(R.string.ok);
        ok.setOnClickListener(v -> dismiss());
        // Called after setContentView. It fixes the width at 248 dp, converted to this device's
        // pixels, and lets the height follow the content.
        getWindow().setLayout(ViewUtils.dp2px(activity, 248), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
