/*
 * Builds the whole dialog in its constructor: it fills the title, message and button text from the
 * arguments, then fixes the window width.
 */
package app.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.drabevik.zqya.R;

import app.util.ViewUtils;

/**
 * A message with a title and one button that closes it.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Activity activity, String title, String message, String button) {
        super(activity, R.style.CustomDialog);
        setContentView(R.layout.dialog_text_button);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        TextView ok = findViewById(R.id.dialog_button);
        ok.setText(button);
        // The button's only action is to dismiss the dialog.
        ok.setOnClickListener(v -> dismiss());
        // 248 dp converted to pixels, e.g. 496 px at density 2; the height follows the content.
        getWindow().setLayout(ViewUtils.dp2px(activity, 248), android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
