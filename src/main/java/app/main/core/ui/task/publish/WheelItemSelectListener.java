/*
 * Handles a pick on the time wheel by looking up the item at that index. It shows the item's value
 * and unit in the two views and stores the duration in hours in the publish body. Type 1 sets the
 * audit time; any other type sets the completion time. When the form is editing a published task,
 * the same hours also go into extParams.
 */
package app.main.core.ui.task.publish;

import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

import java.util.List;

/**
 * A duration chosen on the wheel: shown in the form and kept in hours, as the audit time (type 1)
 * or the time to complete (type 2).
 */
public class WheelItemSelectListener implements OnItemSelectedListener {
    public final PublishTaskFragment fragment;
    public final List<StepTypeItem> items;
    public final TextView valueView;
    public final TextView unitView;
    public final int type;

    public WheelItemSelectListener(PublishTaskFragment fragment, List<StepTypeItem> items, TextView valueView, TextView unitView, int type) {
        this.fragment = fragment;
        this.items = items;
        this.valueView = valueView;
        this.unitView = unitView;
        this.type = type;
    }

    @Override
    public void onItemSelected(int index) {
        // The index must be within the list the wheel was built from, or this throws.
        StepTypeItem item = items.get(index);
        valueView.setText(String.valueOf(item.value));
        unitView.setText(item.unitText());
        if (type == 1) {
            // Stored in hours: a pick of 3 days gives 72, while 5 hours stays 5.
            fragment.publishBody.setAuditDuration(item.hours());
            if (fragment.isModify) fragment.extParams.put("auditDuration", item.hours());
        } else {
            fragment.publishBody.setDuration(item.hours());
            if (fragment.isModify) fragment.extParams.put("duration", item.hours());
        }
    }
}
