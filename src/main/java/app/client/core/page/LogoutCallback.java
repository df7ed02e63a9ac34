/*
 * Answer handler for the logout call from SplashActivity. The stored login is cleared whether the
 * server answers or the call fails, so the local session never survives the logout attempt.
 */
package app.client.core.page;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TipResponse;
import com.drabevik.zqya.ui.SplashActivity;

import app.data.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * After a kick-out logout the stored login is cleared.
 */
public class LogoutCallback implements Callback<CommonResponse<TipResponse>> {
    public final SplashActivity activity;

    public LogoutCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse<TipResponse>> call, Response<CommonResponse<TipResponse>> response) {
        // The response is not inspected, so even an error answer clears the login.
        UserSession.INSTANCE.clearLoginInfo(activity);
    }

    @Override
    public void onFailure(Call<CommonResponse<TipResponse>> call, Throwable t) {
        UserSession.INSTANCE.clearLoginInfo(activity);
    }
}
