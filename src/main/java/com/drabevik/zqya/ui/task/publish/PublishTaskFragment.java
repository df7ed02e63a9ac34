/*
 * Runs the task publishing form: it gathers project name, title, unit price, count, repeat flag,
 * audit and completion durations, steps and verification steps into the one TaskPublishBody held
 * in publishBody, and every handler writes straight into that object. Each price or count edit
 * recomputes the total from the current VIP level's service fee plus an optional bail clamped
 * between limits. On publish the form is validated and then takes one of three paths: upload
 * images, submit a modification with extParams, or call prepare publish. PublishDraftCache keeps
 * the body as a draft across stops, and its clearOnResume flag decides whether onStop saves it and
 * onResume wipes the form. onCreateView must build the adapters before onViewCreated reads the
 * arguments, locks fields for modify mode and loads either the server detail or the saved draft.
 */
package com.drabevik.zqya.ui.task.publish;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.contrarywind.view.WheelView;
import com.google.gson.Gson;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.TaskStep;
import com.drabevik.zqya.api.model.request.PublishManageBody;
import com.drabevik.zqya.api.model.request.TaskDetailBody;
import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.response.MemberBenefit;
import com.drabevik.zqya.model.TaskType;
import com.drabevik.zqya.ui.JumpActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import app.data.MineInfo;
import app.client.core.data.BenefitRepository;
import app.ui.widget.LoadingDialog;
import app.main.core.ui.dialog.wheel.WheelTextAdapter;
import app.main.core.ui.task.publish.DialogCancelListener;
import app.main.core.ui.task.publish.DialogCloseListener;
import app.main.core.ui.task.publish.DialogConfirmListener;
import app.main.core.ui.task.publish.PreparePublishCallback;
import app.main.core.ui.task.publish.ProjectNameWatcher;
import app.main.core.ui.task.publish.PublishManageCallback;
import app.main.core.ui.task.publish.ScrollToBottomTask;
import app.main.core.ui.task.publish.ScrollToPositionTask;
import app.main.core.ui.task.publish.StepAdapter;
import app.main.core.ui.task.publish.StepTypeItem;
import app.main.core.ui.task.publish.TaskDetailCallback;
import app.main.core.ui.task.publish.TaskTitleWatcher;
import app.main.core.ui.task.publish.TypeAdapter;
import app.main.core.ui.task.publish.TypeSelectHandler;
import app.main.core.ui.task.publish.UploadCallback;
import app.main.core.ui.task.publish.WheelCancelListener;
import app.main.core.ui.task.publish.WheelItemSelectListener;
import app.util.Money;
import app.client.core.util.PublishDraftCache;
import app.util.ViewUtils;
import app.ui.util.StatusBarUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener in three roles: onClick handles rows picked in the step and verify
 * popups, onCheckedChanged handles the two repeat radios, and the TextWatcher methods recompute
 * the total for both the price and the count fields.
 */
