/*
 * Adds nothing to DismissDialogListener: a click only dismisses its dialog.
 */
package app.publish.manage;

import android.app.Dialog;

public class ExitDialogListener extends DismissDialogListener {

    public ExitDialogListener(Dialog dialog) {
        super(dialog);
    }
}
