/*
 * Lists the task types as tappable text rows. selectType flags the entries whose id matches,
 * notifies the listener for each match and refreshes every row. A tap calls it only while
 * selectable is true and the tapped type is not already chosen. If taskTypes was never set, the
 * list is taken from BenefitRepository at the first selection.
 */
package app.main.core.ui.task.publish;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.model.TaskType;

import java.util.List;

import app.client.core.data.BenefitRepository;

/**
 * The task types of the publish form; a tap chooses one while selectable.
 */
public class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.Holder> {

    public interface TypeSelectListener {
        void onTypeSelected(TaskType type);
    }

    public TypeSelectListener listener;
    public List<TaskType> taskTypes;
    /**
     * When false, taps do nothing and every row except the chosen one is shown disabled.
     */
    public boolean selectable = true;

    /** Marks the type with this id chosen and tells the listener. */
    public void selectType(int taskType) {
        // Adopts the repository's own list rather than a copy, so the selection flags set below
        // are visible to anything else holding that list.
        if (taskTypes == null) taskTypes = BenefitRepository.INSTANCE.taskTypes;
        for (TaskType type : taskTypes) {
            type.setSelect(type.type == taskType);
            // An id that matches nothing clears every selection and notifies no one.
            if (type.type == taskType && listener != null) listener.onTypeSelected(type);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TaskType type = taskTypes.get(position);
        holder.name.setText(type.name);
        holder.name.setSelected(type.isSelect());
        // The chosen row stays enabled even when selection is locked, so it still looks active.
        holder.name.setEnabled(selectable || type.isSelect());
        holder.name.setOnClickListener(v -> {
            if (selectable && !type.isSelect()) selectType(type.type);
        });
    }

    @Override
    public int getItemCount() {
        return taskTypes == null ? 0 : taskTypes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView name) {
            super(name);
            this.name = name;
        }
    }
}
