/*
 * Checks every response that passes through this OkHttp interceptor for a server status that calls
 * for a session repair, and replays the request once the repair succeeds. Each response body is
 * buffered in full, decrypted with a key from the device id, and parsed for a numeric "code". On
 * 203 the interceptor logs in again for the stored user id through ApiService.login, saves the
 * returned data in UserSession, and replays the original request. On 209 it logs out with reason
 * "kickout"; if the server reports success, it posts a SignOffBroadcastTask to the main thread and
 * then replays the request. Both calls run synchronously on the thread that runs the interceptor,
 * and if a step fails, the first response is returned unchanged.
 */
package app.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.drabevik.zqya.api.model.request.LoginBody;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.api.model.response.TipResponse;
import com.drabevik.zqya.core.LauncherApplication;

import app.data.UserSession;
import app.util.CipherUtils;
import app.util.ViewUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONObject;

public class AutoLoginInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Supplies the stored user id and device details for the login body; SignOffBroadcastTask also
     * reads it through its owner reference.
     */
    public Context context;

    public AutoLoginInterceptor(Context context) {
        this.context = context;
    }

    /**
     * Bound to the main looper because sign-off finishes activities and sends a broadcast, while
     * intercept runs on the HTTP thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        BufferedSource source = response.body().source();
        // Buffers the whole body so that it can be read here. Reading from a clone of the buffer
        // below leaves the body unread for the caller.
        source.request(Long.MAX_VALUE);
        // The key comes from LauncherApplication.context, not from the context field. An empty or
        // null result skips both branches.
        String json = CipherUtils.decrypt(source.buffer().clone().readByteArray(), ViewUtils.getDeviceId(LauncherApplication.context));
        if (!TextUtils.isEmpty(json)) {
            // Stays 0 when the text is not valid JSON or has no "code", because optInt defaults to
            // 0; the response then passes through.
            int code = 0;
            try {
                JSONObject jsonObject = new JSONObject(json);
                code = jsonObject.optInt("code");
            } catch (Exception e) {

            }
            if (code == 203) {
                // 需要重新去登录下
                String userId = UserSession.INSTANCE.getUserId(context);
                // Set only when the login answer carries data. The request is replayed only in
                // that case.
                boolean result = false;
                // With no stored user id, no login is attempted and the 203 response is returned
                // as it is.
                if (!TextUtils.isEmpty(userId)) {
                    LoginBody body = new LoginBody();
                    body.setAuthCode("");
                    body.setBrand(ViewUtils.getBrand());
                    body.setDid(ViewUtils.getDeviceId(context));
                    body.setImei(ViewUtils.getImei(context));
                    body.setImsi(ViewUtils.getImsi(context));
                    body.setLat("102");
                    body.setLng("102");
                    body.setOsVersion(ViewUtils.getOsVersion());
                    body.setType("WEI_CHAT");
                    body.setLoginType("autoLogin");
                    body.setMobileModel(ViewUtils.getMobileModel());
                    body.setUserId(userId);
                    body.setWifiMac(ViewUtils.getWifiMac(context));
                    // execute() blocks until the login answer arrives, so the intercepted call
                    // waits for it.
                    retrofit2.Call<CommonResponse<LoginResponse>> loginCall = RetrofitClient.createService(ApiService.class).login(body);
                    try {
                        CommonResponse<LoginResponse> answer = loginCall.execute().body();
                        // An answer without data counts as a failed re-login, and nothing is
                        // saved.
                        if (answer != null
                                && answer.getData() != null) {
                            UserSession.INSTANCE.saveLoginInfo(context, answer.getData());
                            result = true;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (result) {
                    // Closes the first response's body before the request goes down the chain a
                    // second time.
                    response.body().close();
                    response = chain.proceed(request);
                }


            } else if (code == 209) {
                // 处理被挤掉线的问题

                String userId = UserSession.INSTANCE.getUserId(context);
                boolean result = false;
                if (!TextUtils.isEmpty(userId)) {
                    // No request runs without a stored user id, so the 209 response then reaches
                    // the caller unchanged.
                    LogoutBody body = new LogoutBody(userId, "kickout");
                    retrofit2.Call<CommonResponse<TipResponse>> logoutCall = RetrofitClient.createService(ApiService.class).logout(body);
                    try {
                        CommonResponse<TipResponse> answer = logoutCall.execute().body();
                        // Only an answer whose data reports success triggers sign-off and replay.
                        // Any exception from the call is ignored, leaving result false.
                        if (answer != null
                                && answer.getData() != null
                                && answer.getData().isSuccess()) {
                            // Posted rather than run inline, so the sign-off runs later on the
                            // main thread while this thread goes on to replay the request.
                            mainHandler.post(new SignOffBroadcastTask(this));
                            result = true;
                        }
                    } catch (Exception e) {
                    }
                }

                if (result) {
                    response.body().close();
                    response = chain.proceed(request);
                }

            }
        }

        // The replayed response is not checked again, so each call is retried at most once.
        return response;
    }

}
