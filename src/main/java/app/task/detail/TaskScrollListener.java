package app.task.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.ui.task.ConcreteTaskFragment;

/**
 * Shows the back-to-top button while the task list is scrolled away from its top.
 */
public class TaskScrollListener extends RecyclerView.OnScrollListener {
    public final ConcreteTaskFragment fragment;

    public TaskScrollListener(ConcreteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        fragment.topBtn.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
    }
}
