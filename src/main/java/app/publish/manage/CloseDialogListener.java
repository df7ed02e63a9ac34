/*
 * Adds nothing to DismissDialogListener: a click only dismisses its dialog.
 */
package app.publish.manage;

import android.app.Dialog;

public class CloseDialogListener extends DismissDialogListener {

    public CloseDialogListener(Dialog dialog) {
        super(dialog);
    }
}
