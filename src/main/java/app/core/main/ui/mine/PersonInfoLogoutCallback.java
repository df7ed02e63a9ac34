/*
 * Handles the reply to a logout request. When the server reports success, the app is signed off
 * through SignOffBroadcastTask; otherwise a toast says why, and the user stays signed in.
 * Subclasses can pass an activity directly through the protected constructor.
 */
package app.core.main.ui.mine;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TipResponse;
import com.drabevik.zqya.ui.mine.PersonInfoFragment;

import app.auth.SignOffBroadcastTask;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A logout the server accepted signs off, as a kicked-out login does, and the login screen shows.
 */
public class PersonInfoLogoutCallback implements Callback<CommonResponse<TipResponse>> {
    public final Activity activity;

    public PersonInfoLogoutCallback(PersonInfoFragment fragment) {
        // The fragment's activity is captured now, so the fragment must already be attached when
        // the callback is built.
        this(fragment.activity);
    }

    protected PersonInfoLogoutCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse<TipResponse>> call, Response<CommonResponse<TipResponse>> response) {
        CommonResponse<TipResponse> body = response.body();
        // The inner isSuccess on the data is what counts; a body without data, or with data that
        // is not successful, falls through to the toast.
        if (body != null && body.getData() != null && body.getData().isSuccess()) {
            // The application context is used so signing off does not depend on this activity
            // still being alive.
            SignOffBroadcastTask.signOff(activity.getApplicationContext());
        } else {
            // Without a body a fixed message is shown; otherwise the server's own message.
            Toast.makeText(activity, body == null ? "人气太旺了，请稍后再试" : body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<TipResponse>> call, Throwable t) {
        // Transport failures of any kind show the same timeout message.
        Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
