/*
 * Shows a payment sheet where the user may cover an amount owed partly from commission, charge and
 * bail balances, and pays any remainder by WeChat or Alipay. onCreateView binds the views.
 * onViewCreated splits the total into a bail part and a non-bail part and loads the balances. Each
 * click then recomputes the selected deductions, and refreshViews derives what is left to pay. The
 * pay button either hands a zero total to updateAmounts or sends a step-1 unify-pay request.
 * submitPay sends step 2, either through the PayLauncher handler or after a WeChat result event
 * with error code 0.
 */
package app.pay.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.MineBody;
import com.drabevik.zqya.api.model.request.UnifyPayBody;
import com.drabevik.zqya.api.model.response.PrePayResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.ui.JumpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.data.UserSession;
import app.outline.support.text.TextFormatter;
import app.ui.widget.LoadingDialog;
import app.ui.base.BaseFragment;
import app.ui.util.StatusBarUtils;
import app.util.Money;
import app.util.ViewUtils;
import app.wechat.WxPayEvent;

/**
 * Subclasses supply the texts, the bail requirement, the prepay balances and the pay type, and
 * finish the flow in updateAmounts when nothing remains to pay.
 */
public abstract class RechargeFragment extends BaseFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Holds "WX" or "ALIPAY"; both unify-pay steps send it, and onClick, onCheckedChanged and
     * refreshViews keep it matched to the two radio buttons.
     */
    public String payMethod = "WX";

    /**
     * Every Money field below starts out as this same instance, and zero tests everywhere go
     * through compareTo against it.
     */
    public Money zero = new Money(0D);

    /**
     * submitPay reads the token from this, so it has to be non-null before step 2 runs; the
     * zero-total pay path sets it to null.
     */
    public UnifyPayResponse payResponse;

    /**
     * The balance text minus bailRequired, i.e. the non-bail part that commission and charge
     * balances may cover.
     */
    public Money commissionTotal = zero;
    /**
     * Stays zero when getBailRequired returns empty text or a zero amount; updateBailDeduction
     * then refuses a bail deduction.
     */
    public Money bailRequired = zero;
    /**
     * Each *Balance is what the prepay response says is available, and each *Selected is the part
     * of it chosen for deduction; a selection never exceeds its balance.
     */
    public Money chargeBalance = zero;
    public Money chargeSelected = zero;
    public Money commissionBalance = zero;
    public Money commissionSelected = zero;
    public Money bailBalance = zero;
    public Money bailSelected = zero;
    /**
     * totalPay is remainingPay plus bailLeftover and is what the pay button compares to zero;
     * refreshViews recomputes all three after every selection change.
     */
    public Money totalPay = zero;
    public Money remainingPay = zero;
    public Money bailLeftover = zero;

    public TextView titleText;
    public TextView balanceView;
    public LinearLayout bailLayout;
    public TextView bailHintView;
    public TextView commissionBalanceView;
    public TextView taskAmountView;
    public CheckBox taskCheckBox;
    public TextView chargeBalanceView;
    public TextView chargeAmountView;
    public CheckBox chargeCheckBox;
    public TextView bailBalanceView;
    public TextView bailAmountView;
    public CheckBox bailCheckBox;
    public RadioButton alipayRadio;
    public RadioButton wechatRadio;
    public TextView payTotalView;
    public TextView totalView;
    public Button payButton;
    public LoadingDialog loadingDialog;
    public Handler handler;

    public abstract String getTitleText();

    public abstract String getBalanceText();

    /**
     * Decimal amount text; empty text means no bail part, and the bail row is hidden.
     */
    public abstract String getBailRequired();

    /**
     * May return null, in which case refreshBalances leaves all three balances at zero, so
     * checking a box deducts nothing.
     */
    public abstract PrePayResponse getPrePayResponse();

    public abstract String getButtonText();

    /**
     * Passed only to the PayLauncher built in onViewCreated.
     */
    public abstract int getPayType();

    /**
     * Called with the three selected deductions instead of the unify-pay request when the
     * selections cover the whole amount.
     */
    public abstract void updateAmounts(
            Money chargeDeduct,
            Money bailDeduct,
            Money commissionDeduct);

    public String getPayMethod() {
        return this.payMethod;
    }

    public UnifyPayResponse getPayResponse() {
        return this.payResponse;
    }

    /**
     * Both each checkbox and its surrounding row report to onClick, so tapping anywhere on a row
     * toggles that deduction; the pay radios report through onCheckedChanged and their rows
     * through onClick.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View root = inflater.inflate(
                R.layout.layout_recharge_fragment,
                container,
                false
        );

        TextView titleView = root.findViewById(R.id.title_text);
        String title = getTitleText();
        titleView.setText(ViewUtils.isEmpty(title) ? "" : title);

        ImageView closeImage = root.findViewById(R.id.close_image);
        closeImage.setOnClickListener(this);

        // The field is bound to the remaining-amount view, not to the title view above, and
        // onViewCreated fills it with getBalanceText.
        this.titleText = root.findViewById(R.id.remaining_bonus_text);

        this.balanceView = root.findViewById(R.id.available_balance_text);
        this.bailLayout = root.findViewById(R.id.compensation_fund_layout);
        this.bailHintView = root.findViewById(R.id.compensation_fund_hint_text);

        this.commissionBalanceView = root.findViewById(R.id.agency_commission_amount_text);
        this.taskAmountView = root.findViewById(R.id.deduct_agency_task_amount_text);
        this.taskCheckBox = root.findViewById(R.id.agency_commission_check);
        this.taskCheckBox.setOnClickListener(this);

        LinearLayout taskCheckLayout = root.findViewById(R.id.agency_commission_layout);
        taskCheckBox.setOnClickListener(this);
        taskCheckLayout.setOnClickListener(this);

        this.chargeBalanceView = root.findViewById(R.id.charge_amount_text);
        this.chargeAmountView = root.findViewById(R.id.deduct_charge_task_amount_text);
        this.chargeCheckBox = root.findViewById(R.id.charge_check);
        this.chargeCheckBox.setOnClickListener(this);

        LinearLayout chargeCheckLayout = root.findViewById(R.id.charge_layout);
        chargeCheckBox.setOnClickListener(this);
        chargeCheckLayout.setOnClickListener(this);

        this.bailBalanceView = root.findViewById(R.id.compensation_fund_amount_text);
        this.bailAmountView = root.findViewById(R.id.deduct_compensation_fund_deduct_text);
        this.bailCheckBox = root.findViewById(R.id.compensation_fund_cb);
        this.bailCheckBox.setOnClickListener(this);

        LinearLayout bailCheckLayout = root.findViewById(R.id.compensation_fund_check_layout);
        bailCheckBox.setOnClickListener(this);
        bailCheckLayout.setOnClickListener(this);

        this.alipayRadio = root.findViewById(R.id.ali_pay_icon);
        LinearLayout alipayLayout = root.findViewById(R.id.ali_pay_layout);
        alipayRadio.setOnCheckedChangeListener(this);
        alipayLayout.setOnClickListener(this);

        this.wechatRadio = root.findViewById(R.id.wx_pay_icon);
        LinearLayout wechatLayout = root.findViewById(R.id.wx_pay_layout);
        wechatRadio.setOnCheckedChangeListener(this);
        wechatLayout.setOnClickListener(this);

        this.payTotalView = root.findViewById(R.id.pay_amount_text);
        this.totalView = root.findViewById(R.id.deduct_amount_text);
        this.payButton = root.findViewById(R.id.deduct_btn);
        this.payButton.setOnClickListener(this);

        // Sets a transparent status bar with dark text on a white background to match the sheet.
        StatusBarUtils.setTransparent(activity);
        StatusBarUtils.setDarkText(activity, 0);
        StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#ffffff"), 0);

        return root;
    }

    /**
     * The order matters: bailRequired must be set before commissionTotal is derived from it, and
     * the totals must exist before refreshBalances and later clicks use them.
     */
    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {

        String remaining = getBalanceText();
        this.titleText.setText(remaining);

        String bailText = getBailRequired();
        Money bailRequired = ViewUtils.isEmpty(bailText)
                ? this.zero
                : new Money(bailText);

        // A zero bail requirement hides the bail row and leaves the bailRequired field at zero; a
        // non-zero one is kept and shown as the hint.
        if (bailRequired.compareTo(this.zero) == 0) {
            this.bailLayout.setVisibility(View.GONE);
        } else {
            this.bailRequired = bailRequired;

            String hint =
                    TextFormatter.concat(
                            bailText,
                            "");

            ViewUtils.setText(hint, this.bailHintView);
        }

        // For example, a balance text of "100" with a bail requirement of "30" gives a
        // commissionTotal of 70. The balance text must be parseable by Money.
        this.commissionTotal =
                new Money(remaining)
                        .subtract(this.bailRequired);

        ViewUtils.setText(
                TextFormatter.appendAmount(
                        new StringBuilder(),
                        this.commissionTotal,
                        ""
                ),
                this.balanceView
        );

        this.payTotalView.setText(remaining);

        // Nothing is selected yet, so the whole amount is still due: with 70 and 30, totalPay
        // starts at 100.
        this.remainingPay = this.commissionTotal;
        this.bailLeftover = this.bailRequired;
        this.totalPay = this.remainingPay.add(this.bailLeftover);

        // Loads the available balances. The selections are computed from them only on click, so no
        // deduction is preselected.
        refreshBalances();

        // The dialog and handler are created once per fragment instance, so a recreated view
        // reuses them. PayLauncher gets submitPay as its callback for starting step 2.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.activity, "");
        }

        if (this.handler == null) {
            this.handler = new PayLauncher(
                    this.activity,
                    this.loadingDialog,
                    getPayType(),
                    this::submitPay
            );
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and unregistration in onDestroy pair up, so wxPayResult keeps
        // receiving events even while the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears a loading dialog left showing, for example when the user comes back from an
        // external payment app without a result event.
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Each branch updates one selection and then calls refreshViews or updateBailDeduction, so the
     * totals and button text always follow the latest state.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.close_image) {
            this.activity.finish();
            return;
        }

        // A row click does not toggle the checkbox itself, so the code flips it here. When
        // checking, the commission is capped at the smaller of its balance and the part not
        // already covered by charge.
        if (id == R.id.agency_commission_layout) {

            if (this.taskCheckBox.isChecked()) {
                this.taskCheckBox.setChecked(false);
                this.taskAmountView.setText("");
                this.commissionSelected = new Money(0D);
                refreshViews();
                return;
            }

            this.taskCheckBox.setChecked(true);

            // Example: commissionTotal 70, chargeSelected 0 and commissionBalance 50 give
            // commission 70; 50 < 70, so 50 is selected and 20 stays for charge.
            Money commission =
                    this.commissionTotal
                            .subtract(this.chargeSelected);

            String text;
            if (this.commissionBalance.compareTo(commission) >= 0) {
                this.commissionSelected = commission;
                text = TextFormatter.concat("", commission, "");
            } else {
                this.commissionSelected = this.commissionBalance;
                text = TextFormatter.appendAmount(
                        TextFormatter.begin(""),
                        this.commissionSelected,
                        ""
                );
            }

            // Spans the text from index 3 up to its last character; the same call is used for
            // every deduction label.
            ViewUtils.setSpannedText(
                    text,
                    this.taskAmountView,
                    3,
                    text.length() - 1
            );

            refreshViews();
            return;
        }

        // Clicking the checkbox itself has already flipped it, so this reads the new state instead
        // of toggling.
        if (id == R.id.agency_commission_check) {

            if (this.taskCheckBox.isChecked()) {
                Money commission =
                        this.commissionTotal
                                .subtract(this.chargeSelected);

                this.commissionSelected =
                        this.commissionBalance.compareTo(commission) >= 0
                                ? commission
                                : this.commissionBalance;

                String text =
                        TextFormatter.appendAmount(
                                new StringBuilder().append(""),
                                this.commissionSelected,
                                ""
                        );

                ViewUtils.setSpannedText(
                        text,
                        this.taskAmountView,
                        3,
                        text.length() - 1
                );

            } else {
                this.taskAmountView.setText("");
                this.commissionSelected = new Money(0D);
            }

            refreshViews();
            return;
        }

        // Mirrors the commission row, with the roles swapped: charge covers only what commission
        // left. Continuing the example, 70 − 50 = 20 and a chargeBalance of 40 gives
        // chargeSelected 20.
        if (id == R.id.charge_layout) {

            if (this.chargeCheckBox.isChecked()) {
                this.chargeCheckBox.setChecked(false);
                this.chargeAmountView.setText("");
                this.chargeSelected = new Money(0D);
                refreshViews();
                return;
            }

            this.chargeCheckBox.setChecked(true);

            // Because each side subtracts the other's current selection, commission plus charge
            // never exceeds commissionTotal, whichever is checked first.
            Money charge =
                    this.commissionTotal
                            .subtract(this.commissionSelected);

            this.chargeSelected =
                    this.chargeBalance.compareTo(charge) >= 0
                            ? charge
                            : this.chargeBalance;

            String text =
                    TextFormatter.appendAmount(
                            new StringBuilder().append(""),
                            this.chargeSelected,
                            ""
                    );

            ViewUtils.setSpannedText(
                    text,
                    this.chargeAmountView,
                    3,
                    text.length() - 1
            );

            refreshViews();
            return;
        }

        if (id == R.id.charge_check) {

            if (this.chargeCheckBox.isChecked()) {
                Money charge =
                        this.commissionTotal
                                .subtract(this.commissionSelected);

                this.chargeSelected =
                        this.chargeBalance.compareTo(charge) >= 0
                                ? charge
                                : this.chargeBalance;

                String text =
                        TextFormatter.appendAmount(
                                new StringBuilder().append(""),
                                this.chargeSelected,
                                ""
                        );

                ViewUtils.setSpannedText(
                        text,
                        this.chargeAmountView,
                        3,
                        text.length() - 1
                );

            } else {
                this.chargeAmountView.setText("");
                this.chargeSelected = new Money(0D);
            }

            refreshViews();
            return;
        }

        // The row toggles the box here, and updateBailDeduction then reads the new state.
        if (id == R.id.compensation_fund_check_layout) {

            if (this.bailCheckBox.isChecked()) {
                this.bailCheckBox.setChecked(false);
            } else {
                this.bailCheckBox.setChecked(true);
            }

            updateBailDeduction();
            return;
        }

        if (id == R.id.compensation_fund_cb) {

            updateBailDeduction();
            return;
        }

        // Sets the payMethod even when the radio was already checked, and unchecks the other radio
        // directly.
        if (id == R.id.ali_pay_layout
                || id == R.id.ali_pay_icon) {

            if (!this.alipayRadio.isChecked()) {
                this.alipayRadio.setChecked(true);
                this.wechatRadio.setChecked(false);
            }

            this.payMethod = "ALIPAY";
            return;
        }

        if (id == R.id.wx_pay_layout) {

            if (!this.wechatRadio.isChecked()) {
                this.wechatRadio.setChecked(true);
                this.alipayRadio.setChecked(false);
            }

            this.payMethod = "WX";
            return;
        }

        if (id == R.id.deduct_btn) {

            // With a zero total there is nothing to send to the payment API, so the subclass
            // completes the deduction from the selected amounts.
            if (this.totalPay.compareTo(new Money(0D)) == 0) {
                new LoadingDialog(this.activity, "");
                this.payResponse = null;
                updateAmounts(
                        this.chargeSelected,
                        this.bailSelected,
                        this.commissionSelected
                );
                return;
            }

            // Alipay needs a bound account first; offer to jump to the binding page
            if ("ALIPAY".equals(this.payMethod)
                    && !UserSession.INSTANCE.vipLoaded) {

                // Shown only while the session's vipLoaded flag is false, which refreshBalances
                // sets when the prepay response reports a binding. The dialog is 248×158 dp,
                // centered, and cannot be dismissed by touching outside it.
                Dialog dialog = new Dialog(this.activity, R.style.CustomDialog);
                View view = View.inflate(
                        this.activity,
                        R.layout.layout_ali_pay_dialog,
                        null
                );

                View cancel = view.findViewById(R.id.cancel_tv);
                cancel.setOnClickListener(clicked -> dialog.dismiss());

                View confirm = view.findViewById(R.id.confirm_tv);
                confirm.setOnClickListener(clicked -> {
                    // Opens page 2 of JumpActivity, then closes the dialog.
                    JumpActivity.startPage(this.activity, 2);
                    dialog.dismiss();
                });

                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);

                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = ViewUtils.dp2px(this.activity, 248F);
                    params.height = ViewUtils.dp2px(this.activity, 158F);
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }

                dialog.show();
                return;
            }

            // Stays visible until PayCallback or the payment result finishes; onResume and
            // wxPayResult dismiss it.
            this.loadingDialog.show();

            ApiService api = RetrofitClient.createService(ApiService.class);

            UnifyPayBody body = new UnifyPayBody();
            body.setStep(1);
            body.setPayMethod(this.payMethod);
            // The request carries the amounts still owed, not the deductions: with bail 30 and
            // bailSelected 10 it sends 20; with 70 − 20 − 50 it sends a task amount of 0.
            body.setBailAmount(
                    String.valueOf(this.bailRequired.subtract(this.bailSelected)));
            body.setTaskAmount(
                    String.valueOf(this.commissionTotal.subtract(this.chargeSelected).subtract(this.commissionSelected)));

            api.unifyPay(body).enqueue(new PayCallback(this));
        }
    }

    /**
     * The bail deduction is the smaller of the bail balance and the requirement. With no
     * requirement, a checked box is unchecked again with a toast that no bail deduction is needed.
     */
    public final void updateBailDeduction() {

        if (this.bailRequired.compareTo(this.zero) == 0) {

            if (this.bailCheckBox.isChecked()) {
                this.bailCheckBox.setChecked(false);
                Toast.makeText(
                        this.activity,
                        "无需抵扣保证金",
                        Toast.LENGTH_SHORT
                ).show();
            }

            return;
        }

        if (this.bailCheckBox.isChecked()) {

            // Example: a required amount of 30 and a balance of 10 select 10, so refreshViews
            // leaves 20 of bail to pay.
            this.bailSelected =
                    this.bailBalance.compareTo(this.bailRequired) >= 0
                            ? this.bailRequired
                            : this.bailBalance;

            String text =
                    TextFormatter.appendAmount(
                            TextFormatter.begin(""),
                            this.bailSelected,
                            ""
                    );

            ViewUtils.setSpannedText(
                    text,
                    this.bailAmountView,
                    3,
                    text.length() - 1
            );

        } else {
            this.bailAmountView.setText("");
            this.bailSelected = this.zero;
        }

        refreshViews();
    }

    /**
     * Keeps the two radios mutually exclusive. Unchecking one never changes payMethod, so
     * refreshViews can check the right radio again later.
     */
    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked) {

        if (buttonView == this.alipayRadio) {
            if (isChecked) {
                this.payMethod = "ALIPAY";
                this.wechatRadio.setChecked(false);
            }
            return;
        }

        if (buttonView == this.wechatRadio) {
            if (isChecked) {
                this.payMethod = "WX";
                this.alipayRadio.setChecked(false);
            }
        }
    }

    /**
     * Recomputes the amounts due from the selections. With the example selections 50, 20 and 10,
     * it shows 80 as deducted and gives remainingPay 0, bailLeftover 20 and totalPay 20.
     */
    public final void refreshViews() {
        // 1. 先把当前已用金额设进去
        String amountText = TextFormatter.begin("")
                .append(this.chargeSelected.add(this.commissionSelected).add(this.bailSelected))
                .append("")
                .toString();
        ViewUtils.setSpannedText(amountText, this.totalView, 3, amountText.length() - 1);

        // 2. 算剩余可用额度（总额 - 当前已用）
        this.remainingPay = this.commissionTotal.subtract(this.commissionSelected).subtract(this.chargeSelected);
        this.bailLeftover = this.bailRequired.subtract(this.bailSelected);
        this.totalPay = this.remainingPay.add(this.bailLeftover);

        String buttonText = getButtonText();
        if (ViewUtils.isEmpty(buttonText)) {
            buttonText = "";
        }

        // 3. 判断是否无需支付
        if (this.totalPay.compareTo(this.zero) == 0) {
            this.payButton.setText(buttonText);
            this.alipayRadio.setChecked(false);
            this.wechatRadio.setChecked(false);
        } else {
            this.payButton.setText("支付");
            if ("WX".equals(this.payMethod)) {
                this.wechatRadio.setChecked(true);
            } else if ("ALIPAY".equals(this.payMethod)) {
                this.alipayRadio.setChecked(true);
            }
        }

        this.payTotalView.setText(String.valueOf(this.totalPay));
    }

    /**
     * Each balance and its label are updated only when the response value passes isValidAmount;
     * otherwise the previous value, zero at first, is kept.
     */
    public final void refreshBalances() {

        PrePayResponse response = getPrePayResponse();
        if (response == null) {
            return;
        }

        if (ViewUtils.isValidAmount(response.getChargeBalance())) {
            this.chargeBalance =
                    new Money(response.getChargeBalance());

            ViewUtils.setText(
                    response.getChargeBalance() + "",
                    this.chargeBalanceView
            );
        }

        if (ViewUtils.isValidAmount(response.getCommissionBalance())) {
            this.commissionBalance =
                    new Money(response.getCommissionBalance());

            ViewUtils.setText(
                    response.getCommissionBalance() + "",
                    this.commissionBalanceView
            );
        }

        if (ViewUtils.isValidAmount(response.getBailBalance())) {
            this.bailBalance =
                    new Money(response.getBailBalance());

            ViewUtils.setText(
                    response.getBailBalance() + "",
                    this.bailBalanceView
            );
        }

        // Copies the binding flag only when it is true, so this method never resets an earlier
        // true value to false.
        if (response.isBind()) {
            UserSession.INSTANCE.vipLoaded =
                    response.isBind();

            MineInfo.INSTANCE.bindAlipay =
                    response.isBind();
        }
    }

    /**
     * Ignores events whose type is not 5. An error code of 0 moves on to step 2 and returns early,
     * so the loading dialog stays up for that request; other codes fall through to dismiss it.
     */
    @Subscribe
    public void wxPayResult(WxPayEvent event) {

        if (event.type != 5) {
            return;
        }

        if (event.errorCode == -1) {
            Toast.makeText(
                    this.activity,
                    "支付失败",
                    Toast.LENGTH_LONG
            ).show();
        } else if (event.errorCode == 0) {
            submitPay();
            return;
        } else if (event.errorCode == -2) {
            Toast.makeText(
                    this.activity,
                    "支付取消",
                    Toast.LENGTH_LONG
            ).show();
        }

        if (this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Sends step 2 with the token from the step-1 response. The amounts are computed again from
     * the current selections in the same way as in step 1, so both steps send the same values only
     * if the selections did not change in between.
     */
    public final void submitPay() {

        ApiService api = RetrofitClient.createService(ApiService.class);

        UnifyPayBody body = new UnifyPayBody();
        body.setStep(2);
        body.setToken(this.payResponse.getToken());
        body.setPayMethod(this.payMethod);
        body.setBailAmount(
                String.valueOf(this.bailRequired.subtract(this.bailSelected)));
        body.setTaskAmount(
                String.valueOf(this.commissionTotal.subtract(this.chargeSelected).subtract(this.commissionSelected)));

        api.unifyPay(body).enqueue(new SubmitCallback(this));
    }

    /**
     * Requests the user's data with a MineBody flag of true and hands the given dialog and text to
     * FetchInfoCallback for handling the response.
     */
    public void fetchMineInfo(
            LoadingDialog loadingDialog,
            String text) {

        ApiService api = RetrofitClient.createService(ApiService.class);

        MineBody body = new MineBody(true);

        api.getMine(body)
                .enqueue(new FetchInfoCallback(
                        this,
                        loadingDialog,
                        text
                ));
    }
}
