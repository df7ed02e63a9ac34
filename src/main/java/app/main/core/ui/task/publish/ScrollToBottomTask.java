package app.main.core.ui.task.publish;

import android.view.View;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * Scrolls the form to its end, under the verify button's popup.
 */
public class ScrollToBottomTask implements Runnable {
    public final PublishTaskFragment fragment;

    public ScrollToBottomTask(PublishTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.taskScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
