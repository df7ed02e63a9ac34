package app.task.detail;

import app.outline.support.text.TextFormatter;
import app.util.ViewUtils;

/**
 * One second of the submit countdown; it posts itself again until the time is up.
 */
public class CountDownRunnable implements Runnable {
    public final TaskDetailFragment fragment;

    public CountDownRunnable(TaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.countDown > 0) fragment.countDown--;
        fragment.binding.tvStatus.setText(TextFormatter.begin("提交任务").append(ViewUtils.formatCountDown(fragment.countDown)).toString());
        if (fragment.countDown > 0) fragment.mRefreshHandler.postDelayed(this, 1000);
    }
}
