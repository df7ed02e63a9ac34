package app.task.detail;

import android.view.View;

import com.drabevik.zqya.ui.task.ConcreteTaskFragment;

/**
 * Back to the top of the task list; the button hides until the list is scrolled again.
 */
public class TopButtonClickListener implements View.OnClickListener {
    public final ConcreteTaskFragment fragment;

    public TopButtonClickListener(ConcreteTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mTaskRecyclerView.scrollToPosition(0);
        fragment.topBtn.setVisibility(View.GONE);
    }
}
