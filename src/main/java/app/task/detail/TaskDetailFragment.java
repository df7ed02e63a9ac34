/*
 * Shows one task's detail screen, either as a preview of a draft being published or as a task
 * fetched from the server by id. bindDetail fills the header, reward, audit time, tag drawables,
 * numbered instruction steps and verification inputs, and the take status it stores decides which
 * action area shows and whether those inputs can be edited. onClick turns taps into network calls
 * for taking, changing, submitting and publishing, uploading any images first. Verification
 * answers gather in the shared content list that submission sends, picked screenshots come back
 * through ActivityResultHub to AlbumResultHandler, and a countdown runnable on a main-looper
 * handler is removed on refresh and in onDestroy.
 */
package app.task.detail;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.TaskStep;
import com.drabevik.zqya.api.model.request.ChangeBody;
import com.drabevik.zqya.api.model.request.TaskDetailBody;
import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.request.TaskSubmitBody;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.ui.JumpActivity;

import app.ui.base.BaseFragment;
import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.UserSession;
import app.databinding.TaskDetailBaseBinding;
import app.feature.ActivityResultHub;
import app.ui.widget.LoadingDialog;
import app.client.core.util.Callback;
import app.client.core.util.ImageViewTarget;
import app.client.core.util.PublishDraftCache;
import app.util.ViewUtils;
import app.util.PermissionUtils;
import app.outline.support.text.TextFormatter;
import app.common.ui.dialog.DialogSupport;
import app.ui.util.StatusBarUtils;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One click handler serves every registered view; onClick tells them apart by view id, and the
 * network results are handled by the named callback classes it creates.
 */
