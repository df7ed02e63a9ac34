/*
 * RecyclerView adapter keeping its own list of TaskEntity rows; setItems replaces the list and
 * addItems appends to it, each with the matching notify call. Each holder keeps its binding, and
 * binding a position sets the row's task and the shared click handler, then executes the binding
 * at once.
 */
package d.client.app.page.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.db.entity.TaskEntity;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TaskItemBinding;
import app.feature.task.TaskClickHandler;

/**
 * The task cards of one category, each a layout_task_item bound by TaskItemBinding.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.Holder> {
    public final TaskClickHandler handler;
    public final int spanCount;
    public final int spacing;
    public final List<TaskEntity> items = new ArrayList<>();

    public TaskAdapter(TaskClickHandler handler, int spanCount, int spacing) {
        this.handler = handler;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    public void setItems(List<TaskEntity> tasks) {
        // Clearing then copying means later changes to the caller's list do not change the
        // adapter's rows.
        items.clear();
        items.addAll(tasks);
        // A full refresh, since old and new rows are not compared.
        notifyDataSetChanged();
    }

    public void addItems(List<TaskEntity> tasks) {
        // start is taken before adding, e.g. 10 existing rows plus 5 new ones report an insert at
        // 10 of 5 items.
        int start = items.size();
        items.addAll(tasks);
        notifyItemRangeInserted(start, tasks.size());
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TaskItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_task_item, parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.binding.setUser(items.get(position));
        holder.binding.setViewModel(handler);
        // Applies the bound values now rather than on the next frame, so a recycled card shows its
        // new task at once.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TaskItemBinding binding;

        Holder(TaskItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
