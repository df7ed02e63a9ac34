package app.feature;

import android.content.Intent;

/**
 * The one listener that BaseActivity hands every activity result to.
 */
public class ActivityResultHub {
    public static final ActivityResultHub INSTANCE = new ActivityResultHub();

    public interface ActivityResultListener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public ActivityResultListener listener;
}
