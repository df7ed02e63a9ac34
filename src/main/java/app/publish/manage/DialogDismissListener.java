/*
 * Cancel button for the same kind of dialog: it only dismisses the dialog and sends no request.
 */
package app.publish.manage;

import android.app.Dialog;
import android.view.View;

/**
 * 取消按钮监听器
 */
public class DialogDismissListener implements View.OnClickListener {
	public final Dialog dialog;

	public DialogDismissListener(AuditFragment owner, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
