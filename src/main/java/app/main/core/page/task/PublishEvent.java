package app.main.core.page.task;

import android.os.Bundle;

/**
 * Posted on EventBus once a placement has been paid for: isModify is that it was paid, taskId
 * the placement ("top" or "rec"), and updatePublish the placement's arguments to send again.
 */
public class PublishEvent {
    public final boolean isModify;
    public final String taskId;
    public final Bundle updatePublish;

    public PublishEvent(boolean isModify, String taskId, Bundle updatePublish) {
        this.isModify = isModify;
        this.taskId = taskId;
        this.updatePublish = updatePublish;
    }
}
