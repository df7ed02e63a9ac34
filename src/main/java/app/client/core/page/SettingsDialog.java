/*
 * Bottom-sheet dialog with two entries. Each one dismisses the dialog and then calls the matching
 * listener method. The caller sets listener after construction; while it is null, a tap only
 * closes the dialog.
 */
package app.client.core.page;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.drabevik.zqya.R;
import com.drabevik.zqya.ui.MainActivity;

/**
 * The center tab's dialog, shown at once: publish a task, or manage the published ones.
 */
public class SettingsDialog extends Dialog {

    public interface OnSettingsListener {
        void onPublish();

        void onManage();
    }

    public OnSettingsListener listener;

    public SettingsDialog(MainActivity activity) {
        super(activity, R.style.BindPhoneDialog);
        setContentView(R.layout.dialog_settings);
        findViewById(R.id.pop_publish_task).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onPublish();
        });
        findViewById(R.id.mine_publish_manage).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onManage();
        });
        // The dialog's window is widened to the full screen width and pinned to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        // The dialog shows itself from inside the constructor, so callers must not call show()
        // again. Assigning listener right after construction works because taps can only come
        // later.
        show();
    }
}
