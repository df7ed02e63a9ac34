/*
 * Dismisses its dialog on click, with the same fields and behavior as its parent close listener.
 */
package app.main.core.ui.task.publish;

import android.app.Dialog;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

public class WheelCancelListener extends DialogCloseListener {

    public WheelCancelListener(PublishTaskFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