public class PublishTaskFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.reTopLayout)
    public RelativeLayout mTopLayout;

    @BindView(R.id.tvTopTitle)
    public TextView mTopTitle;

    /**
     * Shows the task types from typeAdapter in a four-column grid set up in onCreateView.
     */
    @BindView(R.id.type_recycler)
    public RecyclerView typeRecyclerView;
    /**
     * Anchor for the step type popup, and also the view whose screen position decides whether the
     * scroll view must move so the popup fits.
     */
    @BindView(R.id.step_add)
    public ImageView stepAddView;
    /**
     * The step popup rows are not bound by ButterKnife; they are looked up when the step popup is
     * first inflated, so they stay null until step_add has been tapped once.
     */
    public LinearLayout stepTypeThreeLayout;
    public TextView stepTypeThreeTextView;
    public LinearLayout stepTypeZeroLayout;
    public LinearLayout stepTypeFiveLayout;
    public TextView stepTypeFiveTextView;
    /**
     * Both radios report to onCheckedChanged, which reads only this one's checked state to set the
     * repeat value.
     */
    @BindView(R.id.repeat_true)
    public RadioButton repeatTrueView;
    @BindView(R.id.repeat_false)
    public RadioButton repeatFalseView;
    /**
     * Watched by the fragment itself, so every edit runs onTextChanged and recomputes the total.
     */
    @BindView(R.id.price)
    public EditText priceView;
    @BindView(R.id.task_number)
    public EditText taskCountView;
    @BindView(R.id.task_total_price)
    public TextView taskTotalPriceView;
    /**
     * Holds the audit duration number, while auditTimeTypeView holds its unit; showTimePicker
     * reads both to preselect the wheel row.
     */
    @BindView(R.id.sh_time)
    public TextView auditTimeView;
    @BindView(R.id.sh_time_type)
    public TextView auditTimeTypeView;
    @BindView(R.id.complete_time)
    public TextView completeTimeView;
    /**
     * Unit label for the completion duration, shown as hours or days next to completeTimeView.
     */
    @BindView(R.id.complete_time_type)
    public TextView completeTextView;
    /**
     * Tapping this shows a small popup with the bail formula built from bailRate.
     */
    @BindView(R.id.verify_tip_image)
    public ImageView verifyTipImage;
    @BindView(R.id.step_recycler)
    public RecyclerView stepRecyclerView;
    @BindView(R.id.verify_add)
    public ImageView verifyAddView;
    /**
     * Verify popup rows, found when the verify popup is first inflated and null before that.
     */
    public LinearLayout verifyTypeOneLayout;
    public LinearLayout verifyTypeTwoLayout;
    public TextView verifyTypeTwoTextView;
    public LinearLayout verifyTypeThreeLayout;
    public TextView verifyTypeThreeTextView;
    @BindView(R.id.verify_recycler)
    public RecyclerView verifyRecyclerView;

    @BindView(R.id.task_title)
    public EditText taskTitleEdit;

    @BindView(R.id.project_name)
    public EditText projectNameEdit;

    /**
     * 服务费层级
     */
    @BindView(R.id.serverRateLayout)
    public LinearLayout serverRateLayout;

    /**
     * 服务费说明
     */
    @BindView(R.id.serverRateTip)
    public TextView serverRateTipView;

    /**
     * 缴纳保证金
     */
    @BindView(R.id.bail_layout)
    public LinearLayout bailLayout;

    /**
     * 缴纳保证金
     */
    @BindView(R.id.bail_gap_layout)
    public View bailLineView;

    /**
     * 缴纳保证金
     */
    @BindView(R.id.bail)
    public TextView taskBailView;

    /**
     * 保证金提示
     */
    @BindView(R.id.bail_tip)
    public TextView taskBailTipView;

    /**
     * 缴纳保证金添加提示
     */
    @BindView(R.id.sh_indicator)
    public LinearLayout bailTipLayout;

    /**
     * 缴纳保证金添加提示
     */
    @BindView(R.id.sh_indicator_gap)
    public View bailTipLineView;
    /**
     * Scrolled through tasks posted from onViewClick when an add popup would otherwise run past
     * the bottom of the screen.
     */
    @BindView(R.id.task_scrollview)
    public ScrollView taskScrollView;
    /**
     * Created once on the first step_add tap and reused afterwards, so the row fields above keep
     * pointing at the same views.
     */
    public PopupWindow stepPopupWindow;
    public StepAdapter stepAdapter;
    public StepAdapter verifyAdapter;
    public PopupWindow verifyPopupWindow;
    /**
     * The single request model behind the form; onViewCreated may replace it with a loaded draft,
     * so other code should read it through this field rather than hold the earlier instance.
     */
    public TaskPublishBody publishBody = new TaskPublishBody();
    /**
     * Built in onViewCreated only when a benefit exists for the current VIP level; it is shown in
     * place of the total whenever price or count is empty, and clearForm restores it.
     */
    public String totalPriceHint;
    //最小出价要求
    public double minPrice;
    //最小任务数量
    public int minCount;
    //保证金比例
    public double bailRate;
    //最小保证金
    public int minBail;
    //最大保证金
    public int maxBail;
    //保证金开关
    public boolean bailEnabled;


    /**
     * Only filled in modify mode, with the changed title, repeat flag and serialized step lists;
     * requestPublishManage sends it as the extParam of the type 8 manage request.
     */
    public Map<String, Object> extParams = new HashMap<>();
    //编辑态下上传类型为8的接口的taskId
    public String taskId;
    //是否为编辑态
    public boolean isModify;
    /**
     * Created in onCreateView; onViewCreated turns selection off in modify mode and falls back to
     * the repository's task types when it has none.
     */
    public TypeAdapter typeAdapter;
    //是否为更新发布
    public boolean updatePublish;

    public TaskStep pendingStep = new TaskStep();
    /**
     * Text that clearForm puts back into the bail view when the form is reset.
     */
    public String bailHint;

    /**
     * 价格变化-非保证金,计算出最终价格
     */
    public final void calculatePrice(String taskPrice, Integer taskNum) {
        // An invalid price string, as judged by ViewUtils.isInvalidPrice, ends the calculation
        // before anything is written, so the body and the total view keep their previous values.
        if (ViewUtils.isInvalidPrice(taskPrice)) {
            return;
        }
        // The count is stored first, and the unit price is re-stored in Money's own string form so
        // the body holds the normalised amount.
        publishBody.setNum(taskNum);
        Money unitPrice = new Money(taskPrice);
        publishBody.setTaskPrice(unitPrice.toString());
        // 任务数量 * 单价
        Money cost = unitPrice.multiply(taskNum);
        // The service fee is looked up by the current VIP level used as a string key; a missing
        // map or missing entry means no fee, and the total is then just count times price.
        Map<String, MemberBenefit> memberBenefits = BenefitRepository.INSTANCE.memberBenefits;
        Money total;
        if (memberBenefits != null && memberBenefits.get(String.valueOf(MineInfo.INSTANCE.vipLevel)) != null) {
            // The fee is cost times the level's serve rate, raised to the level's minimum when
            // lower; for example, a cost of 20 at rate 0.05 gives 1, and a minimum of 2 lifts it
            // to 2.
            Money serve = cost.multiply(memberBenefits.get(String.valueOf(MineInfo.INSTANCE.vipLevel)).getServeRate());
            Money minServe = new Money(memberBenefits.get(String.valueOf(MineInfo.INSTANCE.vipLevel)).getMinServe());
            if (serve.compareTo(minServe) < 0) {
                serve = minServe;
            }
            //累加服务费
            cost.assertCompatible(serve);
            // The two raw values are added only after assertCompatible has accepted the pair, and
            // withCents builds the result on cost so it keeps cost's settings; in the example
            // above the total becomes 22.
            total = cost.withCents(cost.value + serve.value);
        } else {
            total = cost;
        }
        // The bail stays null when bail is disabled, so the bail view and the body's bail keep
        // whatever they held before.
        Money bailPrice = null;
        if (bailEnabled) {
            //计算保证金
            bailPrice = cost.multiply(bailRate);
            Money minBailMoney = new Money(minBail);
            if (bailPrice.compareTo(minBailMoney) >= 0) {
                //超出最大和设置最大
                Money maxBailMoney = new Money(maxBail);
                if (bailPrice.compareTo(maxBailMoney) > 0) {
                    bailPrice = maxBailMoney;
                }
            } else {
                //设置最小
                bailPrice = minBailMoney;
            }
        }
        // When present, the bail is shown, added to the total and stored, so the earlier example
        // ends at 20 + 2 + 5 = 27.
        if (bailPrice != null) {
            taskBailView.setText(bailPrice.toString());
            //保证金
            total.assertCompatible(bailPrice);
            total = total.withCents(total.value + bailPrice.value);
            publishBody.setBail(bailPrice.toString());
        }
        //总价
        publishBody.setTotalPrice(total.toString());
        taskTotalPriceView.setText(total.toString());
    }

    /**
     * 校验表单项
     */
    public final boolean validateForm() {
        // Checks run top to bottom and stop at the first failure with a toast or dialog, so fields
        // already checked have been copied into publishBody even when a later check fails.
        String projectName = projectNameEdit.getText().toString();
        if (TextUtils.isEmpty(projectName)) {
            Toast.makeText(activity, "项目名称不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            publishBody.setProjectName(projectName);
        }
        String taskTitle = taskTitleEdit.getText().toString();
        if (TextUtils.isEmpty(taskTitle)) {
            Toast.makeText(activity, "任务标题不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // In modify mode the title is also recorded in extParams, because the manage request
            // carries changes there and not in the body.
            if (isModify) {
                extParams.put("taskTitle", taskTitle);
            }
            publishBody.setTaskTitle(taskTitle);
        }
        String unitPrice = priceView.getText().toString();
        if (TextUtils.isEmpty(unitPrice)) {
            Toast.makeText(activity, "任务出价不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            try {
                // The price is only compared against minPrice here; the body's price itself is
                // written by calculatePrice. Text that Double cannot parse is reported through the
                // catch below.
                if (Double.valueOf(unitPrice) < minPrice) {
                    Toast.makeText(activity, "任务出价最少" + minPrice, Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "价格必须为整数或者是小数", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        String taskCount = taskCountView.getText().toString();
        if (TextUtils.isEmpty(taskCount)) {
            Toast.makeText(activity, "任务数量不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            //数量最小
            if (Integer.valueOf(taskCount) < minCount) {
                Toast.makeText(activity, "任务数量最少" + minCount + "单", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                publishBody.setNum(Integer.valueOf(taskCount));
            }
        }
        // The total is taken from the text currently shown, which calculatePrice keeps in step
        // with the price and count.
        String totalPrice = taskTotalPriceView.getText().toString();
        publishBody.setTotalPrice(totalPrice);
        // At least one step is required, and each step's own errorString must be empty; the first
        // non-empty message is shown in the error dialog.
        List<TaskStep> steps = stepAdapter.getSteps();
        if (steps.isEmpty()) {
            showErrorDialog("步骤不能为空\n请添加完整步骤后再提交～");
            return false;
        }
        for (int i = 0; i < steps.size(); i++) {
            TaskStep step = steps.get(i);
            String errorString = step.errorString();
            if (!TextUtils.isEmpty(errorString)) {
                showErrorDialog("步骤内容有误\n" + errorString);
                return false;
            }
        }
        publishBody.setSteps(steps);
        // Emptiness is checked on the adapter's raw items, while the per-step checks and the body
        // use getSteps.
        if (verifyAdapter.items.isEmpty()) {
            showErrorDialog("验证不能为空\n请添加完整信息后再提交～");
            return false;
        }
        steps = verifyAdapter.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            TaskStep step = steps.get(i);
            String errorString = step.errorString();
            if (!TextUtils.isEmpty(errorString)) {
                showErrorDialog("验证内容有误\n" + errorString);
                return false;
            }
        }
        publishBody.setVerifySteps(steps);
        return true;
    }

    @Override
    public void onClick(View v) {
        // Handles rows from the two popups: step rows only prepare a step and its type, and the
        // shared block after the switch adds it, while verify rows add their step straight to
        // verifyAdapter.
        TaskStep step = null;
        int verifyType = 0;
        int type = 0;
        switch (v.getId()) {
            // Types 3 and 5 take their title from the popup row's label; type 0 is added with no
            // title.
            case R.id.step_layout_three:
                stepPopupWindow.dismiss();
                step = new TaskStep();
                step.setStepTitle(stepTypeThreeTextView.getText().toString());
                type = 3;
                break;
            case R.id.step_layout_five:
                stepPopupWindow.dismiss();
                step = new TaskStep();
                step.setStepTitle(stepTypeFiveTextView.getText().toString());
                type = 5;
                break;
            case R.id.step_layout_zero:
                stepPopupWindow.dismiss();
                step = new TaskStep();
                type = 0;
                break;
            case R.id.verify_type_one_layout:
                verifyPopupWindow.dismiss();
                TaskStep taskStep = new TaskStep();
                // After each verify add, the body's verify list is refreshed from the adapter so a
                // draft saved in onStop includes it.
                verifyType = 1;
                taskStep.setStepType(verifyType);
                verifyAdapter.addStep(taskStep);
                publishBody.setVerifySteps(verifyAdapter.getSteps());
                break;
            case R.id.verify_type_two_layout:
                verifyPopupWindow.dismiss();
                TaskStep stepTwo = new TaskStep();
                stepTwo.setStepTitle(verifyTypeTwoTextView.getText().toString());
                stepTwo.setStepType(2);
                verifyAdapter.addStep(stepTwo);
                publishBody.setVerifySteps(verifyAdapter.getSteps());
                break;
            case R.id.verify_type_three_layout:
                verifyPopupWindow.dismiss();
                // The third verify option does not add anything here; it opens a centred confirm
                // dialog whose listeners receive this fragment and the dialog.
                Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
                View dialogView = View.inflate(getActivity(), R.layout.dialog_verify_add_tip, null);
                dialogView.findViewById(R.id.dialog_verify_tip_confirm).setOnClickListener(new DialogConfirmListener(this, dialog));
                dialogView.findViewById(R.id.dialog_verify_tip_cancel).setOnClickListener(new DialogCancelListener(this, dialog));
                showCenterDialog(dialog, dialogView);
                break;
        }
        // Only the step rows set step, so verify picks skip this block; the body's step list is
        // refreshed after each add.
        if (step != null) {
            step.setStepType(type);
            stepAdapter.addStep(step);
            publishBody.setSteps(stepAdapter.getSteps());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the shared flag so that a newly created form saves its draft when stopped.
        PublishDraftCache.INSTANCE.clearOnResume = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_publish_task, container, false);
        ButterKnife.bind(this, rootView);
        // These ids are routed to onViewClick, leaving onClick free for the popup rows.
        for (int id : new int[]{R.id.iv_back, R.id.clear_form, R.id.sh_time_layout, R.id.complete_task_time_layout, R.id.bail_layout,
                R.id.member_center, R.id.verify_tip_image, R.id.step_add, R.id.verify_add, R.id.task_preview, R.id.task_publish}) {
            rootView.findViewById(id).setOnClickListener(this::onViewClick);
        }
        StatusBarUtils.applyPadding(getActivity(), 0, mTopLayout);
        typeAdapter = new TypeAdapter();
        // The listener is set before the first-type check; when the adapter has no types yet,
        // onViewCreated later fills them and fires the selection itself.
        typeAdapter.listener = typeSelectListener;
        if (typeAdapter.listener != null && typeAdapter.taskTypes != null && !typeAdapter.taskTypes.isEmpty()) {
            TaskType taskType = typeAdapter.taskTypes.get(0);
            typeAdapter.listener.onTypeSelected(taskType);
        }
        typeRecyclerView.setAdapter(typeAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(activity,4);
        typeRecyclerView.setLayoutManager(layoutManager);
        stepAdapter = new StepAdapter();
        // Both lists are editable because this is the authoring screen.
        stepAdapter.setEditable(true);
        stepRecyclerView.setAdapter(stepAdapter);
        stepRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        verifyAdapter = new StepAdapter();
        verifyAdapter.setEditable(true);
        verifyRecyclerView.setAdapter(verifyAdapter);
        verifyRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Either radio changing reruns onCheckedChanged, which derives the repeat value from
        // repeatTrueView alone.
        repeatTrueView.setOnCheckedChangeListener(this);
        repeatFalseView.setOnCheckedChangeListener(this);
        // Price and count share one watcher, so editing either field recomputes the total from
        // both.
        priceView.addTextChangedListener(this);
        taskCountView.addTextChangedListener(this);
        projectNameEdit.addTextChangedListener(new ProjectNameWatcher(this));
        taskTitleEdit.addTextChangedListener(new TaskTitleWatcher(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When another screen has set clearOnResume, the form is wiped once and the flag is reset
        // so later resumes keep the user's input.
        if (PublishDraftCache.INSTANCE.clearOnResume) {
            clearForm();
            PublishDraftCache.INSTANCE.clearOnResume = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The draft is saved only while no clear is pending, so a form due to be wiped is not
        // saved again.
        if (!PublishDraftCache.INSTANCE.clearOnResume) {
            PublishDraftCache.INSTANCE.save(activity, publishBody);
        }
    }

    /**
     * 各种点击响应
     */
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            //返回
            case R.id.iv_back:
                // Closes the hosting activity; the draft is still saved by onStop.
                this.activity.finish();
                break;
            case R.id.clear_form:
                clearForm();
                break;
            case R.id.sh_time_layout:
                // Type 1 opens the audit duration picker and type 2 the completion duration
                // picker, which adds the longer day options.
                showTimePicker(auditTimeView, auditTimeTypeView, 1);
                break;
            case R.id.complete_task_time_layout:
                showTimePicker(completeTimeView, completeTextView, 2);
                break;
            case R.id.bail_layout:
                // Opens the rules page through JumpActivity with rule 3 in the arguments.
                Bundle bundle = new Bundle();
                bundle.putInt("rule", 3);
                JumpActivity.startPageWithArgs(this.activity, 30, bundle);
                break;
            case R.id.member_center:
                JumpActivity.startPage(this.activity, 26);
                break;
            case R.id.verify_tip_image:
                // The popup shows the bail formula with the current rate, for example "数量*单价*0.1"
                // when bailRate is 0.1.
                String tip = "数量*单价*" + bailRate;
                View tipView = LayoutInflater.from(this.activity).inflate(R.layout.popup_view, null);
                PopupWindow tipPopupWindow = new PopupWindow(tipView, ViewUtils.dp2px(this.activity, 134), ViewUtils.dp2px(this.activity, 38), true);
                TextView tipTextView = tipView.findViewById(R.id.tip_text);
                if (!TextUtils.isEmpty(tip)) {
                    tipTextView.setText(tip);
                }
                tipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                tipPopupWindow.setFocusable(true);
                tipPopupWindow.setTouchable(true);
                tipPopupWindow.setOutsideTouchable(true);
                tipPopupWindow.showAsDropDown(verifyTipImage, 0, 0);
                break;
            case R.id.step_add:
                // The popup and its row views are built only once; the rows are kept in fields so
                // onClick can read their labels later.
                if (stepPopupWindow == null) {
                    View layout = LayoutInflater.from(this.activity).inflate(R.layout.step_type_list, null);
                    stepPopupWindow = new PopupWindow(layout, ViewUtils.dp2px(this.activity, 294), LinearLayout.LayoutParams.WRAP_CONTENT, true);

                    stepTypeThreeLayout = layout.findViewById(R.id.step_layout_three);
                    stepTypeThreeLayout.setOnClickListener(this);
                    stepTypeThreeTextView = layout.findViewById(R.id.step_type_three);

                    stepTypeZeroLayout = layout.findViewById(R.id.step_layout_zero);
                    stepTypeZeroLayout.setOnClickListener(this);
                    TextView stepTypeZeroTextView = layout.findViewById(R.id.step_type_zero);

                    stepTypeFiveLayout = layout.findViewById(R.id.step_layout_five);
                    stepTypeFiveLayout.setOnClickListener(this);
                    stepTypeFiveTextView = layout.findViewById(R.id.step_type_five);

                }
                stepPopupWindow.setBackgroundDrawable(new ColorDrawable());
                stepPopupWindow.setFocusable(true);
                stepPopupWindow.setTouchable(true);
                stepPopupWindow.setOutsideTouchable(true);
                // The negative x offset of 280dp shifts the 294dp-wide popup to the left so it
                // lines up with the add button.
                stepPopupWindow.showAsDropDown(stepAddView, -ViewUtils.dp2px(
                        this.activity, 280), 0);
                int[] location = new int[2];
                stepAddView.getLocationOnScreen(location);
                int screenHeight = ViewUtils.getScreenHeight(this.activity);
                // If the button's screen y plus 400dp would pass the screen height, a scroll is
                // posted so it runs after the popup is shown and the list can fit.
                if (location[1] + ViewUtils.dp2px(this.activity, 400) > screenHeight) {
                    taskScrollView.post(new ScrollToPositionTask(this, screenHeight));
                }
                break;
            case R.id.verify_add:
                if (verifyPopupWindow == null) {
                    View layout = LayoutInflater.from(this.activity).inflate(R.layout.verify_type_list, null);
                    verifyPopupWindow = new PopupWindow(layout, ViewUtils.dp2px(this.activity, 294), LinearLayout.LayoutParams.WRAP_CONTENT, true);
                    verifyTypeOneLayout = layout.findViewById(R.id.verify_type_one_layout);
                    verifyTypeOneLayout.setOnClickListener(this);
                    TextView verifyTypeOneTextView = layout.findViewById(R.id.verify_type_one_value);
                    verifyTypeTwoLayout = layout.findViewById(R.id.verify_type_two_layout);
                    verifyTypeTwoLayout.setOnClickListener(this);
                    verifyTypeTwoTextView = layout.findViewById(R.id.verify_type_two_value);
                    verifyTypeThreeLayout = layout.findViewById(R.id.verify_type_three_layout);
                    verifyTypeThreeLayout.setOnClickListener(this);
                    verifyTypeThreeTextView = layout.findViewById(R.id.verify_type_three_text);
                }
                verifyPopupWindow.setBackgroundDrawable(new BitmapDrawable());
                verifyPopupWindow.setFocusable(true);
                verifyPopupWindow.setTouchable(true);
                verifyPopupWindow.setOutsideTouchable(true);
                verifyPopupWindow.showAsDropDown(verifyAddView, -ViewUtils
                        .dp2px(this.activity, 280), 0);
                int[] verifyPos = new int[2];
                verifyAddView.getLocationOnScreen(verifyPos);
                int height = ViewUtils.getScreenHeight(this.activity);
                if (verifyPos[1] + ViewUtils.dp2px(this.activity, 400) > height) {
                    // The verify popup uses the same 400dp test but scrolls the form to the bottom
                    // instead of to a computed position.
                    taskScrollView.post(new ScrollToBottomTask(this));
                }
                break;
            //预览发布
            case R.id.task_preview:
                // Preview runs the same validation, places the body in the shared cache for the
                // preview page, and passes the modify and update flags on.
                if (validateForm()) {
                    PublishDraftCache.INSTANCE.publishBody = publishBody;
                    Bundle publishBundle = new Bundle();
                    publishBundle.putBoolean("preview", true);
                    publishBundle.putBoolean("modify", isModify);
                    publishBundle.putBoolean("key_update_publish", updatePublish);
                    JumpActivity.startPageWithArgs(getActivity(), 18, publishBundle);
                }
                break;
            //发布任务
            case R.id.task_publish:
                // Publishing takes one of three paths: upload the images first, submit a
                // modification directly, or go straight to prepare publish.
                if (validateForm()) {
                    List<String> imagePath = publishBody.getImagePath();
                    //需要上传
                    if (!imagePath.isEmpty()) {
                        final LoadingDialog loadingDialog;
                        if(isModify){
                            loadingDialog = new LoadingDialog(activity, "正在修改...");
                        }else{
                            loadingDialog = new LoadingDialog(activity, "正在进入支付界面...");
                        }
                        loadingDialog.show();
                        // 图片上传
                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        // All images go in one multipart request tagged scene 110, each file under
                        // the part name "files" with an image/png media type; UploadCallback
                        // receives the fragment and the loading dialog to continue once the upload
                        // finishes.
                        builder.addFormDataPart("scene", "110");
                        for (int i = 0; i < imagePath.size(); i++) {
                            File file = new File(imagePath.get(i));
                            RequestBody imageBody = RequestBody.create(MediaType.parse("image/png"), file);
                            builder.addPart(MultipartBody.Part.createFormData("files", file.getName(), imageBody));
                        }
                        List<MultipartBody.Part> parts = builder.build().parts();
                        RetrofitClient.createService(ApiService.class).uploadFiles(parts)
                                .enqueue(new UploadCallback(this, loadingDialog));
                    } else if(isModify) {
                        LoadingDialog loadingDialog = new LoadingDialog(activity, "正在修改...");
                        loadingDialog.show();

                        // Without images, a modification sends the full step and verify lists as
                        // JSON strings inside extParams through the type 8 manage request.
                        Gson gson = new Gson();
                        String stepsJson = gson.toJson(publishBody.getSteps());
                        String verifyStepsJson = gson.toJson(publishBody.getVerifySteps());
                        extParams.put("changeSteps", stepsJson);
                        extParams.put("changeVerifySteps", verifyStepsJson);
                        requestPublishManage(loadingDialog);
                    }else{
                        LoadingDialog loadingDialog = new LoadingDialog(activity, "正在进入支付界面...");
                        loadingDialog.show();
                        // A new task with no images goes to prepare publish, which sends the whole
                        // body.
                        preparePublish(loadingDialog);
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Arguments are optional; without them the form opens as a new task with isModify and
        // updatePublish false.
        Bundle arguments = getArguments();
        if (arguments != null) {
            taskId = arguments.getString("key_task_id");
            isModify = arguments.getBoolean("key_is_modify");
            updatePublish = arguments.getBoolean("key_update_publish");
        }
        //selectable为false 不能选择类型,不能修改任务数量和出价
        if (isModify) {
            typeAdapter.selectable = false;
            typeAdapter.notifyDataSetChanged();
            priceView.setInputType(InputType.TYPE_NULL);
            taskCountView.setInputType(InputType.TYPE_NULL);
            taskCountView.setFocusable(false);
            priceView.setFocusable(false);
            projectNameEdit.setFocusable(false);
            projectNameEdit.setInputType(InputType.TYPE_NULL);
            int color = Color.parseColor("#ffa0a0a0");
            taskCountView.setTextColor(color);
            priceView.setTextColor(color);
            projectNameEdit.setTextColor(color);
        } else {
            // A new task gets decimal input for the price, whole-number input for the count and
            // plain text for the project name.
            priceView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            taskCountView.setInputType(InputType.TYPE_CLASS_NUMBER);
            projectNameEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Recomputes from whatever the body holds at this point; an empty or invalid price returns
        // early without touching the views.
        calculatePrice(publishBody.getTaskPrice(), publishBody.getNum());

        Map<String, MemberBenefit> memberBenefits = BenefitRepository.INSTANCE.memberBenefits;
        if (memberBenefits != null) {
            MemberBenefit memberBenefit = memberBenefits.get(String.valueOf(MineInfo.INSTANCE.vipLevel));
            if (memberBenefit != null) {
                // The rate is turned into a percentage for the hint, for example 0.05 * 1000 / 10
                // gives 5.0%; levels 0, 1 and 2 get names, and any other level gets an empty name.
                String hint = memberBenefit.getServeRate() * 1000 / 10 + "%";
                totalPriceHint = "共计0.0元 （当前等级" + (MineInfo.INSTANCE.vipLevel == 0 ? "非会员" : (MineInfo.INSTANCE.vipLevel == 1 ? "普通会员" : (MineInfo.INSTANCE.vipLevel == 2 ? "金牌会员" : ""))) + ",服务费" + hint + ")";
                taskTotalPriceView.setText(totalPriceHint);
            }
        }

        // A task id means an existing task is being changed, so the title is switched and
        // TaskDetailCallback fills the form from the server.
        if (!TextUtils.isEmpty(taskId)) {
            mTopTitle.setText("更改任务");
            //获取编辑任务的明细
            RetrofitClient.createService(ApiService.class)
                    .getTaskDetail(new TaskDetailBody(taskId))
                    .enqueue(new TaskDetailCallback(this, taskId));
        } else {
            // Default durations in hours for a new task, 1 for completion and 24 for audit; a
            // loaded draft replaces the whole body, including these values.
            publishBody.setDuration(1);
            publishBody.setAuditDuration(24);
            TaskPublishBody draftBody = PublishDraftCache.INSTANCE.load(activity);
            if (draftBody != null) {
                publishBody = draftBody;
                //选择类型
                typeAdapter.selectType(publishBody.getTaskType());
                if (publishBody.getSteps() != null) {
                    stepAdapter.setSteps(publishBody.getSteps());
                }
                if (publishBody.getVerifySteps() != null) {
                    verifyAdapter.setSteps(publishBody.getVerifySteps());
                }
                taskTotalPriceView.setText(publishBody.getTotalPrice());
                long auditDuration = publishBody.getAuditDuration();
                long duration = publishBody.getDuration();
                updateDurationViews(auditDuration, duration);
                projectNameEdit.setText(publishBody.getProjectName());
                taskTitleEdit.setText(publishBody.getTaskTitle());
                priceView.setText(publishBody.getTaskPrice());
                // A stored count of 0 is shown as an empty field so the count hint appears instead
                // of 0.
                if (publishBody.getNum() == 0) {
                    taskCountView.setText("");
                } else {
                    taskCountView.setText(publishBody.getNum() + "");
                }
            } else {
                //默认选择第一个类型
                if (typeAdapter.taskTypes == null) {
                    typeAdapter.taskTypes = BenefitRepository.INSTANCE.taskTypes;
                }
                if (typeAdapter.taskTypes != null) {
                    typeAdapter.taskTypes.get(0).setSelect(true);
                    typeAdapter.notifyDataSetChanged();
                    if (typeAdapter.listener != null) {
                        TaskType taskType = typeAdapter.taskTypes.get(0);
                        typeAdapter.listener.onTypeSelected(taskType);
                    }
                }
            }
            if (!TextUtils.isEmpty(taskId)) {
                publishBody.setTaskId(taskId);
                if (updatePublish) {
                    publishBody.setPublishType(1);
                }
            } else {
                // A new task gets an empty task id and publish type 0.
                publishBody.setTaskId("");
                publishBody.setPublishType(0);
            }
        }
        // Level 2 users do not see the fee block; for other levels it lists all three levels'
        // rates only when every one of them is available, and otherwise shows only the promotion
        // line.
        if (MineInfo.INSTANCE.vipLevel == 2) {
            serverRateLayout.setVisibility(View.GONE);
        } else {
            serverRateLayout.setVisibility(View.VISIBLE);
            MemberBenefit goldBenefit = null;
            if (BenefitRepository.INSTANCE.memberBenefits != null) {
                goldBenefit = BenefitRepository.INSTANCE.memberBenefits.get("2");
            }
            MemberBenefit normalBenefit = null;
            if (BenefitRepository.INSTANCE.memberBenefits != null) {
                normalBenefit = BenefitRepository.INSTANCE.memberBenefits.get("1");
            }
            MemberBenefit noBenefit = null;
            if (BenefitRepository.INSTANCE.memberBenefits != null) {
                noBenefit = BenefitRepository.INSTANCE.memberBenefits.get("0");
            }
            StringBuffer stringBuffer = null;
            if (goldBenefit != null && normalBenefit != null && noBenefit != null) {
                stringBuffer = new StringBuffer("服务费：");
                stringBuffer.append("非会员");
                stringBuffer.append(noBenefit.getServeRate() * 1000 / 10);
                stringBuffer.append("%，");

                stringBuffer.append("普通VIP");
                stringBuffer.append(normalBenefit.getServeRate() * 1000 / 10);
                stringBuffer.append("%，");

                stringBuffer.append("金牌VIP");
                stringBuffer.append(goldBenefit.getServeRate() * 1000 / 10);
                stringBuffer.append("%");
            }

            serverRateTipView.setText(stringBuffer != null ? stringBuffer.toString() + " \nVIP所发布任务推荐/置顶，享受折扣": "VIP所发布任务推荐/置顶，享受折扣");

        }
    }

    public TypeAdapter.TypeSelectListener typeSelectListener = new TypeSelectHandler(this);



    /**
     * 清除表单草稿
     */
    public final void clearForm() {
        // Modify mode refuses to clear and only shows a toast; otherwise the adapter lists and the
        // body's lists are emptied, along with the text fields and stored amounts.
        if (isModify) {
            Toast.makeText(activity, "不支持一键清除", Toast.LENGTH_SHORT).show();
        } else {
            if (stepAdapter.items != null) {
                stepAdapter.items.clear();
                stepAdapter.notifyDataSetChanged();
            }
            if (publishBody.getSteps() != null) {
                publishBody.getSteps().clear();
            }
            if (verifyAdapter.items != null) {
                verifyAdapter.items.clear();
                verifyAdapter.notifyDataSetChanged();
            }
            if (publishBody.getVerifySteps() != null) {
                publishBody.getVerifySteps().clear();
            }
            // Emptying the price field fires onTextChanged, which shows totalPriceHint; durations,
            // repeat flag and task type are left unchanged.
            priceView.setText("");
            publishBody.setTaskPrice("");
            taskCountView.setText("");
            publishBody.setNum(0);
            taskTitleEdit.setText("");
            publishBody.setTaskTitle("");
            projectNameEdit.setText("");
            publishBody.setProjectName("");
            taskTotalPriceView.setText(totalPriceHint);
            publishBody.setTotalPrice("");
            taskBailView.setText(bailHint);
            publishBody.setBail("");
        }
    }

    public final void updateDurationViews(long auditDuration, long duration) {
        // Durations are in hours: 24 or more is shown as whole days by integer division, so 36
        // becomes 1 day; 1 to 23 is shown as hours, and 0 is reset to 24 hours and shown as 1 day.
        if (auditDuration >= 24) {
            long day = auditDuration / 24;
            auditTimeView.setText("" + day);
            auditTimeTypeView.setText("天");
        } else if(auditDuration != 0){
            auditTimeView.setText("" + auditDuration);
            auditTimeTypeView.setText("小时");
        } else {
            publishBody.setAuditDuration(24);
            auditTimeView.setText("" + 1);
            auditTimeTypeView.setText("天");
        }
        // For completion, 24 hours or more is shown as days, and a value of 0 is reset to 1 hour
        // in the body before it is shown.
        if (duration >= 24) {
            long day = duration / 24;
            completeTimeView.setText("" + day);
            completeTextView.setText("天");
        } else {
            if (duration == 0) {
                publishBody.setDuration(1);//修复值为0
                duration = 1;
            }
            completeTimeView.setText("" + duration);
            completeTextView.setText("小时");
        }
    }

    public final void showCenterDialog(Dialog dialog, View view) {
        // Dialogs centred through this helper are 248dp wide and cannot be closed by touching
        // outside them.
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewUtils.dp2px(activity, 248);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置居中显示
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    public final void showTimePicker(final TextView verifyTimeView, final TextView verifyTimeTextView,
                                int type) {
        // Row order matters because the index lookup below depends on it: rows 0 to 2 are 1, 3 and
        // 6 hours, rows 3 and 4 are 1 and 3 days, and completion adds 5 and 7 days as rows 5 and
        // 6.
        final List<StepTypeItem> itemList = new ArrayList<>();
        itemList.add(new StepTypeItem(1, 1));
        itemList.add(new StepTypeItem(3, 1));
        itemList.add(new StepTypeItem(6, 1));
        itemList.add(new StepTypeItem(1, 2));
        itemList.add(new StepTypeItem(3, 2));
        if (type == 2) {
            itemList.add(new StepTypeItem(5, 2));
            itemList.add(new StepTypeItem(7, 2));
        }
        // The wheel starts on the row matching the number and unit currently shown; any
        // combination not listed starts on row 0.
        int index = 0;
        if ("小时".equals(verifyTimeTextView.getText().toString().trim())) {
            String number = verifyTimeView.getText().toString().trim();
            if ("1".equals(number)) {
                index = 0;
            } else if ("3".equals(number)) {
                index = 1;
            } else if ("6".equals(number)) {
                index = 2;
            }
        } else if ("天".equals(verifyTimeTextView.getText().toString().trim())) {
            String number = verifyTimeView.getText().toString().trim();
            if ("1".equals(number)) {
                index = 3;
            } else if ("3".equals(number)) {
                index = 4;
            } else if ("5".equals(number)) {
                index = 5;
            } else if ("7".equals(number)) {
                index = 6;
            }
        }
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialogStyle);
        View view = View.inflate(getActivity(), R.layout.verify_step_type_dialog, null);
        final WheelView wheelView = view.findViewById(R.id.wheel_view);
        // WheelItemSelectListener receives the item list, both views and the picker type, so each
        // scroll can update the chosen duration while the dialog is open.
        wheelView.setAdapter(new WheelTextAdapter<StepTypeItem>(itemList));
        //设置初始值
        wheelView.setCurrentItem(index);
        //是否可循环滚动
        wheelView.setCyclic(true);
        //设置字体大小
        wheelView.setTextSize(18);
        //设置间距倍数
        wheelView.setLineSpacingMultiplier(ViewUtils.dp2px(activity, 5));
        //设置分割线的颜色
        wheelView.setDividerColor(Color.parseColor("#f5f5f5"));
        //滚动监听
        wheelView.setOnItemSelectedListener(new WheelItemSelectListener(this, itemList, verifyTimeView, verifyTimeTextView, type));
        //取消
        TextView cancelView = view.findViewById(R.id.verify_step_cancel);
        // Cancel closes the dialog through WheelCancelListener; the dialog is full width, sits at
        // the bottom and ignores outside touches.
        cancelView.setOnClickListener(new WheelCancelListener(this, dialog));

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置在底部
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 准备发布任务
     */
    public final void preparePublish(final LoadingDialog loadingDialog) {
        // Sends the whole body; PreparePublishCallback takes the fragment and the loading dialog
        // shown by the caller.
        RetrofitClient.createService(ApiService.class).preparePublish(publishBody)
                .enqueue(new PreparePublishCallback(this, loadingDialog));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads both fields rather than the changed text, so the same logic serves edits to either
        // the price or the count.
        String unitPrice = priceView.getText().toString();
        if (TextUtils.isEmpty(unitPrice)) {
            taskTotalPriceView.setText(totalPriceHint);
        } else {
            // The price must be digits with an optional dot and optional decimals, so "12." passes
            // and ".5" does not; a bad price only shows a toast and leaves the total as it was.
            boolean priceMatches = unitPrice.matches("[0-9]+\\.?[0-9]*");
            if (!priceMatches) {
                Toast.makeText(activity, "价格必须为整数或者是小数", Toast.LENGTH_SHORT).show();
                return;
            } else {
                String taskCount = taskCountView.getText().toString();
                if (TextUtils.isEmpty(taskCount)) {
                    taskTotalPriceView.setText(totalPriceHint);
                }else{
                    // The count must start with a digit from 1 to 9, so "0" and "05" are rejected;
                    // clearing the field fires this method again with an empty count, which shows
                    // the hint.
                    if(!taskCount.matches("[1-9]+[0-9]*")){
                        Toast.makeText(activity, "数量必须是整数", Toast.LENGTH_SHORT).show();
                        taskCountView.setText("");
                    }else{
                        if (!TextUtils.isEmpty(unitPrice) && !TextUtils.isEmpty(taskCount)) {
                            try {
                                calculatePrice(unitPrice, Integer.valueOf(taskCount));
                            } catch (NumberFormatException e) {
                                // More digits than an int holds: cleared like any other bad count.
                                Toast.makeText(activity, "数量必须是整数", Toast.LENGTH_SHORT).show();
                                taskCountView.setText("");
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 保存任务修改
     */
    public final void requestPublishManage(LoadingDialog loadingDialog) {
        // Saves an edit as a type 8 manage request carrying the task id and every change collected
        // in extParams.
        PublishManageBody publishManageBody = new PublishManageBody();
        publishManageBody.setType(8);
        publishManageBody.setTaskId(taskId);
        publishManageBody.setExtParam(extParams);
        RetrofitClient.createService(ApiService.class).getPublishManage(publishManageBody)
                .enqueue(new PublishManageCallback(this, loadingDialog));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only repeatTrueView is consulted, so whichever radio fired the event, the body gets 1
        // when it is checked and 0 otherwise; in modify mode the value is also recorded for the
        // manage request.
        if (repeatTrueView.isChecked()) {
            publishBody.setRepeat(1);
            if (isModify) {
                extParams.put("repeat", 1);
            }
        } else {
            publishBody.setRepeat(0);
            if (isModify) {
                extParams.put("repeat", 0);
            }
        }
    }

    /**
     * 错误提示弹窗
     */
    public final void showErrorDialog(String content) {
        // Empty content leaves the layout's own text in place; the close button is wired through
        // DialogCloseListener, and the dialog is shown centred.
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_task_verify_tip, null);
        dialogView.findViewById(R.id.dialog_task_verify_cancel).setOnClickListener(new DialogCloseListener(this, dialog));
        if (!TextUtils.isEmpty(content)) {
            TextView contentTextView = dialogView.findViewById(R.id.dialog_task_verify_content);
            contentTextView.setText(content);
        }
        showCenterDialog(dialog, dialogView);
    }
}
