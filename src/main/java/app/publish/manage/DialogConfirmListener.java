/*
 * Confirm button of an audit dialog: it dismisses the dialog first and then starts the submission
 * through AuditFragment.submitAudit.
 */
package app.publish.manage;

import android.app.Dialog;
import android.view.View;

/**
 * 确认按钮监听器
 */
public class DialogConfirmListener implements View.OnClickListener {
	public final AuditFragment owner;
	public final Dialog dialog;

	public DialogConfirmListener(AuditFragment owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		owner.submitAudit();
	}
}
