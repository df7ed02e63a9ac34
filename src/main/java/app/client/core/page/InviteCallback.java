/*
 * Handles the server's answer to an invite-code submission from MainActivity. A successful answer
 * hides the overlay, clears the session's showInvite flag and merges the returned data into the
 * shared MineInfo. An empty body, an unsuccessful answer or a network error only produces a toast.
 */
package app.client.core.page;

import android.view.View;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.MineInfoResp;
import com.drabevik.zqya.ui.MainActivity;

import app.data.MineInfo;
import app.data.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An accepted invite code hides the overlay and merges the answer into MineInfo; otherwise the
 * server's message shows and the overlay stays.
 */
public class InviteCallback implements Callback<CommonResponse<MineInfoResp>> {
    public final MainActivity activity;

    public InviteCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CommonResponse<MineInfoResp>> call, Response<CommonResponse<MineInfoResp>> response) {
        CommonResponse<MineInfoResp> body = response.body();
        if (body != null && body.isSuccess()) {
            activity.inviteContainer.setVisibility(View.GONE);
            // The session flag is cleared along with the view, so code that reads showInvite sees
            // the invite as done.
            UserSession.INSTANCE.showInvite = false;
            MineInfo.INSTANCE.mergeMineInfo(body.getData());
        } else {
            // A null body, as Retrofit gives for a non-2xx HTTP status, falls back to a fixed
            // failure text instead of a server message.
            Toast.makeText(activity, body == null ? "邀请码提交失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<MineInfoResp>> call, Throwable t) {
        Toast.makeText(activity, "邀请码提交失败", Toast.LENGTH_SHORT).show();
    }
}
