/*
 * Binds a publisher's tasks into cards and turns each task's server-supplied actions into buttons
 * that open pages, show dialogs or send a manage request. onCreateViewHolder stores the hosting
 * Activity in the shared activity field, and every later dialog, toast, button and session call
 * reads it, so it must run before any bind or click. A click goes through ActionClickListener,
 * which branches on the action's act code. Most request paths end in sendManageRequest, which
 * shows a loading dialog and enqueues the call with a SendManageCallback built from this adapter.
 * handleActionResponse then changes or removes entries in the shared tasks list and redraws with
 * notifyDataSetChanged, while mode decides whether cards show counters or a status and reject
 * line.
 */
package app.publish.manage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;
import com.drabevik.zqya.api.model.response.SupportAction;
import com.drabevik.zqya.api.model.response.TaskPublishModel;
import com.drabevik.zqya.ui.JumpActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.data.UserSession;
import app.common.ui.dialog.DialogSupport;
import app.outline.support.text.TextFormatter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.feature.ActivityResultHub;
import app.ui.widget.LoadingDialog;
import app.ui.widget.MessageDialog;
import app.ui.widget.TagSpan;
import app.util.Money;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder to
 * TaskViewHolder, the only holder type onCreateViewHolder creates.
 */
public class PublishTaskAdapter extends RecyclerView.Adapter {

    /**
     * Static, so it is shared by every adapter instance; this class only reads it in the act 8
     * result listener and resets it to null there, so the removal runs once per non-null value.
     */
    public static TaskPublishModel updatePublish;
    /**
     * Assigned from the parent's context in onCreateViewHolder and null until then; every dialog,
     * toast, dp conversion and UserSession call in this class depends on it.
     */
    public Activity activity;
    /**
     * The value 1 shows the counters row, the title badges and the top/recommend time rows; any
     * other value shows the status and reject-reason row instead.
     */
    public int mode;
    /**
     * The bound list; several success paths remove entries from it in place and then redraw the
     * whole adapter. It may be null, in which case getItemCount reports 0.
     */
    public List<TaskPublishModel> tasks;
    /**
     * Replaced by a new dialog on every sendManageRequest call, so it only ever points at the most
     * recent one.
     */
    public LoadingDialog loadingDialog;

