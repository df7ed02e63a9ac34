/*
 * Keeps the rejection reason in RejectFragment within 100 characters and shows an n/100 counter
 * while the user types.
 */
package app.publish.manage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 字数检查监听器
 */
public class WordCountWatcher implements TextWatcher {
	public final RejectFragment activity;

	public WordCountWatcher(RejectFragment activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text over 100 characters, for example a 120-character paste, is cut back to its first
		// 100 with a toast, and the counter text is then cleared.
		if (s.length() > 100) {
			Toast.makeText(activity.activity, "最多输入100个字符", Toast.LENGTH_SHORT).show();
			activity.reasonInput.setText(s.subSequence(0, 100));
			activity.wordCountView.setText("");
		} else {
			// For example, 37 characters shows 37/100.
			activity.wordCountView.setText(s.length() + "/100");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
