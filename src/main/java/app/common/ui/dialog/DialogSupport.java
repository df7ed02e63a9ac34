package app.common.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class DialogSupport {

    /** Puts text into tv and content into the dialog, and returns the dialog's window. */
    public static Window applyDialog(TextView tv, String text, Dialog dialog, View content, boolean cancelOutside) {
        tv.setText(text);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog.getWindow();
    }
}
