/*
 * Adds nothing to DismissDialogListener: a click only dismisses its dialog.
 */
package app.publish.manage;

import android.app.Dialog;

public class CancelDialogListener extends DismissDialogListener {

    public CancelDialogListener(Dialog dialog) {
        super(dialog);
    }
}