public class TaskDetailFragment extends BaseFragment implements View.OnClickListener {
    public TaskDetailBaseBinding binding;
    /**
     * Rebuilt by each bindDetail call: cleared, then given one new TaskStep for each verify step
     * of type 1 or 2, in footer order. The same objects go to that step's listeners and become the
     * submit body's content, so they must not be replaced between binding and submitting.
     */
    public List<TaskStep> content = new ArrayList<>();
    /**
     * Sent as the submission serial number unless reSubmit is set, in which case reSubmitSerialNo
     * is sent instead.
     */
    public String serialNo;
    public boolean preview;
    public boolean modify;
    /**
     * Read from the "reSub" argument; when true, bindDetail shows the resubmit label whatever
     * status the server returns.
     */
    public boolean reSubmit;
    public boolean novice;
    public String reSubmitSerialNo;
    /**
     * Built by bindDetail from the audit duration and reused by showSuccessDialog, so that dialog
     * shows the value from the most recent bind.
     */
    public String auditTime;
    /**
     * Starts at 5 for a resubmit and 0 otherwise, then is replaced by the response value in
     * bindDetail. Listeners read it when tapped, not when created, so a later bind changes what
     * existing inputs do.
     */
    public int takeStatus;
    public String taskId;
    /**
     * Sentinel for a detail with no take status; the preview path stores it in the converted draft
     * so bindDetail shows the share layout instead of an action button.
     */
    public int statusUnset = -1;
    /**
     * The handler runs on the main looper; the runnable is posted one second after a status-1 bind
     * and removed on refresh and in onDestroy.
     */
    public Handler mRefreshHandler = new Handler(Looper.getMainLooper());
    public Runnable mRefreshRunnable = new CountDownRunnable(this);
    /**
     * Set from the absolute value of the response's countdown time, so a negative server value
     * still shows as a positive duration.
     */
    public long countDown;
    /**
     * Only the take-task dialog is kept here; onResume dismisses it if it is still showing. The
     * submit and publish dialogs are passed to their callbacks instead.
     */
    public LoadingDialog mLoadingDialog;
    /**
     * Sent as "stone_user_id" when the avatar is tapped.
     */
    public String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments every flag stays false, taskId stays null and the server branch of
        // onViewCreated runs.
        if (bundle != null) {
            taskId = bundle.getString("taskId");
            preview = bundle.getBoolean("preview", false);
            modify = bundle.getBoolean("modify", false);
            reSubmit = bundle.getBoolean("reSub");
            // Status 5 matches neither the take check (0) nor the submit check (1 or 4) in
            // onClick, so a resubmit screen ignores those taps until bindDetail sets the real
            // status.
            takeStatus = reSubmit ? 5 : 0;
            // Defaults to an empty string, so a resubmit without "reSubNo" sends an empty serial
            // rather than null.
            reSubmitSerialNo = bundle.getString("reSubNo", "");
            novice = bundle.getBoolean("novice");
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_task_detail, container, false);
        binding.ivBack.setOnClickListener(this);
        binding.tvReserved.setOnClickListener(this);
        binding.tvDescription.setOnClickListener(this);
        binding.tvTitle.setOnClickListener(this);
        binding.tvPrice.setOnClickListener(this);
        binding.tvTime.setOnClickListener(this);
        binding.layoutReward.setOnClickListener(this);
        binding.tvReserved.setOnClickListener(this);
        binding.ivShare.setOnClickListener(this);
        // Only pull-to-refresh is used; loading more at the bottom is switched off.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        StatusBarUtils.applyPadding(activity, 0, null);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Preview mode needs both an empty taskId and the preview flag. A preview that does have a
        // taskId loads from the server like any other task.
        if (ViewUtils.isEmpty(taskId) && preview) {
            binding.refreshLayout.setEnableRefresh(false);
            binding.tvReserved.setText("发布规则");
            // The draft is shared through the cache singleton; when it is null nothing is bound
            // and the screen keeps its layout defaults.
            TaskPublishBody body = PublishDraftCache.INSTANCE.publishBody;
            if (body != null) {
                TaskDetailResponse detail = body.convert();
                binding.bindTaskDetail(detail);
                binding.executePendingBindings();
                // Status and logo are set after data binding has run but before bindDetail, which
                // reads the status to pick the share-layout branch and loads the logo into the
                // avatar.
                detail.setTakeStatus(statusUnset);
                detail.setLogo(UserSession.INSTANCE.headImgUrl);
                bindDetail(detail);
            }

        } else {
            binding.layoutHeader.setVisibility(View.VISIBLE);
            // The banner's drawable in the layout must be an AnimationDrawable or this cast
            // throws; it animates while the first load is in flight.
            AnimationDrawable drawable = (AnimationDrawable) binding.ivBanner.getDrawable();
            drawable.start();
            // The lambda is handed to loadDetail, which passes it to DetailCallback; it stops the
            // animation and hides the loading header.
            loadDetail(() -> {
                drawable.stop();
                binding.layoutHeader.setVisibility(View.GONE);
            });
            binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
                // bindDetail posts the runnable again for status 1, so clearing pending posts
                // first stops a refresh from leaving two copies queued.
                if (mRefreshRunnable != null) {
                    mRefreshHandler.removeCallbacks(mRefreshRunnable);
                }
                loadDetail(refreshLayout::finishRefresh);
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending countdown posts so the runnable does not fire on a destroyed fragment.
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses the take-task loading dialog if it is still showing when the fragment comes
        // back to the foreground.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    /**
     * Fills the whole screen from one response and can run repeatedly. The step and verify
     * containers are emptied only when the response has steps of that kind, so an empty list
     * leaves the previous views in place.
     */
    public final void bindDetail(TaskDetailResponse response) {
        // Skips binding once the hosting activity is finishing, for example when a response
        // arrives after the screen was closed.
        if (activity.isFinishing()) {
            return;
        }
        // Reward text is the price with a leading plus, e.g. price 5 gives "+5".
        String reward = TextFormatter.begin("+").append(response.getPrice()).toString();
        binding.tvSubtitle.setText(reward);
        RequestBuilder<Drawable> builder = Glide.with(activity).load(response.getLogo());
        TextFormatter.applyLogo(builder);
        builder.into(binding.ivAvatar);
        binding.ivAvatar.setOnClickListener(this);
        this.takeStatus = response.getTakeStatus();
        // The resubmit flag is checked first, so it overrides whatever status the server sent.
        // Statuses other than -1, 0, 1 and 2 fall into the final branch with the server's button
        // text and the taken background.
        if (reSubmit) {
            binding.layoutReward.setVisibility(View.VISIBLE);
            binding.tvStatus.setText("重新提交");
            binding.layoutAction.setVisibility(View.GONE);
        } else if (takeStatus == statusUnset) {
            binding.layoutShare.setVisibility(View.VISIBLE);
            if (modify) {
                binding.tvTime.setVisibility(View.GONE);
            }
            binding.layoutAction.setVisibility(View.GONE);
        } else if (takeStatus == 0) {
            binding.layoutAction.setVisibility(View.VISIBLE);
            binding.tvDescription.setText("立即领取");
            binding.layoutReward.setVisibility(View.GONE);
        } else if (takeStatus == 1) {
            binding.layoutReward.setVisibility(View.VISIBLE);
            // For status 1 the submit label carries the formatted countdown, and the runnable is
            // scheduled one second later.
            countDown = Math.abs(response.getTaskCountDownTime());
            String status = TextFormatter.begin("提交任务").append(ViewUtils.formatCountDown(countDown)).toString();
            binding.tvStatus.setText(status);
            mRefreshHandler.postDelayed(mRefreshRunnable, 1000);
            binding.layoutAction.setVisibility(View.GONE);
        } else if (takeStatus == 2) {
            binding.layoutReward.setVisibility(View.GONE);
            binding.tvDescription.setText(response.getTakeButtonText());
            binding.layoutAction.setVisibility(View.VISIBLE);
        } else {
            binding.layoutReward.setVisibility(View.GONE);
            binding.tvDescription.setText(response.getTakeButtonText());
            binding.tvDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_has_taken));
            binding.layoutAction.setVisibility(View.VISIBLE);
        }

