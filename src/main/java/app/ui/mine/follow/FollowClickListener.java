/*
 * Routes a tap on a row's follow button. Entries that are shown as followed open the confirmation
 * dialog, and all others send a follow request straight away.
 */
package app.ui.mine.follow;

import android.view.View;

import com.drabevik.zqya.api.model.response.FollowResponse;

/**
 * 关注/取消关注按钮点击事件处理
 */
public class FollowClickListener implements View.OnClickListener {
    public final FollowAdapter adapter;
    public final FollowResponse.FollowDetail detail;
    public final FollowAdapter.FollowViewHolder holder;

    public FollowClickListener(FollowAdapter adapter, FollowResponse.FollowDetail detail, FollowAdapter.FollowViewHolder holder) {
        this.adapter = adapter;
        this.detail = detail;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 关注页且状态为已关注/互相关注，或粉丝页且为互相关注 → 显示取消关注对话框
        if (adapter.pageType == 0 && (detail.getStatus() == 1 || detail.getStatus() == 2)
                || adapter.pageType == 1 && detail.getStatus() == 2) {
            // An unfollow goes through the dialog, so the request with operate 3 is sent only
            // after the user confirms.
            adapter.showUnfollowDialog(detail, holder.followButton, detail.getUserId());
        } else {
            // Operate 2 follows. For example, a status 1 entry on the fans page lands here and
            // becomes status 2 on success.
            adapter.sendFollowRequest(detail.getUserId(), 2, detail, holder.followButton);
        }
    }
}
