/*
 * Closes the unfollow confirmation dialog when its cancel button is tapped, without sending any
 * request.
 */
package app.ui.mine.follow;

import android.app.Dialog;
import android.view.View;

/**
 * 取消关注对话框中的“取消”按钮点击事件
 */
public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(FollowAdapter adapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
