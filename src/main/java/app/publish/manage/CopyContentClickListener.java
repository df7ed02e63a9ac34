/*
 * Copies a comparison step's submitted content to the clipboard through ViewUtils and then shows a
 * confirming toast; SubmitContentClickListener performs the same copy without the toast.
 */
package app.publish.manage;

import android.view.View;
import android.widget.Toast;

import app.util.ViewUtils;

import com.drabevik.zqya.api.model.response.CompareStep;

/**
 * 提交内容按钮点击监听器，处理后给出提示
 */
public class CopyContentClickListener implements View.OnClickListener {
	public final AuditFragment owner;
	public final CompareStep step;

	public CopyContentClickListener(AuditFragment owner, CompareStep step) {
		this.owner = owner;
		this.step = step;
	}

	@Override
	public void onClick(View v) {
		ViewUtils.copyToClipboard(owner.activity, step.getSubmitContent());
		Toast.makeText(owner.activity, "", Toast.LENGTH_SHORT).show();
	}
}
