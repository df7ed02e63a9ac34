/*
 * Binds a list of follow entries to rows that show an avatar, a nickname and a follow button whose
 * label and style depend on pageType and on each entry's status. Each bind attaches a
 * FollowClickListener, which either opens the bottom unfollow dialog through showUnfollowDialog or
 * sends a follow request at once through sendFollowRequest. Requests run asynchronously through
 * Retrofit, and FollowRequestCallback changes the shared entry's status and refreshes the list.
 * The items list and pageType are assigned from outside before notifyDataSetChanged, and activity
 * is captured in onCreateViewHolder.
 */
package app.ui.mine.follow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.FollowBody;
import com.drabevik.zqya.api.model.response.FollowResponse;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.util.ViewUtils;
import app.outline.support.text.TextFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

/**
 * RecyclerView 适配器，展示关注/粉丝列表
 */
public class FollowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until the list callback assigns it; getItemCount treats null as zero rows.
     */
    public List<FollowResponse.FollowDetail> items; // 数据列表
    /**
     * Read on every bind and click, and by the request callback when it picks the new status after
     * a follow.
     */
    public int pageType; // 页面类型：0=关注页，1=粉丝页
/**
 * Taken from the parent's context each time a view holder is created and used for Glide,
 * drawables, dialogs and toasts, so it stays null until the first row is created.
 */
public Activity activity;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to live in an Activity context; any other context
        // type throws ClassCastException.
        activity = (Activity) parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
        return new FollowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FollowViewHolder vh = (FollowViewHolder) holder;
        FollowResponse.FollowDetail detail = items.get(position);

        // 加载头像
        RequestBuilder<Drawable> req = Glide.with(activity).load(detail.getHeadImgUrl());
        TextFormatter.applyLogo(req);
        req.into(vh.avatar);

        // 设置昵称
        vh.nickname.setText(detail.getNickName());

        // 设置关注按钮状态
        if (pageType == 0) { // 关注页
            // Status 1 and 2 both count as followed here, so a mutual entry on the follow page
            // gets the same 已关注 style; any other status, such as 0 after an unfollow, shows +关注.
            if (detail.getStatus() == 1 || detail.getStatus() == 2) { // 已关注 或 互相关注
                vh.followButton.setText("已关注");
                vh.followButton.setTextColor(Color.parseColor("#ffffff"));
                vh.followButton.setBackgroundResource(R.drawable.bg_followed);
            } else {
                vh.followButton.setText("+关注");
                vh.followButton.setTextColor(Color.parseColor("#a0a0a0"));
                vh.followButton.setBackgroundResource(R.drawable.bg_follow);
            }
        } else { // 粉丝页
            // On the fans page only status 2 counts as followed; status 1 falls through to the +关注
            // branch.
            if (detail.getStatus() == 2) { // 互相关注
                vh.followButton.setText("互相关注");
                vh.followButton.setTextColor(Color.parseColor("#a0a0a0"));
                Drawable icon;
                // Context.getDrawable exists only from API 21, so older releases use the Resources
                // overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    icon = activity.getDrawable(R.mipmap.icon_mutual_follow);
                } else {
                    icon = activity.getResources().getDrawable(R.mipmap.icon_mutual_follow);
                }
                if (icon != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so the icon is
                    // given an explicit 20dp square, converted to pixels for the screen density.
                    icon.setBounds(0, 0, ViewUtils.dp2px(activity, 20.0F), ViewUtils.dp2px(activity, 20.0F));
                }
                vh.followButton.setCompoundDrawables(icon, null, null, null);
            } else { // 未关注粉丝
                vh.followButton.setText("+关注");
                vh.followButton.setTextColor(Color.parseColor("#a0a0a0"));
                vh.followButton.setBackgroundResource(R.drawable.bg_follow);
                // Clears any mutual icon left from an earlier binding, because a recycled holder
                // keeps its compound drawables.
                vh.followButton.setCompoundDrawables(null, null, null, null);
            }
        }

        // A new listener on each bind ties the button to the entry at this position, so a recycled
        // holder never acts on the entry it showed before.
        vh.followButton.setOnClickListener(new FollowClickListener(this, detail, vh));
    }

    /**
     * 发送关注/取消关注请求
     */
public final void sendFollowRequest(String userId, int operate, FollowResponse.FollowDetail detail, TextView countView) {
    // operate is the action code the callback checks: 2 follows and 3 unfollows.
    FollowBody body = new FollowBody();
    body.setFollower(userId);
    body.setOperate(operate);
    // The call is queued asynchronously, and the row changes only when FollowRequestCallback
    // receives a successful response.
    RetrofitClient.createService(ApiService.class)
            .follow(body)
            .enqueue(new FollowRequestCallback(this, operate, detail));
}

    /**
     * 显示取消关注确认对话框
     */
public final void showUnfollowDialog(FollowResponse.FollowDetail detail, TextView countView, String userId) {
    // The dialog takes the adapter's activity as its context, so it depends on onCreateViewHolder
    // having run.
    Dialog dialog = new Dialog(activity, R.style.BottomDialogStyle);
    View view = View.inflate(activity, R.layout.dialog_unfollow, null);
    view.findViewById(R.id.dialog_cancel).setOnClickListener(new DismissClickListener(this, dialog));
    view.findViewById(R.id.dialog_confirm).setOnClickListener(new UnfollowClickListener(this, dialog, userId, detail, countView));
    dialog.setContentView(view);
    // Touches outside do not close the dialog; the cancel and confirm buttons wired above handle
    // it.
    dialog.setCanceledOnTouchOutside(false);
    Window window = dialog.getWindow();
    // The window attributes are changed after setContentView so the sheet spans the full width,
    // wraps its content height and sits at the bottom of the screen.
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;
    window.setAttributes(lp);
    dialog.show();
}

    /**
     * Holds the three row views, looked up once for each inflated item_fans layout.
     */
    static class FollowViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView nickname;
        public TextView followButton;

        public FollowViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.fans_item_icon);
            nickname = itemView.findViewById(R.id.fans_item_name);
            followButton = itemView.findViewById(R.id.fans_item_follow);
        }
    }
}
