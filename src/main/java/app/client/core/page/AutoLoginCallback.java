package app.client.core.page;

import android.content.Intent;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.ui.MainActivity;
import com.drabevik.zqya.ui.SplashActivity;

import app.data.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a login with the stored user id: success saves it and opens MainActivity;
 * otherwise the login button is left for the user.
 */
public class AutoLoginCallback implements Callback<CommonResponse<LoginResponse>> {
    public final SplashActivity activity;

    public AutoLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse<LoginResponse>> call, Response<CommonResponse<LoginResponse>> response) {
        CommonResponse<LoginResponse> body = response.body();
        if (!enterMain(activity, body) && body != null) {
            Toast.makeText(activity, body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /** On a successful login answer: saves the login, opens MainActivity and closes activity. */
    public static boolean enterMain(SplashActivity activity, CommonResponse<LoginResponse> body) {
        if (body == null || !body.isSuccess() || body.getData() == null) return false;
        UserSession.INSTANCE.saveLoginInfo(activity, body.getData());
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        return true;
    }

    @Override
    public void onFailure(Call<CommonResponse<LoginResponse>> call, Throwable t) {
        Toast.makeText(activity, "自动登录失败", Toast.LENGTH_SHORT).show();
    }
}
