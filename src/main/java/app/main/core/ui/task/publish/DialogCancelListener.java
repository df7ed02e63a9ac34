/*
 * Dismisses its publish-form dialog on click, keeping the fields and behavior of its parent close
 * listener unchanged.
 */
package app.main.core.ui.task.publish;

import android.app.Dialog;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

public class DialogCancelListener extends DialogCloseListener {

    public DialogCancelListener(PublishTaskFragment fragment, Dialog dialog) {
        super(fragment, dialog);
    }
}
