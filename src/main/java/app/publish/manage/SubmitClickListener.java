/*
 * Checks the rejection reason on tap. Empty text only shows a reminder toast and sends nothing.
 * Any other text is passed untrimmed to RejectFragment.submitReject, so a reason made only of
 * spaces is still sent.
 */
package app.publish.manage;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * 提交按钮点击监听器
 */
public class SubmitClickListener implements View.OnClickListener {
	public final RejectFragment activity;

	public SubmitClickListener(RejectFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String reason = activity.reasonInput.getText().toString();

		if (TextUtils.isEmpty(reason)) {
			Toast.makeText(activity.activity, "驳回原因不能为空", Toast.LENGTH_SHORT).show();
		} else {
			activity.submitReject(reason);
		}
	}
}
