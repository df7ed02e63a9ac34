/*
 * Confirms an unfollow from the bottom dialog built by showUnfollowDialog. It closes the dialog
 * and then sends the request with operate 3 for the stored user and entry.
 */
package app.ui.mine.follow;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.drabevik.zqya.api.model.response.FollowResponse;

/**
 * 取消关注对话框中的“确认”按钮点击事件
 */
public class UnfollowClickListener implements View.OnClickListener {
    public final FollowAdapter adapter;
    public final Dialog dialog;
    public final String userId;
    public final FollowResponse.FollowDetail detail;
    public final TextView countView;

    public UnfollowClickListener(FollowAdapter adapter, Dialog dialog, String userId, FollowResponse.FollowDetail detail, TextView countView) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.userId = userId;
        this.detail = detail;
        this.countView = countView;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so the sheet closes at once; the row updates later, when
        // FollowRequestCallback reports success.
        dialog.dismiss();
        adapter.sendFollowRequest(userId, 3, detail, countView);
    }
}