    /**
     * Builds one 24dp-high, white-text button for an action and appends it to the given row;
     * isFist drops the 15dp left margin so the first button of each row sits flush. The listener
     * captures the action, the task model and the adapter position at bind time.
     */
    public final void addActionButton(LinearLayout actionsLayout, SupportAction action, int position, TaskPublishModel tpm, boolean isFist) {
        TextView textView = new TextView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ViewUtils.dp2px(activity, 24));
        if (!isFist) {
            params.leftMargin = ViewUtils.dp2px(activity, 15);
        }
        textView.setLayoutParams(params);
        textView.setPadding(ViewUtils.dp2px(activity, 8), 0, ViewUtils.dp2px(activity, 8), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setGravity(Gravity.CENTER);
        // A refresh action with no refreshes left is drawn like a disabled one
        if ((action.getAct() == 3 && UserSession.INSTANCE.getRemainingRefreshTimes(activity, tpm.getTask().getTaskId()) == 0) || !action.isEnable()) {
            // Exactly one background is always set: this one for disabled actions or exhausted
            // refreshes, and the normal one otherwise, because the else branch is reached only
            // when the action is enabled.
            textView.setBackgroundResource(R.mipmap.button_process);
        } else if (action.isEnable()) {
            textView.setBackgroundResource(R.mipmap.button_normal);
        }
        textView.setText(action.getText());
        // An exhausted refresh button still gets this listener; its click does nothing because
        // case 3 rereads the remaining count and finds 0.
        textView.setOnClickListener(new ActionClickListener(action, tpm, position));
        actionsLayout.addView(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TaskViewHolder instances.
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        // Only the last card shows the divider; every other position hides it again, since
        // recycled holders keep their previous visibility.
        if (position == tasks.size() - 1) {
            taskViewHolder.dividerView.setVisibility(View.VISIBLE);
        } else {
            taskViewHolder.dividerView.setVisibility(View.GONE);
        }
        TaskPublishModel publishManageResp = tasks.get(position);
        // A null model or task returns early, leaving the recycled holder showing its previous
        // content apart from the divider set above.
        if (publishManageResp == null || publishManageResp.getTask() == null) {
            return;
        }
        TaskPublishModel.TaskBean task = publishManageResp.getTask();
        // The logo request is configured by TextFormatter.applyImageOptions before it is loaded
        // into the image view.
        RequestBuilder<Drawable> drawable = Glide.with(activity).load(task.getLogo());
        TextFormatter.applyImageOptions(drawable);
        drawable.into(taskViewHolder.logoView);

        taskViewHolder.taskTypeView.setText(task.getTaskTypeName());
        taskViewHolder.titleView.setText(task.getTaskTitle());
        taskViewHolder.priceView.setText(task.getPrice());
        String projectName = task.getProjectName() + "" + task.getTaskId() + ")";
        taskViewHolder.projectNameView.setText(projectName);
        // Bit 2 of the task tag controls the tag icon; for example a tag of 6 has that bit set and
        // shows the icon, while 5 does not and hides it.
        taskViewHolder.tagIconView.setVisibility((task.getTaskTag() & 2) == 2 ? View.VISIBLE : View.GONE);
        // Both modes show the inventory, each in a different view.
        String inventory = publishManageResp.getTotalInventory() + "";
        // Counters mode fills the five count fields and clears the reject text, so a holder
        // recycled from the other mode cannot keep an old reason.
        if (mode == 1) {
            taskViewHolder.statsLayout.setVisibility(View.VISIBLE);
            taskViewHolder.rejectLayout.setVisibility(View.GONE);
            taskViewHolder.inventoryView.setText(inventory);
            String isGoingDesc = publishManageResp.getGoing() + "";
            taskViewHolder.goingView.setText(isGoingDesc);
            String leftCountText = publishManageResp.getLeft() + "";
            taskViewHolder.leftView.setText(leftCountText);
            String completeCountText = publishManageResp.getComplete() + "";
            taskViewHolder.completeView.setText(completeCountText);
            String waitingCountText = publishManageResp.getWaitingAudit() + "";
            taskViewHolder.waitingAuditView.setText(waitingCountText);
            taskViewHolder.rejectReasonView.setText("");
        } else {
            // Any mode other than 1 hides the counters and shows the status line; the reject
            // reason goes through TextFormatter.begin only when it is non-empty and is cleared
            // otherwise.
            taskViewHolder.rejectLayout.setVisibility(View.VISIBLE);
            taskViewHolder.inventoryTextView.setText(inventory);
            taskViewHolder.statsLayout.setVisibility(View.GONE);
            String statusDesc = publishManageResp.getStatusDesc() + "";
            taskViewHolder.statusDescView.setText(statusDesc);
            if (!TextUtils.isEmpty(publishManageResp.getRejectReason())) {
                String rejectReason = TextFormatter.begin("").append(publishManageResp.getRejectReason()).toString();
                taskViewHolder.rejectReasonView.setText(rejectReason);
            } else {
                taskViewHolder.rejectReasonView.setText("");
            }
        }

        // Status 2 shows the tag container; a successful act 2 sets this status locally, so the
        // container appears on the redraw that follows.
        if (task.getStatus() == 2) {
            taskViewHolder.tagContainer.setVisibility(View.VISIBLE);
        } else {
            taskViewHolder.tagContainer.setVisibility(View.GONE);
        }

        // Each branch below clears a row before refilling it, because holders are recycled and
        // addActionButton only appends.
        List<SupportAction> supportActions = publishManageResp.getSupportActions();
        if (supportActions != null && !supportActions.isEmpty()) {
            taskViewHolder.actionsLayout.setVisibility(View.VISIBLE);
            // The first four actions go in the main row, the rest in the extra row
            if (supportActions.size() > 4) {
                taskViewHolder.extraActionsLayout.setVisibility(View.VISIBLE);
                taskViewHolder.extraActionsLayout.removeAllViews();
                // The extra row takes indices 4 and up, with index 4 as its flush first button;
                // for example six actions put buttons 0 to 3 in the main row and 4 and 5 here.
                for (int j = 4; j < supportActions.size(); j++) {
                    SupportAction action = supportActions.get(j);
                    addActionButton(taskViewHolder.extraActionsLayout, action, position, publishManageResp, j == 4);
                }
                // In this branch the main row always takes exactly indices 0 to 3.
                taskViewHolder.actionsLayout.removeAllViews();
                for (int j = 0; j < 4; j++) {
                    SupportAction action = supportActions.get(j);
                    addActionButton(taskViewHolder.actionsLayout, action, position, publishManageResp, j == 0);
                }
            } else {
                // With four or fewer actions the extra row is emptied and hidden, so a recycled
                // holder cannot show buttons left over from an earlier task.
                taskViewHolder.extraActionsLayout.removeAllViews();
                taskViewHolder.extraActionsLayout.setVisibility(View.GONE);
                taskViewHolder.actionsLayout.removeAllViews();
                for (int j = 0; j < supportActions.size(); j++) {
                    SupportAction action = supportActions.get(j);
                    addActionButton(taskViewHolder.actionsLayout, action, position, publishManageResp, j == 0);
                }
            }
        } else {
            // With no actions both rows are hidden but not emptied; they are cleared on the next
            // bind that shows them again.
            taskViewHolder.actionsLayout.setVisibility(View.GONE);
            taskViewHolder.extraActionsLayout.setVisibility(View.GONE);
        }

        // Tapping the card opens page 18 and tapping the completed count opens page 37; both pass
        // only the task id.
        taskViewHolder.itemView.setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("taskId", task.getTaskId());
            JumpActivity.startPageWithArgs(activity, 18, data);
        });
        taskViewHolder.completeView.setOnClickListener(v -> {
            Bundle data = new Bundle();
            data.putString("taskId", task.getTaskId());
            JumpActivity.startPageWithArgs(activity, 37, data);
        });