        String projectName = TextFormatter.begin("【").append(response.getTaskTypeName()).append("】").append(response.getProjectName()).toString();
        binding.tvProjectName.setText(projectName);
        // The duration is taken as seconds and cut down to whole hours. Above 24 hours it is shown
        // as whole days: 172800 s is 48 h, giving "2天", and 90000 s is 25 h, giving "1天". Exactly
        // 24 h stays "24小时", and 3599 s gives "0小时".
        long auditHour = response.getAuditDuration() / 3600;
        if (auditHour > 24) {
            long day = auditHour / 24;
            auditTime = day + "天";
        } else {
            auditTime = auditHour + "小时";
        }
        String audit = TextFormatter.concat(new StringBuilder(), auditTime, "内审核");
        binding.tvReward.setText(audit);
        String inventory = "已完成" + response.getCompleteNum() + "个，剩余" + response.getInventory() + "个";
        binding.tvLimit.setText(inventory);
        // The task tag is a bit set: bit 1 sets the label background, bit 2 the icon and bit 4 the
        // count background, and each one is cleared when its bit is off. For example tag 5 sets
        // the label and count backgrounds but not the icon.
        if ((response.getTaskTag() & 1) == 1) {
            binding.tvLabel.setBackgroundResource(R.drawable.icon_task_label);
        } else {
            binding.tvLabel.setBackgroundResource(0);
        }
        if ((response.getTaskTag() & 2) == 2) {
            binding.ivIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.mipmap.ico_shiming, null));
        } else {
            binding.ivIcon.setImageDrawable(null);
        }
        if ((response.getTaskTag() & 4) == 4) {
            binding.tvCount.setBackgroundResource(R.drawable.shape_task_count_per_bg);
        } else {
            binding.tvCount.setBackgroundResource(0);
        }
        // The task id is shown with an "ID:" prefix; an empty id hides the view.
        if (!TextUtils.isEmpty(response.getTaskId())) {
            String text = TextFormatter.begin("ID:").append(response.getTaskId()).toString();
            binding.tvDeadline.setText(text);
        } else {
            binding.tvDeadline.setVisibility(View.GONE);
        }
        // Without a title from the server the notice view keeps whatever text it already had.
        if (!TextUtils.isEmpty(response.getTakeTipsTitle())) {
            binding.tvNotice.setText(response.getTakeTipsTitle());
        }
        // Tips are joined with newlines and no trailing one, so ["a", "b"] becomes "a\nb".
        List<String> tips = response.getTakeTips();
        if (tips != null && !tips.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < tips.size(); i++) {
                String tip = tips.get(i);
                sb.append(tip);
                if (i != tips.size() - 1) {
                    sb.append("\n");
                }
            }
            binding.tvTip.setText(sb.toString());
        }
        if (response.getSteps() != null && !response.getSteps().isEmpty()) {
            binding.layoutContent.removeAllViews();
            for (int i = 0; i < response.getSteps().size(); i++) {
                TaskStep step = response.getSteps().get(i);
                View view = null;
                // Only step types 4, 5, 0 and 3 produce a view. Any other type is skipped, but the
                // number still comes from its list position, so types [0, 7, 5] show as steps 1
                // and 3.
                if (step.getStepType() == 4) {
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_task_button, null);
                } else if (step.getStepType() == 5) {
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_task_word, null);
                    TextView content = view.findViewById(R.id.tv_content);
                    content.setText(step.getStepContent());
                    TextView copy = view.findViewById(R.id.tv_button);
                    copy.setText("复制文本");
                    copy.setOnClickListener(new StepCopyListener(this, step));
                } else if (step.getStepType() == 0) {
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_detail_image, null);
                    ImageView imageView = view.findViewById(R.id.tv_content);
                    // A local file path takes priority over the step's content URL. Both loads use
                    // 6 dp rounded corners, but only the URL load gets a placeholder and an error
                    // image.
                    if (!TextUtils.isEmpty(step.getLocalPath())) {
                        File file = new File(step.getLocalPath());
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new RoundedCorners(ViewUtils.dp2px(activity, 6)));
                        RequestBuilder<Drawable> rawBuilder = Glide.with(activity).load(file);
                        rawBuilder.apply(requestOptions);
                        rawBuilder.into(new ImageViewTarget(imageView, activity));
                        imageView.setOnClickListener(new ImagePreviewListener(this, file));
                    } else if (!TextUtils.isEmpty(step.getStepContent())) {
                        RequestOptions placeholder = new RequestOptions()
                                .placeholder(R.mipmap.icon_preview_default)
                                .error(R.mipmap.icon_load_fail)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new RoundedCorners(ViewUtils.dp2px(activity, 6)));
                        RequestBuilder<Drawable> normal = Glide.with(activity).load(step.getStepContent());
                        normal.apply(placeholder);
                        normal.into(new ImageViewTarget(imageView, activity));
                        imageView.setOnClickListener(new ImagePreviewUrlListener(this, step));
                    }
                } else if (step.getStepType() == 3) {
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_task_word, null);
                    TextView content = view.findViewById(R.id.tv_content);
                    content.setText(step.getStepContent());
                    TextView copy = view.findViewById(R.id.tv_button);
                    copy.setText("打开链接");
                    copy.setOnClickListener(new OpenLinkListener(this, step));
                }
                if (view != null) {
                    TextView number = view.findViewById(R.id.tv_number);
                    number.setText(String.valueOf(i + 1));
                    TextView title = view.findViewById(R.id.tv_title);
                    title.setText(step.getStepTitle());
                    // The first step gets a 12 dp negative top padding, which pulls it up toward
                    // the content above.
                    if (i == 0) {
                        view.setPadding(0, -ViewUtils.dp2px(activity, 12), 0, 0);
                    }
                    binding.layoutContent.addView(view);
                }
            }
            // With no verify steps the bottom input area stays hidden, and a 150 dp bottom margin
            // gives the step list room at the end. This cast needs layoutContent's parent to be a
            // LinearLayout.
            if (response.getVerifySteps() == null || response.getVerifySteps().isEmpty()) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutContent.getLayoutParams();
                params.bottomMargin = ViewUtils.dp2px(activity, 150);
                binding.layoutContent.requestLayout();
            }
        }
        if (response.getVerifySteps() != null && !response.getVerifySteps().isEmpty()) {
            //提交验证数据
            binding.layoutBottom.setVisibility(View.VISIBLE);
            // The footer and the content list are cleared together, so the content entries line up
            // with the type-1 and type-2 views added below.
            binding.layoutFooter.removeAllViews();
            content.clear();
            for (int i = 0; i < response.getVerifySteps().size(); i++) {
                TaskStep step = response.getVerifySteps().get(i);
                View view = null;
                if (step.getStepType() == 1) {//截图验证
                    // The submit entry copies only the type, title and id from the server step;
                    // the answer is filled in later by the picker and text listeners.
                    TaskStep taskStep = new TaskStep();
                    taskStep.setStepType(1);
                    taskStep.setStepTitle(step.getStepTitle());
                    taskStep.setStepId(step.getStepId());
                    content.add(taskStep);
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_task_screenshot, null);
                    ImageView imageView = view.findViewById(R.id.tv_content);
                    if (!TextUtils.isEmpty(step.getLocalPath())) {
                        File file = new File(step.getLocalPath());
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .transform(new RoundedCorners(ViewUtils.dp2px(activity, 6)));
                        RequestBuilder<Drawable> rawBuilder = Glide.with(activity).load(file);
                        rawBuilder.apply(requestOptions);
                        rawBuilder.into(imageView);
                        // A tap opens a full preview: the local file in this branch, or the server
                        // URL in the branch below.
                        imageView.setOnClickListener(v -> ViewUtils.previewImage(activity, null, file));
                    } else if (!TextUtils.isEmpty(step.getStepContent())) {
                        RequestOptions requestOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.mipmap.icon_screen_add)
                                .error(R.mipmap.icon_screen)
                                .transform(new RoundedCorners(ViewUtils.dp2px(activity, 6)));
                        RequestBuilder<Drawable> request = Glide.with(activity).load(step.getStepContent());
                        request.apply(requestOptions);
                        request.into(imageView);
                        imageView.setOnClickListener(v -> ViewUtils.previewImage(activity, step.getStepContent(), null));
                    }
                    // Falls back to the default title when the step has none.
                    TextView title = view.findViewById(R.id.tv_title);
                    title.setText("截图验证");
                    if (ViewUtils.isNotEmpty(step.getStepTitle())) {
                        title.setText(step.getStepTitle());
                    }
                    ImageView delete = view.findViewById(R.id.iv_delete);
                    // The delete icon opens the picker only in status 1 or 4. In status 0 it just
                    // shows the share prompt, which receive_tip hides again.
                    delete.setOnClickListener(v -> {
                        if (takeStatus == 1 || takeStatus == 4) {
                            // Without storage read permission a request is made, and
                            // VerifyImageListener gets the delete view and the submit entry. Below
                            // API 16 nothing happens on the tap.
                            if (!PermissionUtils.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    PermissionUtils.INSTANCE.requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, new VerifyImageListener(this, delete, taskStep));
                                }
                            } else {
                                // The picker uses request code 1, which AlbumResultHandler checks
                                // for. The hub holds one listener field, so the step tapped last
                                // receives the result.
                                ViewUtils.pickImage(activity, 1);
                                ActivityResultHub.INSTANCE.listener = new AlbumResultHandler(delete, taskStep);
                            }
                        } else if (takeStatus == 0) {
                            binding.ivShare.setVisibility(View.VISIBLE);
                        }
                    });
                } else if (step.getStepType() == 2) {//提示信息验证
                    TaskStep taskStep = new TaskStep();
                    taskStep.setStepType(2);
                    taskStep.setStepTitle(step.getStepTitle());
                    taskStep.setStepId(step.getStepId());
                    content.add(taskStep);
                    view = LayoutInflater.from(activity).inflate(R.layout.layout_task_input, null);
                    TextView title = view.findViewById(R.id.tv_title);
                    title.setText("信息验证");
                    if (ViewUtils.isNotEmpty(step.getStepTitle())) {
                        title.setText(step.getStepTitle());
                    }
                    EditText editText = view.findViewById(R.id.ed_input);
                    // Text can only be entered in status 1 or 4. Otherwise the field cannot take
                    // focus, and in status 0 a tap shows the share prompt instead.
                    if (takeStatus != 1 && takeStatus != 4) {
                        editText.setFocusable(false);
                        if (takeStatus == 0) {
                            editText.setOnClickListener(v -> binding.ivShare.setVisibility(View.VISIBLE));
                        }
                    }
                    // The step's content, when it has one, is the hint; typed text goes into taskStep.
                    if (!TextUtils.isEmpty(step.getStepContent())) {
                        editText.setHint(step.getStepContent());
                    }
                    // The watcher is attached whatever the status; it is handed this step's submit
                    // entry.
                    editText.addTextChangedListener(new StepTextWatcher(this, taskStep));
                }
                // Numbering uses the position in the verify list, so skipped step types leave gaps
                // here as well.
                if (view != null) {
                    TextView number = view.findViewById(R.id.tv_number);
                    number.setText(String.valueOf(i + 1));
                    binding.layoutFooter.addView(view);
                }
            }
        }
    }

    /**
     * Each call builds a service and enqueues the request asynchronously; the loading dialog and
     * the body go to PublishCallback.
     */
    public final void submitPublish(TaskPublishBody body, LoadingDialog loading) {
        RetrofitClient.createService(ApiService.class).preparePublish(body).enqueue(new PublishCallback(this, loading, body));
    }

    /**
     * Enqueues the submission; SubmitTaskCallback gets the loading dialog that was shown by the
     * caller.
     */
    public final void submitTask(TaskSubmitBody body, LoadingDialog loading) {
        RetrofitClient.createService(ApiService.class).submitTask(body).enqueue(new SubmitTaskCallback(this, loading));
    }

    /**
     * Fetches the detail for the current taskId; DetailCallback receives the caller's callback,
     * which the first load and pull-to-refresh use to end their loading state.
     */
    public final void loadDetail(Callback callback) {
        RetrofitClient.createService(ApiService.class).getTaskDetail(new TaskDetailBody(taskId)).enqueue(new DetailCallback(this, callback));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and "修改" both just close the activity.
        if (id == R.id.back_icon || id == R.id.preview_modify) {
            activity.finish();
        } else if (id == R.id.detail_change) {
            // The change request carries the novice flag as 1 or 0 along with the task id.
            int novice = this.novice ? 1 : 0;
            ChangeBody body = new ChangeBody(novice, taskId);
            RetrofitClient.createService(ApiService.class).changeTask(body).enqueue(new ChangeTaskCallback(this));
        } else if (id == R.id.detail_receive) {//领取任务
            // Taking is only allowed in status 0; the dialog is stored so onResume can dismiss it.
            if (takeStatus == 0) {
                mLoadingDialog = new LoadingDialog(activity, "领取中");
                mLoadingDialog.show();
                TaskDetailBody body = new TaskDetailBody(taskId);
                RetrofitClient.createService(ApiService.class).takeTask(body).enqueue(new TakeTaskCallback(this));
            }
        } else if (id == R.id.detail_count_down_layout) {//提交任务
            // Submission is only allowed in status 1 or 4. A resubmit sends reSubmitSerialNo and
            // the normal path sends serialNo.
            if (takeStatus == 1 || takeStatus == 4) {
                TaskSubmitBody body = new TaskSubmitBody();
                body.setContent(content);
                body.setTaskId(taskId);
                body.setSerialNo(reSubmit ? reSubmitSerialNo : serialNo);
                body.setReSubmit(reSubmit);
                // Image paths are read from the body before the validity check, and an invalid
                // body shows a 248 dp wide dialog instead of sending anything.
                List<String> list = body.getImagePaths();
                if (!body.isValid()) {
                    Dialog dialog = new Dialog(activity, R.style.CustomDialog);
                    View view = View.inflate(activity, R.layout.layout_task_upload_result_dialog, null);
                    View cancel = view.findViewById(R.id.tv_cancel);
                    cancel.setOnClickListener(new CancelDialogListener(this, dialog));
                    Window window = DialogSupport.applyDialog((TextView) view.findViewById(R.id.tv_dialog_content), "请检查所填信息及上传截图\n 是否完整再提交～", dialog, view, false);
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = ViewUtils.dp2px(activity, 248);
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                    dialog.show();
                } else {
                    LoadingDialog loadingDialog = new LoadingDialog(activity, "正在提交...");
                    loadingDialog.show();
                    // When there are images they are uploaded first as a multipart form with scene
                    // "112", each one as a "files" part typed image/png whatever its real format.
                    // SubmitCallback then gets the body and the dialog. Without images the task is
                    // submitted directly.
                    if (!list.isEmpty()) {
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.addFormDataPart("scene", "112");
                        for (String path : list) {
                            File file = new File(path);
                            RequestBody file1 = RequestBody.create(MediaType.parse("image/png"), file);
                            builder.addPart(MultipartBody.Part.createFormData("files", file.getName(), file1));
                        }
                        MultipartBody requestBody = builder.build();
                        RetrofitClient.createService(ApiService.class).uploadFiles(requestBody.parts()).enqueue(new SubmitCallback(this, body, loadingDialog));
                    } else {
                        submitTask(body, loadingDialog);
                    }
                }
            }
        } else if (id == R.id.preview_publish) {
            // Assumes a draft is cached, since the body is used without a null check. Draft images
            // are uploaded with scene "110" before publishing; without images the draft is
            // published directly.
            TaskPublishBody publishBody = PublishDraftCache.INSTANCE.publishBody;
            List<String> imagePath = publishBody.getImagePath();
            if (imagePath != null && !imagePath.isEmpty()) {
                LoadingDialog loadingDialog = new LoadingDialog(activity, "正在进入支付界面..");
                loadingDialog.show();
                MultipartBody.Builder builder = new MultipartBody.Builder();
                builder.addFormDataPart("scene", "110");
                for (String path : imagePath) {
                    File file = new File(path);
                    RequestBody file1 = RequestBody.create(MediaType.parse("image/png"), file);
                    builder.addPart(MultipartBody.Part.createFormData("files", file.getName(), file1));
                }
                RetrofitClient.createService(ApiService.class).uploadFiles(builder.build().parts()).enqueue(new PublishUploadCallback(this, loadingDialog, publishBody));
            } else {
                LoadingDialog loadingDialog = new LoadingDialog(activity, "正在进入支付界面..");
                loadingDialog.show();
                submitPublish(publishBody, loadingDialog);
            }
        } else if (id == R.id.task_avatar) {//发布者主页
            // Opens page 27 with the publisher's user id.
            Bundle bundle = new Bundle();
            bundle.putString("stone_user_id", userId);
            JumpActivity.startPageWithArgs(activity, 27, bundle);
        } else if (id == R.id.task_detail_rule) {//任务帮助
            Bundle bundle = new Bundle();
            // The help page (30) receives rule 3 in preview mode and rule 2 otherwise.
            if (preview) {
                bundle.putInt("rule", 3);
            } else {
                bundle.putInt("rule", 2);
            }
            JumpActivity.startPageWithArgs(activity, 30, bundle);
        } else if (id == R.id.receive_tip) {
            binding.ivShare.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the reward dialog: the confirm button's listener gets the response, and the alert
     * text changes only when a task type name is present. It is sized 248 by 297 dp and shown only
     * when the dialog has a window.
     */
    public final void showRewardDialog(TaskDetailResponse response) {
        Dialog dialog = new Dialog(activity, R.style.CustomDialog);
        View success = View.inflate(activity, R.layout.layout_task_dialog_reward, null);
        View submit = success.findViewById(R.id.tv_cancel);
        submit.setOnClickListener(new RewardConfirmListener(this, dialog, response));
        View close = success.findViewById(R.id.ib_close);
        close.setOnClickListener(new RewardCloseListener(this, dialog));
        TextView alert = success.findViewById(R.id.tv_alert);
        if (!TextUtils.isEmpty(response.getTaskTypeName())) {
            alert.setText(TextFormatter.begin("完成【")
                    .append(response.getTaskTypeName())
                    .append("】获得奖励，您需要：")
                    .toString());
        }
        TextView duration = success.findViewById(R.id.tv_duration);
        duration.setText(ViewUtils.formatDuration(response.getDuration()));
        dialog.setContentView(success);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewUtils.dp2px(activity, 248);
            params.height = ViewUtils.dp2px(activity, 297);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            dialog.show();
        }
    }

    /**
     * The success dialog cannot be cancelled by back or by touching outside it, so it closes only
     * through its two buttons. Its tip embeds auditTime from the last bind.
     */
    public final void showSuccessDialog() {
        Dialog successDialog = new Dialog(activity, R.style.CustomDialog);
        View success = View.inflate(activity, R.layout.layout_task_submit_dialog, null);
        TextView more = success.findViewById(R.id.tv_more);
        more.setText("继续赚钱");
        more.setOnClickListener(new ContinueListener(this, successDialog));
        View close = success.findViewById(R.id.ib_back);
        close.setOnClickListener(new SuccessCloseListener(this, successDialog));
        TextView alert = success.findViewById(R.id.tv_submit_alert);
        alert.setText("提交任务成功");
        TextView tip = success.findViewById(R.id.tv_tips);
        tip.setText(TextFormatter.begin("任务将在").append(auditTime).append("内完成审核\n请您耐心等待～").toString());
        successDialog.setContentView(success);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setCancelable(false);
        Window window = successDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewUtils.dp2px(activity, 248);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        successDialog.show();
    }

    /**
     * An inner class, so it uses the fragment's activity to query the picked image and to run
     * compression.
     */
    class AlbumResultHandler implements ActivityResultHub.ActivityResultListener {
        public ImageView image;
        public TaskStep taskStep;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results with any other request code are ignored, so only picks started from a
            // screenshot step are handled.
            if (requestCode == 1) {
                try {
                    // A cancelled pick (null data), a null or empty cursor, or a missing column
                    // throws here. The catch below only prints it, so such picks are dropped
                    // without a message; the cursor is closed either way.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        String path;
                        try (Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null)) {
                            cursor.moveToFirst();
                            // 最后根据索引值获取图片路径
                            path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        }
                        // Paths that fail the image check show a toast and are dropped before any
                        // compression.
                        if (!ViewUtils.isImageFile(path)) {
                            Toast.makeText(activity, "请选择图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            // Luban skips compressing files below 800 KB; PreviewCallback is given
                            // this handler and the original file.
                            Luban.with(activity).load(file).ignoreBy(800).setCompressListener(new PreviewCallback(this, file)).launch();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


        /**
         * image is the delete icon that was tapped and taskStep is that step's submit entry, both
         * taken from bindDetail.
         */
        public AlbumResultHandler(ImageView image, TaskStep taskStep) {
            this.image = image;
            this.taskStep = taskStep;
        }
    }


}
