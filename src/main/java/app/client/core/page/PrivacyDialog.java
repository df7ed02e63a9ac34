/*
 * Non-cancelable agreement dialog that can be shown over any activity. The tip link opens the
 * agreement page with a "rule" argument of 1. Agree records consent and closes the dialog. Refuse
 * closes it and every tracked activity. With back presses and outside taps disabled, only agree or
 * refuse end it.
 */
package app.client.core.page;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.ui.JumpActivity;

import app.util.ActivityStack;

/**
 * Asks for agreement to the user agreement. Agreeing stores "private_dialog_show" in the "common"
 * preferences; refusing leaves the app.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Activity activity) {
        super(activity, R.style.BindPhoneDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
        findViewById(R.id.private_tip).setOnClickListener(v -> {
            Bundle b = new Bundle();
            b.putInt("rule", 1);
            // The page opens without dismissing, so the dialog is still waiting when the user
            // comes back.
            JumpActivity.startPageWithArgs(activity, 30, b);
        });
        findViewById(R.id.private_agree).setOnClickListener(v -> {
            // apply() writes the preference asynchronously, while the in-memory value is visible
            // at once to a dismiss listener that reads it.
            activity.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                    .putBoolean("private_dialog_show", true).apply();
            dismiss();
        });
        findViewById(R.id.private_no_agree).setOnClickListener(v -> {
            dismiss();
            ActivityStack.finishAll();
        });
    }
}
