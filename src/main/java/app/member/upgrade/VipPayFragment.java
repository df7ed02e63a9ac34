/*
 * Shows the user's current membership tier and sells monthly or yearly plans of the normal or gold
 * tier. onViewCreated fills the four plan options from MineInfo prices and creates the request
 * body. Tapping an option records plan type, price and tier in that body and opens a bottom
 * payment dialog where Alipay or WeChat is chosen. The pay button sends a step-1 payVip request
 * handled by UnifyPayCallback. The step-2 query, handled by UpgradeCallback, starts from the
 * PayLauncher callback or from a successful WeChat event delivered through EventBus.
 */
package app.member.upgrade;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.PayVipBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.api.model.response.VipPeriod;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.data.UserSession;
import app.pay.ui.PayLauncher;
import app.ui.widget.LoadingDialog;
import app.ui.base.BaseFragment;
import app.util.Money;
import app.util.ViewUtils;
import app.wechat.WxPayEvent;

import app.common.ui.dialog.DialogSupport;
import app.outline.support.text.TextFormatter;
import app.ui.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import retrofit2.Call;

/**
 * Acts as the click listener for the page's plan options, the back button and the payment dialog's
 * buttons, and as the checked-change listener for the dialog's two payment radios.
 */
public class VipPayFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * One request body is shared by every payment step. It is created in onViewCreated with Alipay
     * preselected. Option clicks fill type (1 monthly, 2 yearly) and price, the radios fill the
     * method, and startPay and queryPayResult fill step, level and token. onClick and
     * onCheckedChanged rely on onViewCreated having run first.
     */
    PayVipBody payBody;
    /**
     * Sent as the token of the step-2 query in queryPayResult. It is package-private, and no
     * method in this class assigns it.
     */
    String payToken;
    /**
     * A PayLauncher built once in onCreateView with the loading dialog, the number 1003 and
     * queryPayResult as its callback.
     */
    Handler handler;

    private ImageView backButton;
    private ImageView vipBanner;
    private ImageView vipBadge;
    private TextView payTitle;
    private TextView levelName;
    private RecyclerView recyclerView;
    /**
     * The current payment bottom sheet. showPayDialog replaces it on every option tap. It is
     * dismissed on cancel, or when the chosen tier is below the current one.
     */
    Dialog payDialog;
    /**
     * Created once with the text 支付中 and shared with PayLauncher. startPay shows it. It is
     * dismissed on a WeChat failure or cancel event, on other unhandled WeChat codes, and on every
     * resume.
     */
    LoadingDialog loadingDialog;

    /**
     * These radios belong to the payment dialog and are re-bound by each showPayDialog call, so
     * they stay null until the first option tap.
     */
    private RadioButton alipayRadio;
    private RadioButton wxRadio;
    private TextView normalExpireText;
    private TextView goldExpireText;

    /**
     * The tier being bought: 1 for normal, 2 for gold. Option clicks set it, and the pay button
     * compares it with MineInfo's current level. It stays 0 until an option is chosen.
     */
    private int vipLevel;
    private ImageView normalMonthCheck;
    private ImageView normalYearCheck;
    private TextView normalMonthPrice;
    private TextView normalYearPrice;
    private TextView goldMonthPrice;
    private TextView goldYearPrice;
    private TextView normalMonthEquiv;
    private TextView normalYearEquiv;
    private TextView goldMonthEquiv;
    private TextView goldYearEquiv;
    private RelativeLayout normalMonthOption;
    private RelativeLayout normalYearOption;
    private RelativeLayout goldMonthOption;
    private RelativeLayout goldYearOption;
    private ImageView goldMonthCheck;
    private ImageView goldYearCheck;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back: {
                activity.finish();
                break;
            }
            case R.id.button_pay: {
                int currentLevel = MineInfo.INSTANCE.vipLevel;
                // switching a member to a higher level needs confirmation first
                if (currentLevel != 0 && vipLevel > currentLevel) {
                    // Confirming sets force on the body and then sends step 1; cancelling only
                    // closes the dialog and sends nothing. For example, a normal member (1)
                    // choosing gold (2) lands here. A non-member (0), or a member renewing the
                    // same tier, skips straight to startPay below.
                    Dialog confirmDialog = new Dialog(activity, R.style.common_dialog);
                    View confirmView = View.inflate(activity, R.layout.dialog_common_confirm, null);
                    confirmView.findViewById(R.id.dialog_confirm).setOnClickListener(v -> {
                        payBody.setForce(true);
                        startPay();
                        confirmDialog.dismiss();
                    });
                    confirmView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> confirmDialog.dismiss());
                    ((TextView) confirmView.findViewById(R.id.dialog_title)).setText("温馨提示");
                    Window confirmWindow = DialogSupport.applyDialog((TextView) confirmView.findViewById(R.id.dialog_content),
                            "确定升级不同等级的VIP？\n（现等级有效期将顺延）",
                            confirmDialog, confirmView, false);
                    if (confirmWindow != null) {
                        WindowManager.LayoutParams lp = confirmWindow.getAttributes();
                        // The confirmation is 248 dp wide, converted to pixels for the current
                        // screen, and centred with its height wrapping the content.
                        lp.width = ViewUtils.dp2px(activity, 248.0F);
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                        confirmWindow.setAttributes(lp);
                    }
                    confirmDialog.show();
                    break;
                }
                // Reached only when no confirmation was needed. A lower chosen tier, such as a
                // gold member (2) picking normal (1), is refused with a toast and the payment
                // dialog closes without any request.
                if (vipLevel < MineInfo.INSTANCE.vipLevel) {
                    Toast.makeText(activity, "您当前等级大于升级等级，无需升级", Toast.LENGTH_SHORT).show();
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                    break;
                }
                // Covers a non-member buying any tier and a member buying the same tier again.
                startPay();
                break;
            }
            case R.id.button_cancel_pay:
                if (payDialog != null) {
                    payDialog.dismiss();
                }
                break;
            // setChecked(true) fires onCheckedChanged, which sets the same method and unchecks the
            // other radio. That radio's own false callback returns at once, so the explicit
            // uncheck that follows changes nothing.
            case R.id.alipay_option:
                if (!alipayRadio.isChecked()) {
                    payBody.setPayMethod("ALIPAY");
                    alipayRadio.setChecked(true);
                    wxRadio.setChecked(false);
                }
                break;
            case R.id.wx_option:
                if (!wxRadio.isChecked()) {
                    payBody.setPayMethod("WX");
                    wxRadio.setChecked(true);
                    alipayRadio.setChecked(false);
                }
                break;
            // All four option cases share one pattern. Each sets type (1 monthly, 2 yearly), the
            // MineInfo price as a string and the tier. It then gives only the tapped option the
            // orange background and check mark, and opens the dialog with that option's label.
            case R.id.normal_month_option:
                payBody.setType(1);
                payBody.setPrice(MineInfo.INSTANCE.normalVipPerMonth + "");
                vipLevel = 1;
                normalMonthOption.setBackgroundResource(R.drawable.bg_corners_orange);
                normalMonthCheck.setVisibility(View.VISIBLE);
                normalYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalYearCheck.setVisibility(View.GONE);
                goldMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldMonthCheck.setVisibility(View.GONE);
                goldYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldYearCheck.setVisibility(View.GONE);

                // The dialog repeats the price text shown on the option, which onViewCreated
                // filled from the same MineInfo value sent in the body.
                String finalPrice = normalMonthPrice.getText().toString();
                showPayDialog("普通会员 月卡", finalPrice);
                break;
            case R.id.normal_year_option:
                payBody.setType(2);
                payBody.setPrice(MineInfo.INSTANCE.normalVipPerYear + "");
                vipLevel = 1;
                normalMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalMonthCheck.setVisibility(View.GONE);
                normalYearOption.setBackgroundResource(R.drawable.bg_corners_orange);
                normalYearCheck.setVisibility(View.VISIBLE);
                goldMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldMonthCheck.setVisibility(View.GONE);
                goldYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldYearCheck.setVisibility(View.GONE);

                String finalPrice1 = normalYearPrice.getText().toString();
                showPayDialog("普通会员 年卡", finalPrice1);
                break;
            case R.id.gold_month_option:
                payBody.setType(1);
                payBody.setPrice(MineInfo.INSTANCE.goldenVipPerMonth + "");
                vipLevel = 2;
                normalMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalMonthCheck.setVisibility(View.GONE);
                normalYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalYearCheck.setVisibility(View.GONE);
                goldMonthOption.setBackgroundResource(R.drawable.bg_corners_orange);
                goldMonthCheck.setVisibility(View.VISIBLE);
                goldYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldYearCheck.setVisibility(View.GONE);

                String finalPrice2 = goldMonthPrice.getText().toString();
                showPayDialog("金牌会员 月卡", finalPrice2);
                break;
            case R.id.gold_year_option:
                payBody.setType(2);
                payBody.setPrice(MineInfo.INSTANCE.goldenVipPerYear + "");
                vipLevel = 2;
                normalMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalMonthCheck.setVisibility(View.GONE);
                normalYearOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                normalYearCheck.setVisibility(View.GONE);
                goldMonthOption.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                goldMonthCheck.setVisibility(View.GONE);
                goldYearOption.setBackgroundResource(R.drawable.bg_corners_orange);
                goldYearCheck.setVisibility(View.VISIBLE);

                String finalPrice3 = goldYearPrice.getText().toString();
                showPayDialog("金牌会员 年卡", finalPrice3);
                break;
        }
    }

    /**
     * Inflates the page, binds the back button and the four plan options to this listener, and
     * sets up the benefits list. Prices, status texts and payBody are filled later in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_vip_pay, container, false);

        RelativeLayout title = root.findViewById(R.id.title);
        backButton = root.findViewById(R.id.image_back);
        backButton.setOnClickListener(this);

        vipBanner = root.findViewById(R.id.image_vip_banner);
        vipBadge = root.findViewById(R.id.vip_flag);

        RelativeLayout vipExpire = root.findViewById(R.id.vip_expire);
        payTitle = root.findViewById(R.id.vip_pay_title);
        levelName = root.findViewById(R.id.text_level_name);

        LinearLayout vipTip = root.findViewById(R.id.vip_info_tip);
        normalExpireText = root.findViewById(R.id.normal_vip_expire);
        goldExpireText = root.findViewById(R.id.gold_vip_expire);

        RelativeLayout vipOptionNormal = root.findViewById(R.id.vip_option_normal);
        normalMonthCheck = root.findViewById(R.id.normal_month_check);
        normalMonthPrice = root.findViewById(R.id.normal_month_price);
        LinearLayout normalMonthPriceGroup = root.findViewById(R.id.normal_month_price_group);
        normalMonthEquiv = root.findViewById(R.id.normal_month_equiv_price);
        normalMonthOption = root.findViewById(R.id.normal_month_option);
        normalMonthOption.setOnClickListener(this);
        normalYearCheck = root.findViewById(R.id.normal_year_check);
        normalYearPrice = root.findViewById(R.id.normal_year_price);
        LinearLayout normalYearPriceGroup = root.findViewById(R.id.normal_year_price_group);
        normalYearEquiv = root.findViewById(R.id.normal_year_equiv_price);
        normalYearOption = root.findViewById(R.id.normal_year_option);
        normalYearOption.setOnClickListener(this);

        goldMonthCheck = root.findViewById(R.id.gold_month_check);
        goldMonthPrice = root.findViewById(R.id.gold_month_price);
        LinearLayout goldMonthPriceGroup = root.findViewById(R.id.gold_month_price_group);
        goldMonthEquiv = root.findViewById(R.id.gold_month_equiv_price);
        goldMonthOption = root.findViewById(R.id.gold_month_option);
        goldMonthOption.setOnClickListener(this);
        goldYearCheck = root.findViewById(R.id.gold_year_check);
        goldYearPrice = root.findViewById(R.id.gold_year_price);
        LinearLayout goldYearPriceGroup = root.findViewById(R.id.gold_year_price_group);
        goldYearEquiv = root.findViewById(R.id.gold_year_equiv_price);
        goldYearOption = root.findViewById(R.id.gold_year_option);
        goldYearOption.setOnClickListener(this);

        // The benefits list uses a vertical LinearLayoutManager over a fresh MemberBenefitAdapter
        // for each created view.
        recyclerView = root.findViewById(R.id.rv_member_benefit);
        MemberBenefitAdapter benefitAdapter = new MemberBenefitAdapter();
        recyclerView.setAdapter(benefitAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        benefitAdapter.notifyDataSetChanged();

        StatusBarUtils.applyPadding(activity, 0, null);

        // Fields outlive the view, so the null checks keep the existing loading dialog and handler
        // when the view is recreated. The dialog must exist first because the handler receives it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, "支付中");
        }

        if (handler == null) {
            handler = new PayLauncher(activity,
                    loadingDialog,
                    1003,
                    () -> queryPayResult());
        }

        return root;
    }

    /**
     * Fills the header, tier status and prices once the views exist. It must run before any option
     * or radio is used, because it creates payBody.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RequestBuilder<Drawable> request = Glide.with(activity)
                .load(UserSession.INSTANCE.headImgUrl);
        TextFormatter.applyLogo(request);
        request.into(vipBanner);

        payTitle.setText(UserSession.INSTANCE.nickName);

        // Runs before the prices are filled, so a vipLevel outside 0 to 2 leaves the badge and
        // tier name exactly as inflated.
        refreshVipStatus();

        normalMonthPrice.setText(MineInfo.INSTANCE.normalVipPerMonth + "");
        normalMonthEquiv.setText(MineInfo.INSTANCE.normalVipPerMonth + "元/月");
        normalYearPrice.setText(MineInfo.INSTANCE.normalVipPerYear + "");
        // The yearly options also show a per-month figure, computed through Money by dividing by
        // 12. A yearly price of 120 yields Money's text for 10, followed by 元/月. The monthly
        // options show their own price with the same suffix.
        Money normalYearMoney = new Money(MineInfo.INSTANCE.normalVipPerYear);
        normalYearEquiv.setText(normalYearMoney.divide(12).toString() + "元/月");
        goldMonthPrice.setText(MineInfo.INSTANCE.goldenVipPerMonth + "");
        goldMonthEquiv.setText(MineInfo.INSTANCE.goldenVipPerMonth + "元/月");
        goldYearPrice.setText(MineInfo.INSTANCE.goldenVipPerYear + "");
        Money goldYearMoney = new Money(MineInfo.INSTANCE.goldenVipPerYear);
        goldYearEquiv.setText(goldYearMoney.divide(12).toString() + "元/月");

        // A fresh body is created each time the view is created. Its Alipay default matches the
        // radio that showPayDialog checks.
        payBody = new PayVipBody();
        payBody.setPayMethod("ALIPAY");
    }

    /**
     * Shows the badge and tier name for levels 0, 1 and 2, and one expiry line per tier. Each
     * expiry line is hidden when vipPeriod, or that tier's expiry time, is null.
     */
    void refreshVipStatus() {
        VipPeriod vipPeriod = MineInfo.INSTANCE.vipPeriod;
        int level = MineInfo.INSTANCE.vipLevel;
        if (level == 0) {
            vipBadge.setVisibility(View.GONE);
            levelName.setText("非会员");
        } else if (level == 1) {
            vipBadge.setVisibility(View.VISIBLE);
            vipBadge.setImageResource(R.drawable.ic_tier_normal);
            levelName.setText("普通会员");
        } else if (level == 2) {
            vipBadge.setVisibility(View.VISIBLE);
            vipBadge.setImageResource(R.drawable.ic_tier_gold);
            levelName.setText("金牌会员");
        }
        // The empty default is what makes the isNotEmpty check hide the line when there is no
        // expiry time.
        String normalExpire = "";
        if (vipPeriod != null && vipPeriod.getVip1ExpireTime() != null) {
            normalExpire = TextFormatter.begin("普通会员有效期：")
                    .append(vipPeriod.getVip1ExpireTime())
                    .toString();
        }
        if (ViewUtils.isNotEmpty(normalExpire)) {
            normalExpireText.setText(normalExpire);
            normalExpireText.setVisibility(View.VISIBLE);
        } else {
            normalExpireText.setVisibility(View.GONE);
        }
        String goldExpire = "";
        if (vipPeriod != null && vipPeriod.getVip2ExpireTime() != null) {
            goldExpire = TextFormatter.begin("金牌会员有效期：")
                    .append(vipPeriod.getVip2ExpireTime())
                    .toString();
        }
        if (ViewUtils.isNotEmpty(goldExpire)) {
            goldExpireText.setText(goldExpire);
            goldExpireText.setVisibility(View.VISIBLE);
        } else {
            goldExpireText.setVisibility(View.GONE);
        }
    }

    /**
     * Sends step 1 of the purchase. The method is read into a local first and handed to
     * UnifyPayCallback alongside the fragment. The level is copied from vipLevel here, because
     * option clicks only set it on the fragment.
     */
    private void startPay() {
        // Shown before the request. This class dismisses it on a WeChat failure, cancel or
        // unhandled code, and in onResume.
        loadingDialog.show();
        ApiService apiService = RetrofitClient.createService(ApiService.class);
        String payMethod = payBody.getPayMethod();
        payBody.setStep(1);
        payBody.setLevel(vipLevel);
        apiService.payVip(payBody)
                .enqueue(new UnifyPayCallback(VipPayFragment.this, payMethod));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == alipayRadio) {
            if (!b) {
                return;
            }
            payBody.setPayMethod("ALIPAY");
            wxRadio.setChecked(false);
        } else if (compoundButton == wxRadio) {
            if (!b) {
                return;
            }
            payBody.setPayMethod("WX");
            alipayRadio.setChecked(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, matching the unregister below. EventBus
        // requires at least one @Subscribe method, here wxPayResult, for the registration to
        // succeed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void wxPayResult(WxPayEvent event) {
        // Only events of type 5 are handled. Code 0 starts the step-2 query and returns, so the
        // loading dialog stays up. Code -1 shows a failure toast and -2 a cancel toast. Any other
        // code just closes the loading dialog.
        if (event.type == 5) {
            if (event.errorCode == -1) {
                Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
            } else if (event.errorCode == 0) {
                queryPayResult();
                return;
            } else if (event.errorCode == -2) {
                Toast.makeText(activity, "支付取消", Toast.LENGTH_LONG).show();
            }
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when the user returns from another activity, so the
        // loading dialog never survives a return to this screen.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends step 2 on the same body, so the type, price, level, method and force from step 1 go
     * along with the stored token. UpgradeCallback handles the reply.
     */
    private void queryPayResult() {
        ApiService apiService = RetrofitClient.createService(ApiService.class);
        Call<CommonResponse<UnifyPayResponse>> call = apiService.payVip(payBody);
        payBody.setStep(2);
        payBody.setToken(payToken);
        call.enqueue(new UpgradeCallback(this));
    }

    /**
     * Builds a new bottom sheet on each option tap, labelled with the plan name and price. It
     * resets the method to Alipay, so a method picked in an earlier dialog does not carry over.
     */
    private void showPayDialog(String type, String money) {
        payDialog = new Dialog(activity, R.style.settings_dialog);
        View root = View.inflate(activity, R.layout.settings_pay_dialog, null);

        root.findViewById(R.id.button_cancel_pay).setOnClickListener(this);
        alipayRadio = root.findViewById(R.id.radio_alipay);
        // The radio is checked before its listener is attached, so this call does not reach
        // onCheckedChanged. That is why the body's method is set directly on the next line.
        alipayRadio.setChecked(true);
        payBody.setPayMethod("ALIPAY");
        alipayRadio.setOnCheckedChangeListener(this);
        wxRadio = root.findViewById(R.id.radio_wechat);
        wxRadio.setOnCheckedChangeListener(this);
        root.findViewById(R.id.alipay_option).setOnClickListener(this);
        root.findViewById(R.id.wx_option).setOnClickListener(this);
        TextView repayTip = root.findViewById(R.id.repay_tip);
        repayTip.setText(type);
        TextView priceText = root.findViewById(R.id.repay_price);
        priceText.setText(money);
        root.findViewById(R.id.button_pay).setOnClickListener(this);
        payDialog.setContentView(root);
        // Taps outside the sheet do not close it. Cancel, or a refused lower tier, dismisses it
        // through payDialog.
        payDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = payDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full width with wrapped height, anchored to the bottom of the screen as a sheet.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        }
        payDialog.show();
    }
}
