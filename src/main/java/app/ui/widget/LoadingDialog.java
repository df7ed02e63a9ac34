package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.drabevik.zqya.R;

/**
 * A small modal dialog with a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context, R.style.BindPhoneDialog);
        setContentView(R.layout.dialog_loading);
        ((TextView) findViewById(R.id.loading_title)).setText(message);
        setCanceledOnTouchOutside(false);
    }
}
