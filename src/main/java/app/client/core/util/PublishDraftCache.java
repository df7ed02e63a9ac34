package app.client.core.util;

import com.drabevik.zqya.api.model.request.TaskPublishBody;

/**
 * The task being published, which the preview on the task page shows and publishes.
 */
public class PublishDraftCache {
    public static final PublishDraftCache INSTANCE = new PublishDraftCache();

    public TaskPublishBody publishBody;
}
