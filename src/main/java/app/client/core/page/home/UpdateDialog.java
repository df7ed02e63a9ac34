/*
 * Checks for a newer app version as soon as it is constructed, but stays hidden unless one is
 * found. The constructor posts an upgrade request carrying the user id, the device id, fixed
 * product fields and this build's versionCode. When a successful answer reports a higher
 * versionCode and the activity is still open, showUpgrade fills in the title and message and shows
 * the dialog. A failed request is ignored silently.
 */
package app.client.core.page.home;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.UpgradeBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UpgradeResp;
import com.drabevik.zqya.ui.MainActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.UserSession;
import app.util.ViewUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks /app/upgrade for the newest version and shows itself only when it is newer than this
 * app's; its button hands the download url to the listener.
 */
public class UpdateDialog extends Dialog {

    public interface OnUpdateListener {
        void onUpdate(String url);
    }

    public OnUpdateListener listener;
    public final MainActivity activity;

    public UpdateDialog(MainActivity activity) {
        super(activity, R.style.BindPhoneDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_upgrade);
        UpgradeBody body = new UpgradeBody();
        body.setUserId(UserSession.INSTANCE.getUserId(activity));
        body.setDid(ViewUtils.getDeviceId(activity));
        body.setProductId("MONEY_DUCK_ANDROID");
        body.setProductVersion("1");
        body.setVersionCode(versionCode());
        RetrofitClient.createService(ApiService.class).getUpgrade(body).enqueue(new Callback<CommonResponse<UpgradeResp>>() {
            @Override
            public void onResponse(Call<CommonResponse<UpgradeResp>> call, Response<CommonResponse<UpgradeResp>> response) {
                CommonResponse<UpgradeResp> r = response.body();
                // Example: installed 12 and an answer of 13 shows the dialog, while 12 or lower
                // does nothing. The isFinishing check keeps a late answer from showing a dialog
                // over a closing activity.
                if (r != null && r.isSuccess() && r.getData() != null && r.getData().getVersionCode() > versionCode()
                        && !activity.isFinishing()) {
                    showUpgrade(r.getData());
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<UpgradeResp>> call, Throwable t) {
            }
        });
    }

    /**
     * Reads this package's versionCode and falls back to 0 when the lookup fails, so any positive
     * server versionCode then counts as newer.
     */
    private int versionCode() {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpgrade(UpgradeResp upgrade) {
        ((TextView) findViewById(R.id.upgrade_title)).setText(upgrade.getTitle());
        ((TextView) findViewById(R.id.upgrade_content)).setText(upgrade.getMsg());
        findViewById(R.id.upgrade_btn).setOnClickListener(v -> {
            // The dialog is dismissed before the listener runs, so it is already gone when the url
            // is handed on.
            dismiss();
            if (listener != null) listener.onUpdate(upgrade.getUrl());
        });
        show();
    }
}
