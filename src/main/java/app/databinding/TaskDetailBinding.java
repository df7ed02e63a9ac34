/*
 * Binds a TaskDetailResponse into the task detail screen. The constructor maps the layout into 31
 * slots and passes 29 of them, cast, to the base class; the ones it skips are slot 2, which it
 * keeps as tvTitle2, and slot 16. It then clears the binding tags on the three views that have
 * expressions (root, project name and title) and schedules a first pass. bindTaskDetail stores the
 * response, sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, then writes the response's title to tvTitle2 and its project name to
 * tvProjectName. Every other view here is left untouched by the binding passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.ui.widget.NiceImageView;

public class TaskDetailBinding extends TaskDetailBaseBinding {

    /**
     * Assigns slots 3–30 to views found by id. Slots 0–2 are the root and the two text views with
     * binding expressions.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_scroll, 3);
        sViewsWithIds.put(R.id.task_detail_top_icon, 4);
        sViewsWithIds.put(R.id.task_detail_tui, 5);
        sViewsWithIds.put(R.id.task_detail_bao, 6);
        sViewsWithIds.put(R.id.task_detail_audit_duration, 7);
        sViewsWithIds.put(R.id.task_detail_id, 8);
        sViewsWithIds.put(R.id.task_price, 9);
        sViewsWithIds.put(R.id.task_detail_inventory, 10);
        sViewsWithIds.put(R.id.task_avatar, 11);
        sViewsWithIds.put(R.id.take_tips_title, 12);
        sViewsWithIds.put(R.id.take_tips, 13);
        sViewsWithIds.put(R.id.stepContainer, 14);
        sViewsWithIds.put(R.id.verifyLayout, 15);
        sViewsWithIds.put(R.id.verifyContainer, 16);
        sViewsWithIds.put(R.id.task_detail_top, 17);
        sViewsWithIds.put(R.id.back_icon, 18);
        sViewsWithIds.put(R.id.task_detail_rule, 19);
        sViewsWithIds.put(R.id.detail_normal_layout, 20);
        sViewsWithIds.put(R.id.detail_change, 21);
        sViewsWithIds.put(R.id.detail_receive, 22);
        sViewsWithIds.put(R.id.detail_preview_layout, 23);
        sViewsWithIds.put(R.id.preview_modify, 24);
        sViewsWithIds.put(R.id.preview_publish, 25);
        sViewsWithIds.put(R.id.detail_count_down_layout, 26);
        sViewsWithIds.put(R.id.detail_count_down, 27);
        sViewsWithIds.put(R.id.loading_view, 28);
        sViewsWithIds.put(R.id.loading_image, 29);
        sViewsWithIds.put(R.id.receive_tip, 30);
    }

    /**
     * Slot 2 holds the view that shows the bound title. The inherited tvTitle is a different view,
     * slot 21.
     */
    public final TextView tvTitle2;

    /**
     * Bit 0x1 means taskDetail changed and 0x2 means the initial pass. The field is -1 until
     * initialize runs.
     */
    public long mDirtyFlags = -1L;

    public TaskDetailBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 31 slots at once, so the private constructor can cast the same array for both the
        // base class and tvTitle2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sViewsWithIds));
    }

    // The view hierarchy is mapped once and the result handed to the super constructor.
    private TaskDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the TaskDetailBaseBinding constructor. For example, slot 18 (back_icon)
        // becomes ivBack, and slot 0, the root, becomes refreshLayout.
        super(bindingComponent, root, 0,
                (ImageView) bindings[18],
                (TextView) bindings[21],
                (TextView) bindings[27],
                (RelativeLayout) bindings[26],
                (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[23],
                (TextView) bindings[22],
                (ScrollView) bindings[3],
                (ImageView) bindings[29],
                (LinearLayout) bindings[28],
                (TextView) bindings[24],
                (TextView) bindings[25],
                (ImageView) bindings[30],
                (SmartRefreshLayout) bindings[0],
                (LinearLayout) bindings[14],
                (TextView) bindings[13],
                (TextView) bindings[12],
                (NiceImageView) bindings[11],
                (TextView) bindings[7],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[1],
                (TextView) bindings[19],
                (RelativeLayout) bindings[17],
                (ImageView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[9],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[15]);
        this.tvTitle2 = (TextView) bindings[2];
        this.tvTitle2.setTag(null);
        // Clears the tags that mapBindings used to find the root and the project name view,
        // matching the tvTitle2 line above.
        this.refreshLayout.setTag(null);
        this.tvProjectName.setTag(null);
        root.setTag(com.drabevik.zqya.R.id.dataBinding, this);
        initialize();
    }

    public void initialize() {
        synchronized (this) {
            // Only the initial-pass bit is set, so the first executeBindings writes both texts
            // even when no detail is bound yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long taskDetailDirtyFlags = 0;
        String taskDetailTitle = null;
        String taskDetailProjectName = null;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a bindTaskDetail that happens
            // during this pass from being lost; its bit stays set for the next pass.
            taskDetailDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabevik.zqya.api.model.response.TaskDetailResponse taskDetail = this.taskDetail;

        // Either bit 0x1 (new detail) or 0x2 (first pass) refreshes both texts.
        if ((taskDetailDirtyFlags & 0x3L) != 0) {

                // With no detail, both texts are set to null.
                if (taskDetail != null) {
                    // read taskDetail.title
                    taskDetailTitle = taskDetail.getTitle();
                    // read taskDetail.projectName
                    taskDetailProjectName = taskDetail.getProjectName();
                }
        }
        if ((taskDetailDirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle2, taskDetailTitle);
            TextViewBindingAdapter.setText(this.tvProjectName, taskDetailProjectName);
        }
    }



    @Override
    public void bindTaskDetail(TaskDetailResponse taskDetail) {
        this.taskDetail = taskDetail;
        synchronized (this) {
            // The bit is ORed in, so a pending first-pass bit 0x2 survives this update.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
