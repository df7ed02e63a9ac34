/*
 * Shows the splash and the WeChat login screen and performs login. onCreate wires the buttons,
 * registers for EventBus events, schedules SplashRunnable after one second, and either requests
 * the phone-state permission or auto-logs in when a user id is stored. The WeChat button sends an
 * auth request; authLogin takes the resulting code from type-1 events and sends a login. Both
 * login paths fill the request through applyLoginInfo, which also starts location updates whose
 * callback holds the request body. onDestroy unregisters from EventBus and stops those updates.
 */
package com.drabevik.zqya.ui;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.LoginBody;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.core.LauncherApplication;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseActivity;
import app.client.core.page.AutoLoginCallback;
import app.client.core.page.DialogOkListener;
import app.client.core.page.InsetsListener;
import app.client.core.page.LoginCallback;
import app.client.core.page.LoginLocationCallback;
import app.client.core.page.LogoutCallback;
import app.client.core.page.PermissionCallback;
import app.client.core.page.SplashRunnable;
import app.ui.widget.LoadingDialog;
import app.data.UserSession;
import app.client.core.util.ChannelHelper;
import app.client.core.util.LocationHelper;
import app.util.PermissionUtils;
import app.util.ViewUtils;
import app.wechat.WxApiManager;
import app.wechat.WxPayEvent;
import app.common.ui.dialog.DialogSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * @description: 启动闪屏 & 登录页
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts true and is set false once a permission request or auto-login starts, so it stays
     * true only when the permission is already held and no user id is stored.
     */
    public boolean      waitingPermission = true;
    public RelativeLayout rootLayout;
    public LinearLayout loginButton;
    public TextView     agreementView;
    public LoadingDialog loadingDialog;
    /**
     * Set when an auth-code login starts and cleared when an auth event reports failure; it drops
     * duplicate auth events and decides whether onResume may close the loading dialog.
     */
    public boolean      loginInProgress = false;

    @Subscribe
    public void authLogin(WxPayEvent event) {
        // Only events of type 1 carry a login result; others are ignored.
        if (event.type != 1) return;
        if (event.errorCode == 0) {
            // A second success event arriving while a login is running is dropped, so only one
            // login request is sent.
            if (loginInProgress) return;
            loginInProgress = true;
            if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
            LoginBody body = new LoginBody();
            body.setAuthCode(event.code);
            applyLoginInfo(body, "authLogin");
            RetrofitClient.createService(ApiService.class)
                          .login(body)
                          .enqueue(new LoginCallback(this));
        } else {
            loginInProgress = false;
            // isFinishing is checked so the dialog is not dismissed while the activity is already
            // closing.
            if (loadingDialog != null && !isFinishing()) loadingDialog.dismiss();
            Toast.makeText(this, "登录授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void applyLoginInfo(LoginBody body, String loginType) {
        body.setBrand(Build.BRAND);
        body.setDid(ViewUtils.getDeviceId(this));
        body.setImei(ViewUtils.getImei(this));
        body.setImsi(ViewUtils.getImsi(this));
        body.setOsVersion(Build.VERSION.RELEASE);
        body.setType("WEI_CHAT");
        body.setLoginType(loginType);
        body.setMobileModel(Build.MODEL);
        // The stored user id goes into every login body; for auth-code logins it may still be
        // empty.
        body.setUserId(UserSession.INSTANCE.getUserId(this));
        body.setWifiMac(ViewUtils.getWifiMac(this));
        body.setChannel(ChannelHelper.INSTANCE.getChannel(LauncherApplication.appContext));
        Context applicationContext = getApplicationContext();
        // The helper is a lazily created static singleton built from the application context, so
        // it outlives this activity.
        if (LocationHelper.instance == null) {
            LocationHelper.instance = new LocationHelper(applicationContext);
        }
        LocationHelper helper = LocationHelper.instance;
        // The callback receives this body, tying location results to the current login request.
        helper.callback = new LoginLocationCallback(this, body);
        helper.locationManager = (LocationManager) helper.context.getSystemService(Context.LOCATION_SERVICE);
        LocationManager locationManager = helper.locationManager;
        if (locationManager != null) {
            List<String> providers = locationManager.getProviders(true);
            String provider;
            // GPS is preferred, then network; with neither enabled the method returns without
            // reading or requesting any location.
            if (providers.contains("gps")) {
                provider = "gps";
            } else {
                if (!providers.contains("network")) {
                    return;
                }
                provider = "network";
            }
            try {
                Location lastKnownLocation = helper.locationManager.getLastKnownLocation(provider);
                // A cached location is passed to the callback at once, before any fresh update
                // arrives.
                if (lastKnownLocation != null && helper.callback != null) {
                    ((LoginLocationCallback) helper.callback).onLocation(lastKnownLocation);
                }
            } catch (SecurityException e) {
                Log.e(helper.tag, "getLastKnownLocation ", e);
            }
            try {
                // Asks for updates at most every 3000 ms and after at least 1 m of movement.
                helper.locationManager.requestLocationUpdates(provider, 3000L, 1.0F, helper.locationListener);
            } catch (SecurityException e) {
                Log.e(helper.tag, "requestLocationUpdates ", e);
            }
        }
    }

    public final void logoutKicked() {
        RetrofitClient.createService(ApiService.class)
                      .logout(new LogoutBody(UserSession.INSTANCE.getUserId(this), "kickout"))
                      .enqueue(new LogoutCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_wechat_login: {
                // Repeat taps within 3000 ms are ignored.
                if (ViewUtils.isFastClick(view, 3000L)) return;
                // The loading dialog is shown before the install check and is dismissed again if
                // WeChat is missing.
                loadingDialog.show();
                WxApiManager manager = WxApiManager.getInstance(this);
                LoadingDialog dialog = loadingDialog;
                if (!manager.api.isWXAppInstalled()) {
                    dialog.dismiss();
                    Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    break;
                }
                manager.api.registerApp("YOUR_WECHAT_APP_ID");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The scope and state travel with the request; authLogin then reads the returned
                // code from the event.
                req.state = "wechat_sdk_xb_live_state";
                manager.api.sendReq(req);
                break;
            }
            case R.id.login_agreement: {
                Bundle b = new Bundle();
                b.putInt("rule", 1);
                // Opens page 30 with rule 1 in the arguments.
                JumpActivity.startPageWithArgs(this, 30, b);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loginButton = (LinearLayout) findViewById(R.id.button_wechat_login);
        loginButton.setOnClickListener(this);
        agreementView = (TextView) findViewById(R.id.login_agreement);
        agreementView.setOnClickListener(this);
        rootLayout = findViewById(R.id.root);

        // From Lollipop on, the status bar is made transparent and window insets go to
        // InsetsListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            decorView.setOnApplyWindowInsetsListener(new InsetsListener(this));
            ViewCompat.requestApplyInsets(decorView);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
        }

        // Must happen before any login starts so authLogin receives auth events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        rootLayout.postDelayed(new SplashRunnable(this), 1000L);

        // Without the permission, its callback takes over; with it and a stored user id,
        // auto-login starts at once.
        if (!PermissionUtils.INSTANCE.hasPermission(this, "android.permission.READ_PHONE_STATE")) {
            waitingPermission = false;
            PermissionUtils.INSTANCE.requestPermission(this, "android.permission.READ_PHONE_STATE",
                    new PermissionCallback(this));
        } else if (!TextUtils.isEmpty(UserSession.INSTANCE.getUserId(this))) {
            waitingPermission = false;
            autoLogin();
        }

        // Created last, so it is still null while autoLogin above runs; authLogin and onResume
        // null-check it.
        loadingDialog = new LoadingDialog(this, "正在登录");
    }

    public final void showMessageDialog(String message, boolean finish) {
        Dialog dialog = new Dialog(this, R.style.BindPhoneDialog);
        View dialogView = View.inflate(this, R.layout.dialog_message, null);
        // The finish flag is handed to DialogOkListener together with the dialog.
        dialogView.findViewById(R.id.message_ok).setOnClickListener(new DialogOkListener(this, finish, dialog));
        TextView tv = (TextView) dialogView.findViewById(R.id.dialog_text);
        Window window = DialogSupport.applyDialog(tv, message, dialog, dialogView, false);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Same 248 dp centered layout as the exit dialog of the main screen.
        lp.width  = ViewUtils.dp2px(this, 248.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Auto-login sends no auth code and relies on the stored user id set in applyLoginInfo.
     */
    public final void autoLogin() {
        LoginBody body = new LoginBody();
        applyLoginInfo(body, "autoLogin");
        RetrofitClient.createService(ApiService.class)
                      .login(body)
                      .enqueue(new AutoLoginCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // The helper singleton outlives this activity; removing updates and clearing the callback
        // drops its reference to this activity and the body.
        LocationHelper helper = LocationHelper.instance;
        if (helper != null && helper.locationManager != null) {
            helper.locationManager.removeUpdates(helper.locationListener);
            helper.callback = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // If no auth-code login is running, a loading dialog left open after the WeChat button is
        // closed when the screen returns to the foreground.
        if (!loginInProgress && loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
