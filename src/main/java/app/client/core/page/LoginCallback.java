/*
 * Handles the answer to a login started from SplashActivity. Both outcomes first clear
 * loginInProgress and dismiss the loading dialog if there is one. Success handling is shared with
 * the automatic login through AutoLoginCallback.enterMain, so both paths save the session and open
 * MainActivity the same way.
 */
package app.client.core.page;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.ui.SplashActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a WeChat login: success saves the login and opens MainActivity; otherwise the
 * server's message is shown and the login screen stays.
 */
public class LoginCallback implements Callback<CommonResponse<LoginResponse>> {
    public final SplashActivity activity;

    public LoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse<LoginResponse>> call, Response<CommonResponse<LoginResponse>> response) {
        // The flag is cleared on both the response and the failure path, so it never stays set
        // after the call ends.
        activity.loginInProgress = false;
        // loadingDialog can be null, so it is checked before dismissing.
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        CommonResponse<LoginResponse> body = response.body();
        if (!AutoLoginCallback.enterMain(activity, body)) {
            // A null body, as on an HTTP error status, shows a fixed failure text rather than a
            // server message.
            activity.showMessageDialog(body == null ? "登录失败" : body.getMsg(), false);
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<LoginResponse>> call, Throwable t) {
        activity.loginInProgress = false;
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
    }
}
