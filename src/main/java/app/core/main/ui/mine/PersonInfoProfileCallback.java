/*
 * Handles the reply to a profile request. Data in the reply goes to the fragment's showProfile,
 * which draws it; a reply without data or a failed request only shows a toast. The fragment's
 * activity is read at reply time, so the fragment should still be attached when the reply arrives.
 */
package app.core.main.ui.mine;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UserProfileResponse;
import com.drabevik.zqya.ui.mine.PersonInfoFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The profile as the server holds it, after a query or a change: gender, birthday, education, job.
 */
public class PersonInfoProfileCallback implements Callback<CommonResponse<UserProfileResponse>> {
    public final PersonInfoFragment fragment;

    public PersonInfoProfileCallback(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<UserProfileResponse>> call, Response<CommonResponse<UserProfileResponse>> response) {
        CommonResponse<UserProfileResponse> body = response.body();
        // Unlike the logout reply, no success flag is checked here; any data present is shown.
        if (body != null && body.getData() != null) {
            fragment.showProfile(body.getData());
        } else {
            // Without a body a fixed message is shown; otherwise the server's message.
            Toast.makeText(fragment.activity, body == null ? "人气太旺了，请稍后再试" : body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<UserProfileResponse>> call, Throwable t) {
        // Any transport failure shows the timeout message.
        Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
