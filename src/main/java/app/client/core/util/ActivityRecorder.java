package app.client.core.util;

import android.content.Context;

/**
 * Records nothing: nothing registers it, so unregister has nothing to undo.
 */
public class ActivityRecorder {
    private static final ActivityRecorder INSTANCE = new ActivityRecorder();

    public static ActivityRecorder getInstance(Context context) {
        return INSTANCE;
    }

    public void unregister() {
    }
}
