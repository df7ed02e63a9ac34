/*
 * Applies a chosen task type to the publish form. The type's id, name, minimums and bail settings
 * are copied first, so they take effect even before the views are built. The bail views and the
 * price recalculation run only once taskBailView exists.
 */
package app.main.core.ui.task.publish;

import android.view.View;

import com.drabevik.zqya.model.TaskType;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * A task type chosen: the form takes its price and count minimums and its bail rule, shows or
 * hides the bail rows, and works the total out again.
 */
public class TypeSelectHandler implements TypeAdapter.TypeSelectListener {
    public final PublishTaskFragment fragment;

    public TypeSelectHandler(PublishTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTypeSelected(TaskType type) {
        PublishTaskFragment f = fragment;
        f.publishBody.setTaskType(type.type);
        f.publishBody.setTaskName(type.name);
        f.minPrice = type.minPrice;
        f.minCount = type.minCount;
        f.bailRate = type.bailRate;
        f.minBail = type.minBail;
        f.maxBail = type.maxBail;
        f.bailEnabled = type.bailEnabled;
        // Selection can happen before the views are created; the fields above are already updated
        // by then.
        if (f.taskBailView == null) return;
        int bail = type.bailEnabled ? View.VISIBLE : View.GONE;
        f.bailLayout.setVisibility(bail);
        f.bailLineView.setVisibility(bail);
        f.bailTipLayout.setVisibility(bail);
        f.bailTipLineView.setVisibility(bail);
        f.bailHint = type.minBail + "~" + type.maxBail;
        f.taskBailView.setText(f.bailHint);
        f.taskBailTipView.setText("数量*单价*" + type.bailRate);
        // Clears any bail entered under an earlier type that allowed bail.
        if (!f.bailEnabled) f.publishBody.setBail("");
        String count = f.taskCountView.getText().toString();
        // Recalculates only for a positive count with no leading zero: "12" qualifies, while "0",
        // "012" and an empty field do not.
        if (count.matches("[1-9][0-9]*")) f.calculatePrice(f.priceView.getText().toString(), Integer.valueOf(count));
    }
}
