package app.client.core.util;

import android.content.Context;

import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.google.gson.Gson;

/**
 * The task being published, which the preview on the task page shows and publishes, and the form's
 * draft, kept in preferences between visits. clearOnResume asks the form to start empty next time.
 */
public class PublishDraftCache {
    public static final PublishDraftCache INSTANCE = new PublishDraftCache();
    private static final String PREFS = "publish_draft";

    public TaskPublishBody publishBody;
    public boolean clearOnResume;

    public void save(Context context, TaskPublishBody body) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("draft", new Gson().toJson(body)).apply();
    }

    /** The saved draft, or null when there is none. */
    public TaskPublishBody load(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("draft", null);
        return json == null ? null : new Gson().fromJson(json, TaskPublishBody.class);
    }
}
