/*
 * Click handler that only dismisses the given dialog, leaving the activity and everything else as
 * it was.
 */
package app.client.core.page;

import android.app.Dialog;
import android.view.View;

import com.drabevik.zqya.ui.MainActivity;

public class CancelClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public CancelClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
