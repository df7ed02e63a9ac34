/*
 * Copies a comparison step's submitted content to the clipboard through ViewUtils when tapped,
 * with no toast, unlike CopyContentClickListener.
 */
package app.publish.manage;

import android.view.View;

import app.util.ViewUtils;

import com.drabevik.zqya.api.model.response.CompareStep;

/**
 * 提交内容点击监听器
 */
public class SubmitContentClickListener implements View.OnClickListener {
	public final AuditFragment owner;
	public final CompareStep step;

	public SubmitContentClickListener(AuditFragment owner, CompareStep step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.copyToClipboard(owner.activity, step.getSubmitContent());
	}
}
