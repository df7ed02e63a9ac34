package app.main.core.ui.task.publish;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * Scrolls the form up so that the popup under the step button has room.
 */
public class ScrollToPositionTask implements Runnable {
    public final PublishTaskFragment fragment;
    public final int screenHeight;

    public ScrollToPositionTask(PublishTaskFragment fragment, int screenHeight) {
        this.fragment = fragment;
        this.screenHeight = screenHeight;
    }

    @Override
    public void run() {
        fragment.taskScrollView.smoothScrollBy(0, screenHeight / 3);
    }
}
