/*
 * Dismisses the dialog it was built with whenever the view it is attached to is clicked; its
 * subclasses reuse this behavior unchanged and share both fields.
 */
package app.main.core.ui.task.publish;

import android.app.Dialog;
import android.view.View;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * Closes a dialog of the publish form.
 */
public class DialogCloseListener implements View.OnClickListener {
    public final PublishTaskFragment fragment;
    public final Dialog dialog;

    public DialogCloseListener(PublishTaskFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