        // Badges and time rows apply only in mode 1; in other modes the plain title set earlier
        // stays as it is.
        if (mode == 1) {
            String title = task.getTaskTitle();
            TagSpan topTag = null;
            // Bit 4 of the tag adds the top badge and bit 1 the recommended badge; a tag of 5 gets
            // both, a tag of 4 only the top badge.
            if ((task.getTaskTag() & 4) == 4) {
                title = TextFormatter.concat("", title);
                topTag = new TagSpan(activity, activity.getResources().getColor(R.color.rec_tag), activity.getResources().getColor(R.color.color_white), 10);
            }
            TagSpan recTag = null;
            if ((task.getTaskTag() & 1) == 1) {
                title = TextFormatter.concat("", title);
                recTag = new TagSpan(activity, activity.getResources().getColor(R.color.dd_tag), activity.getResources().getColor(R.color.color_white), 10);
            }
            // Each badge span covers one character, from the indexOf result to one past it, and is
            // applied with SPAN_INCLUSIVE_EXCLUSIVE.
            SpannableString spanString = new SpannableString(title);
            if (topTag != null) {
                spanString.setSpan(topTag, title.indexOf(""), title.indexOf("") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (recTag != null) {
                spanString.setSpan(recTag, title.indexOf(""), title.indexOf("") + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            taskViewHolder.titleView.setText(spanString);
            // The card height grows or shrinks with the top and recommend time rows
            boolean isEntered = taskViewHolder.cardLayout.getTag() == null;
            boolean isContainTop = false;
            if (ViewUtils.isNotEmpty(task.getTopTime())) {
                taskViewHolder.topTimeView.setText(task.getTopTime());
                // isContainTop is true only when the row goes from hidden to shown, so the card
                // grows once per such change and not on every rebind that keeps the row visible.
                isContainTop = taskViewHolder.topTimeView.getVisibility() == View.GONE;
                taskViewHolder.topTimeView.setVisibility(View.VISIBLE);
            } else {
                // When a shown row goes away, its last laid-out height is taken back off the
                // card's height before the row is hidden.
                if (taskViewHolder.topTimeView.getVisibility() == View.VISIBLE) {
                    // Height changes are made only when the card's params are LinearLayout params;
                    // with any other params they are skipped.
                    if (taskViewHolder.cardLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskViewHolder.cardLayout.getLayoutParams();
                        params.height -= taskViewHolder.topTimeView.getHeight();
                    }
                }
                taskViewHolder.topTimeView.setVisibility(View.GONE);
            }
            boolean isContainRec = false;
            if (ViewUtils.isNotEmpty(task.getRecTime())) {
                taskViewHolder.recTimeView.setText(task.getRecTime());
                // Same rule as the top row: the recommend row counts as added only when it was
                // GONE before this bind.
                isContainRec = taskViewHolder.recTimeView.getVisibility() == View.GONE;
                taskViewHolder.recTimeView.setVisibility(View.VISIBLE);
            } else {
                if (taskViewHolder.recTimeView.getVisibility() == View.VISIBLE) {
                    if (taskViewHolder.cardLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskViewHolder.cardLayout.getLayoutParams();
                        params.height -= taskViewHolder.recTimeView.getHeight();
                    }
                }
                taskViewHolder.recTimeView.setVisibility(View.GONE);
            }

            // Growth is applied after both rows are decided; for example, if both rows appear on a
            // holder's first growth and each reports 40px, the card gains 80px plus 24dp.
            // getHeight gives each row's last laid-out height, which is 0 for a row never laid
            // out.
            if (isContainTop || isContainRec) {
                if (taskViewHolder.cardLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) taskViewHolder.cardLayout.getLayoutParams();
                    if (isContainTop) {
                        params.height += taskViewHolder.topTimeView.getHeight();
                    }
                    if (isContainRec) {
                        params.height += taskViewHolder.recTimeView.getHeight();
                    }
                    // The card's tag marks a holder that has already had the one-time 24dp added;
                    // later growth on the same holder skips it.
                    if (isEntered) {
                        taskViewHolder.cardLayout.setTag(true);
                        params.height += ViewUtils.dp2px(activity, 24);
                    }
                    taskViewHolder.cardLayout.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be attached before tasks is set.
        return tasks != null ? tasks.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to be built with an Activity context; every other
        // method reads the field set here.
        activity = (Activity) parent.getContext();
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_manage_task, parent, false);
        return new TaskViewHolder(view);
    }

    /**
     * Handles a manage response for the action that sent it. If the response carries a refreshed
     * model, that replaces the task's data and the act switch is skipped; otherwise the switch
     * applies the local change for the act code. Any failure that does not open a charge dialog
     * ends in a toast of the server message.
     */
    public final void handleActionResponse(PublishManageBody publishManageBody, SupportAction action, CommonResponse<PublishManageResp> response, TaskPublishModel publishModel, int position) {
        PublishManageResp publishManageResp = response.getData();
        // The refreshed shortcut also removes the task for act 4 and spends one refresh for act 3,
        // then redraws; it returns before the failure toast whatever isSuccess reports.
        if (publishManageResp != null && publishManageResp.getRefreshed() != null && publishModel != null) {
            publishModel.setNewData(publishManageResp.getRefreshed());
            if (action.getAct() == 4) {
                tasks.remove(publishModel);
            } else if (action.getAct() == 3) {
                UserSession.INSTANCE.consumeRefreshTimes(activity, publishModel.getTask().getTaskId());
            }
            notifyDataSetChanged();
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when no refreshed data came back; act codes without a case here, such as 1
        // or 7, get only the final failure toast.
        switch (action.getAct()) {
            case 2:
                if (response.isSuccess() && publishModel != null) {
                    // Sets status 2 locally so the next bind shows the tag container, and changes
                    // the text on the same action object the button was built from.
                    publishModel.getTask().setStatus(2);
                    action.setText("");
                    notifyDataSetChanged();
                }
                break;
            case 10:
                if (response.isSuccess() && publishModel != null) {
                    String statusDesc = "";
                    publishModel.setStatusDesc(statusDesc);
                    notifyDataSetChanged();
                }
                break;
            case 9:
                if (response.isSuccess() && publishModel != null) {
                    String statusDesc = "";
                    publishModel.setStatusDesc(statusDesc);
                    notifyDataSetChanged();
                }
                break;
            case 4:
                if (response.isSuccess() && publishModel != null) {
                    publishModel.setStatusDesc("");
                    tasks.remove(publishModel);
                    notifyDataSetChanged();
                }
                break;
            // For top (5) and recommend (6), codes 3002 and 3003 open the charge dialog and
            // return, skipping the failure toast; other failures fall through to it.
            case 5:
                if (response.isSuccess()) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                } else if (response.getCode() == 3003 || response.getCode() == 3002) {
                    // The request body is passed on because its ext params hold the time and
                    // prices that the charge dialog forwards to the payment page.
                    showChargeDialog(publishManageResp, publishManageBody, action, "top", position);
                    return;
                }
                break;
            case 6:
                if (response.isSuccess()) {
                    Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                } else if (response.getCode() == 3003 || response.getCode() == 3002) {
                    showChargeDialog(publishManageResp, publishManageBody, action, "rec", position);
                    return;
                }
                break;
            case 3:
                if (response.isSuccess() && publishModel != null) {
                    // A successful refresh spends one of the task's refreshes in UserSession, the
                    // same count addActionButton and the click handler read back.
                    UserSession.INSTANCE.consumeRefreshTimes(activity, publishModel.getTask().getTaskId());
                } else {
                    // Refresh limit reached: reset the count and disable the refresh action
                    if (response.getCode() == 1006 && publishModel != null) {
                        // Setting the stored count to 0.0 and saving it makes later reads report
                        // none left; only the first act 3 action in the list is disabled before
                        // the redraw.
                        UserSession.INSTANCE.refreshCounts.put(publishModel.getTask().getTaskId(), 0.0);
                        UserSession.INSTANCE.saveRefreshCounts(activity);
                        new MessageDialog(activity, "", response.getMsg(), "好鸭，知道啦").show();
                        List<SupportAction> supportActions = publishModel.getSupportActions();
                        if (supportActions != null) {
                            for (SupportAction action1 : supportActions) {
                                if (action1.getAct() == 3) {
                                    action1.setEnable(false);
                                    notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            case 11:
                if (response.isSuccess()) {
                    tasks.remove(publishModel);
                    notifyDataSetChanged();
                }
                break;
        }
        // Runs for every case that did not return, so a 1006 refresh failure shows both the
        // message dialog and this toast.
        if (!response.isSuccess()) {
            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks before a refresh; confirming dismisses the dialog and sends a type 3 request with
     * position -1. The content line is built from the session's maximum and the task's remaining
     * count, read when the dialog opens.
     */
    public final void showRefreshDialog(SupportAction action, TaskPublishModel publishModel) {
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View dialogView = View.inflate(activity, R.layout.dialog_layout, null);
        TextView okButton = dialogView.findViewById(R.id.iv_dialog_sure);
        okButton.setText("");
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            PublishManageBody publishManageBody = new PublishManageBody();
            publishManageBody.setTaskId(publishModel.getTask().getTaskId());
            publishManageBody.setType(3);
            sendManageRequest(publishManageBody, action, publishModel, -1);
        });
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.iv_dialog_cancel);
        cancelButton.setText("");
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText("");
        String title = "" + UserSession.INSTANCE.getMaxRefreshTimes() + ""
                + UserSession.INSTANCE.getRemainingRefreshTimes(activity, publishModel.getTask().getTaskId())
                + "次，是否刷新？";
        // The window returned by DialogSupport.applyDialog is sized to 248dp wide, wraps its
        // height and is centered before showing; the other two confirm dialogs use the same
        // sizing.
        Window window = DialogSupport.applyDialog((TextView) dialogView.findViewById(R.id.tv_dialog_content), title, dialog, dialogView, false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils.dp2px(activity, 248);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Each call shows a fresh loading dialog and enqueues the request; the SendManageCallback
     * receives this adapter and the same body, action, model and position, where position is -1
     * when called from the refresh and confirm dialogs.
     */
    public void sendManageRequest(PublishManageBody publishManageBody, SupportAction action, TaskPublishModel publishModel, int position) {
        loadingDialog = new LoadingDialog(activity, "");
        loadingDialog.show();
        RetrofitClient.createService(ApiService.class).getPublishManage(publishManageBody).enqueue(new SendManageCallback(this, publishManageBody, action, publishModel, position));
    }

    /**
     * Confirmation for act 2; confirming dismisses the dialog and sends a type 2 request for the
     * task with position -1, and the cancel button gets a CancelDialogListener built around the
     * dialog.
     */
    public final void showConfirmDialog(SupportAction action, TaskPublishModel publishModel) {
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View dialogView = View.inflate(activity, R.layout.dialog_layout, null);
        TextView okButton = dialogView.findViewById(R.id.iv_dialog_sure);
        okButton.setText("");
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            PublishManageBody publishManageBody = new PublishManageBody();
            publishManageBody.setType(2);
            publishManageBody.setTaskId(publishModel.getTask().getTaskId());
            sendManageRequest(publishManageBody, action, publishModel, -1);
        });
        TextView cancelButton = dialogView.findViewById(R.id.iv_dialog_cancel);
        cancelButton.setText("");
        cancelButton.setOnClickListener(new CancelDialogListener(dialog));
        TextView dialogTitle = dialogView.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText("");
        String title = "";
        Window window = DialogSupport.applyDialog((TextView) dialogView.findViewById(R.id.tv_dialog_content), title, dialog, dialogView, false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils.dp2px(activity, 248);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Opened when a top or recommend request fails with code 3002 or 3003. It works out the amount
     * to charge from the request's totalPrice and the response's charge balance; its confirm
     * button opens page 9 for a result with request code 1, passing that amount, the source tag
     * pos and a nested bundle repeating the position, prices, time, task id and act code.
     */
    public final void showChargeDialog(PublishManageResp publishManageResp, PublishManageBody publishManageBody, SupportAction action, String pos, int position) {
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View dialogView = View.inflate(activity, R.layout.dialog_layout, null);
        TextView okButton = dialogView.findViewById(R.id.iv_dialog_sure);
        okButton.setText("");
        String chargePrice = "";
        // The amount to charge is the total price minus the current balance
        try {
            // Any exception here, such as a missing totalPrice or a null response body, is logged
            // and leaves chargePrice at its initial value, which sends the content line to its
            // first branch below.
            String prePrice = (String) publishManageBody.getExtParam().get("totalPrice");
            Money totalPrice = new Money(prePrice);
            Money lastBalance = new Money(publishManageResp.getChargeBalance());
            totalPrice.subtract(lastBalance);
            chargePrice = totalPrice.withCents(totalPrice.value - lastBalance.value).toString();
        } catch (Exception e) {
            Log.e("TOP_REC_TASK", "getNeedChargePrice err", e);
        }
        // Copied into a final local so the click lambda can capture it.
        final String finalChargePrice = chargePrice;
        okButton.setOnClickListener(v -> {
            dialog.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("chargePrice", finalChargePrice);
            bundle.putString("source", pos);
            Bundle data = new Bundle();
            data.putInt("itemPosition", position);
            data.putString("price", (String) publishManageBody.getExtParam().get("price"));
            // showDurationDialog stores time as an Integer and both prices as strings, so these
            // casts match bodies built there.
            data.putInt("time", (Integer) publishManageBody.getExtParam().get("time"));
            data.putString("totalPrice", (String) publishManageBody.getExtParam().get("totalPrice"));
            data.putString("taskId", publishManageBody.getTaskId());
            data.putInt("action", action.getAct());
            bundle.putBundle("bundle", data);
            // Uses request code 1, the same code the act 8 result listener tests, which also
            // requires result code 2 and a non-null updatePublish.
            JumpActivity.startPageForResult(activity, 9, bundle, 1);
        });
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.iv_dialog_cancel);
        cancelButton.setText("");
        cancelButton.setOnClickListener(new CloseDialogListener(dialog));
        TextView dialogTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        dialogTitle.setText("");
        // The content shows the wrapped amount only when a charge price was computed.
        Window window = DialogSupport.applyDialog((TextView) dialogView.findViewById(R.id.tv_dialog_content), ViewUtils.isEmpty(finalChargePrice) ? "" : TextFormatter.wrap("", finalChargePrice, ""), dialog, dialogView, false);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils.dp2px(activity, 248);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Collects a duration for top when isTop is true and for recommend otherwise. The unit price
     * from MineInfo becomes the time field's hint, and a PriceWatcher holding that price and the
     * price field is attached to the time field.
     */
    public final void showDurationDialog(SupportAction action, TaskPublishModel publishModel, boolean isTop, int position) {
        Dialog dialog = new Dialog(activity, R.style.Translucent_NoTitle);
        View dialogView = View.inflate(activity, R.layout.dialog_top_rec, null);
        EditText timeEditText = dialogView.findViewById(R.id.et_top_time);
        EditText priceEditText = dialogView.findViewById(R.id.et_top_price);
        int unitPrice;
        if (isTop) {
            ((TextView) dialogView.findViewById(R.id.tv_duration_title)).setText("请输入置顶时长");
            ((TextView) dialogView.findViewById(R.id.tv_desc)).setText("");
            unitPrice = MineInfo.INSTANCE.getTopPrice();
        } else {
            unitPrice = MineInfo.INSTANCE.getRecommendPrice();
        }
        timeEditText.setHint(unitPrice + "");
        final int finalUnitPrice = unitPrice;
        timeEditText.addTextChangedListener(new PriceWatcher(this, finalUnitPrice, priceEditText));
        TextView okButton = dialogView.findViewById(R.id.tv_ok);
        okButton.setOnClickListener(v -> {
            PublishManageBody publishManageBody = new PublishManageBody();
            publishManageBody.setType(action.getAct());
            Map<String, Object> extParam = new HashMap<>();
            String time = timeEditText.getText().toString();
            // Empty input and text not matching [1-9][0-9]* stop with a toast and leave the dialog
            // open; for example "12" passes, while "0", "05", "-3" and "1.5" are rejected.
            if (TextUtils.isEmpty(time)) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!time.matches("[1-9][0-9]*")) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            }
            // The body carries time as an Integer, the unit price as text and the total exactly as
            // the price field shows it; showChargeDialog later reads these same three keys.
            extParam.put("time", Integer.valueOf(time));
            extParam.put("price", finalUnitPrice + "");
            extParam.put("totalPrice", priceEditText.getText().toString());
            publishManageBody.setExtParam(extParam);
            publishManageBody.setTaskId(publishModel.getTask().getTaskId());
            sendManageRequest(publishManageBody, action, publishModel, position);
            // Dismissed only after the request is sent; every invalid-input path returns earlier
            // with the dialog still open.
            dialog.dismiss();
        });
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new ExitDialogListener(dialog));
        dialog.setContentView(dialogView);
        // Touching outside does not close this dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils.dp2px(activity, 320);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Caches a card's views once per inflated item. Both time rows start GONE, which the mode 1
     * height logic depends on: a row counts as newly added only when it was GONE before the bind.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView taskTypeView;
        public TextView titleView;
        public TextView priceView;
        public TextView projectNameView;
        public TextView inventoryView;
        public ImageView tagIconView;
        public FrameLayout tagContainer;
        public TextView goingView;
        public TextView leftView;
        public TextView completeView;
        public TextView waitingAuditView;
        public TextView statusDescView;
        public TextView rejectReasonView;
        public TextView topTimeView;
        public TextView recTimeView;
        public RelativeLayout statsLayout;
        public RelativeLayout rejectLayout;
        public LinearLayout extraActionsLayout;
        public LinearLayout actionsLayout;
        public TextView inventoryTextView;
        public RelativeLayout cardLayout;
        public View dividerView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            titleView = itemView.findViewById(R.id.tv_title);
            taskTypeView = itemView.findViewById(R.id.tv_task_type);
            priceView = itemView.findViewById(R.id.iv_price);
            projectNameView = itemView.findViewById(R.id.tv_project_name);
            inventoryView = itemView.findViewById(R.id.tv_stock);
            tagIconView = itemView.findViewById(R.id.iv_tag);
            tagContainer = itemView.findViewById(R.id.layout_tag);
            goingView = itemView.findViewById(R.id.tv_going);
            leftView = itemView.findViewById(R.id.tv_left);
            completeView = itemView.findViewById(R.id.tv_complete);
            waitingAuditView = itemView.findViewById(R.id.tv_waiting_audit);
            statsLayout = itemView.findViewById(R.id.layout_stats);
            statusDescView = itemView.findViewById(R.id.tv_status_desc);
            rejectReasonView = itemView.findViewById(R.id.tv_reject_reason);
            rejectLayout = itemView.findViewById(R.id.layout_reject);
            extraActionsLayout = itemView.findViewById(R.id.ll_extra_actions);
            actionsLayout = itemView.findViewById(R.id.ll_actions);
            inventoryTextView = itemView.findViewById(R.id.tv_inventory);
            dividerView = itemView.findViewById(R.id.divider);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.card_layout);
            topTimeView = itemView.findViewById(R.id.tv_top_time);
            topTimeView.setVisibility(View.GONE);
            recTimeView = itemView.findViewById(R.id.tv_rec_time);
            recTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Attached to one action button; it keeps the action, model and adapter position from bind
     * time and, when the action is enabled, dispatches on the act code.
     */
    private class ActionClickListener implements View.OnClickListener {

        public TaskPublishModel taskModel;
        public SupportAction action;
        public int position;

        public ActionClickListener(SupportAction action, TaskPublishModel publishManageResp, int position) {
            this.position = position;
            this.action = action;
            this.taskModel = publishManageResp;
        }

        @Override
        public void onClick(View v) {
            // Disabled actions ignore clicks even though they still carry this listener.
            if (!action.isEnable()) {
                return;
            }
            switch (action.getAct()) {
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putString("key_task_id", taskModel.getTask().getTaskId());
                    bundle.putString("key_task_title", taskModel.getTask().getTaskTitle());
                    bundle.putString("key_price", taskModel.getTask().getPrice());
                    JumpActivity.startPageWithArgs(activity, 31, bundle);
                    break;
                case 2:
                    showConfirmDialog(action, taskModel);
                    break;
                case 3:
                    // Refresh opens its confirm dialog only while the task has refreshes left;
                    // with 0 left the click does nothing.
                    if (UserSession.INSTANCE.getRemainingRefreshTimes(activity, taskModel.getTask().getTaskId()) != 0) {
                        showRefreshDialog(action, taskModel);
                    }
                    break;
                // Acts 4, 9, 10 and 11 send their request at once with no dialog, each using its
                // act code as the body type and passing the bind-time position.
                case 4: {
                    PublishManageBody publishManageBody = new PublishManageBody();
                    publishManageBody.setTaskId(taskModel.getTask().getTaskId());
                    publishManageBody.setType(4);
                    sendManageRequest(publishManageBody, action, taskModel, position);
                    break;
                }
                case 5:
                    showDurationDialog(action, taskModel, true, position);
                    break;
                case 6:
                    showDurationDialog(action, taskModel, false, position);
                    break;
                case 7:
                    // The stats dialog receives the task model and this adapter.
                    new TaskStatsDialog(activity, taskModel, PublishTaskAdapter.this).show();
                    break;
                case 8:
                    Bundle modifyArgs = new Bundle();
                    modifyArgs.putString("key_task_id", taskModel.getTask().getTaskId());
                    modifyArgs.putBoolean("key_is_modify", true);
                    // Modify opens page 20 for a result with request code 1 and marks the
                    // arguments as a modify.
                    JumpActivity.startPageForResult(activity, 20, modifyArgs, 1);
                    // Drop the task from the list once the modify screen reports success
                    ActivityResultHub.INSTANCE.listener = (requestCode, resultCode, data) -> {
                        // Assigning the hub's listener replaces any earlier one; it reacts only to
                        // request code 1 with result code 2 while updatePublish is non-null, and
                        // clearing it makes the removal happen once.
                        if (requestCode == 1
                                && resultCode == 2
                                && updatePublish != null) {
                            updatePublish = null;
                            tasks.remove(taskModel);
                            notifyDataSetChanged();
                        }
                    };
                    break;
                case 9: {
                    PublishManageBody publishManageBody = new PublishManageBody();
                    publishManageBody.setTaskId(taskModel.getTask().getTaskId());
                    publishManageBody.setType(9);
                    sendManageRequest(publishManageBody, action, taskModel, position);
                    break;
                }
                case 10: {
                    PublishManageBody publishManageBody = new PublishManageBody();
                    publishManageBody.setTaskId(taskModel.getTask().getTaskId());
                    publishManageBody.setType(10);
                    sendManageRequest(publishManageBody, action, taskModel, position);
                    break;
                }
                case 11: {
                    PublishManageBody publishManageBody = new PublishManageBody();
                    publishManageBody.setType(11);
                    publishManageBody.setTaskId(taskModel.getTask().getTaskId());
                    sendManageRequest(publishManageBody, action, taskModel, position);
                    break;
                }
                // Acts 12 and 15 open the same page 20 as modify but wait for no result; act 15
                // also sets the update-publish flag.
                case 12:
                    Bundle reportArgs = new Bundle();
                    reportArgs.putString("key_task_id", taskModel.getTask().getTaskId());
                    JumpActivity.startPageWithArgs(activity, 20, reportArgs);
                    break;
                case 15: {
                    Bundle publishArgs = new Bundle();
                    publishArgs.putBoolean("key_update_publish", true);
                    publishArgs.putString("key_task_id", taskModel.getTask().getTaskId());
                    JumpActivity.startPageWithArgs(activity, 20, publishArgs);
                    break;
                }
            }
        }
    }
}
