/*
 * Closes the activity hosting a RejectFragment when the back control is tapped, without sending
 * anything.
 */
package app.publish.manage;

import android.view.View;

/**
 * 返回键点击监听器
 */
public class BackClickListener implements View.OnClickListener {
	public final RejectFragment activity;

	public BackClickListener(RejectFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.activity.finish();
	}
}
