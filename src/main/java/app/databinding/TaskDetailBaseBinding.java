/*
 * Abstract base for the task detail screen's binding: it holds the screen's views and the
 * TaskDetailResponse shown in them. TaskDetailBinding maps the layout, casts each slot and passes
 * the views to this constructor, which stores them in final fields. New data arrives through
 * bindTaskDetail. The subclass reads taskDetail in its binding pass and fills its title and
 * project name views from it. Any other view has to be filled by code outside this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.ui.widget.NiceImageView;

public abstract class TaskDetailBaseBinding extends ViewDataBinding {

    public final ImageView ivBack;

    public final TextView tvTitle;

    public final TextView tvStatus;

    public final RelativeLayout layoutReward;

    public final RelativeLayout layoutAction;

    public final RelativeLayout layoutShare;

    public final TextView tvDescription;

    public final ScrollView scrollContent;

    public final ImageView ivBanner;

    public final LinearLayout layoutHeader;

    public final TextView tvPrice;

    public final TextView tvTime;

    public final ImageView ivShare;

    /**
     * In TaskDetailBinding this is the layout's root view, slot 0.
     */
    public final SmartRefreshLayout refreshLayout;

    public final LinearLayout layoutContent;

    public final TextView tvTip;

    public final TextView tvNotice;

    public final NiceImageView ivAvatar;

    public final TextView tvReward;

    public final TextView tvCount;

    public final TextView tvDeadline;

    public final TextView tvLimit;

    public final TextView tvProjectName;

    public final TextView tvReserved;

    public final ImageView ivIcon;

    public final TextView tvLabel;

    public final TextView tvSubtitle;

    public final LinearLayout layoutFooter;

    public final LinearLayout layoutBottom;

    /**
     * Read by the subclass's executeBindings. Assigning it directly marks nothing dirty, so
     * bindTaskDetail is the way to update the screen.
     */
    public TaskDetailResponse taskDetail;

    /**
     * Parameters match by position only. TaskDetailBinding's casts follow this exact order, so
     * reordering or inserting a parameter here without changing that call puts views in the wrong
     * fields or fails with a ClassCastException at runtime. layoutExtra is accepted in the list
     * but is not kept in any field.
     */
    public TaskDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivBack, TextView tvTitle, TextView tvStatus, RelativeLayout layoutReward,
            RelativeLayout layoutAction, RelativeLayout layoutShare, TextView tvDescription,
            ScrollView scrollContent, ImageView ivBanner, LinearLayout layoutHeader, TextView tvPrice,
            TextView tvTime, ImageView ivShare, SmartRefreshLayout refreshLayout,
            LinearLayout layoutContent, TextView tvTip, TextView tvNotice, NiceImageView ivAvatar,
            TextView tvReward, TextView tvCount, TextView tvDeadline, TextView tvLimit,
            TextView tvProjectName, TextView tvReserved, RelativeLayout layoutExtra,
            ImageView ivIcon, TextView tvLabel, TextView tvSubtitle, LinearLayout layoutFooter, LinearLayout layoutBottom) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvStatus = tvStatus;
        this.layoutReward = layoutReward;
        this.layoutAction = layoutAction;
        this.layoutShare = layoutShare;
        this.tvDescription = tvDescription;
        this.scrollContent = scrollContent;
        this.ivBanner = ivBanner;
        this.layoutHeader = layoutHeader;
        this.tvPrice = tvPrice;
        this.tvTime = tvTime;
        this.ivShare = ivShare;
        this.refreshLayout = refreshLayout;
        this.layoutContent = layoutContent;
        this.tvTip = tvTip;
        this.tvNotice = tvNotice;
        this.ivAvatar = ivAvatar;
        this.tvReward = tvReward;
        this.tvCount = tvCount;
        this.tvDeadline = tvDeadline;
        this.tvLimit = tvLimit;
        this.tvProjectName = tvProjectName;
        this.tvReserved = tvReserved;
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
        this.tvSubtitle = tvSubtitle;
        this.layoutFooter = layoutFooter;
        this.layoutBottom = layoutBottom;
    }

    /**
     * Implementations store the response, mark it dirty and request a rebind, so the title and
     * project name text views update on the next pass.
     */
    public abstract void bindTaskDetail(TaskDetailResponse taskDetail);

}
