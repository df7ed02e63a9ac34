/*
 * Handles the server's answer to a prepare-publish request sent from the publish form. The loading
 * dialog closes on every outcome. A missing, unsuccessful or data-less answer shows a toast and
 * stops. A good answer stores the body in the shared draft cache and opens the payment page,
 * passing the prepay data as JSON under "prePay".
 */
package app.main.core.ui.task.publish;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PrePayResponse;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;
import com.google.gson.Gson;

import app.client.core.util.PublishDraftCache;
import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server accepted the task for publishing: its payment page opens with the balances it may be
 * paid from; the task itself waits in PublishDraftCache.
 */
public class PreparePublishCallback implements Callback<CommonResponse<PrePayResponse>> {
    public final Activity activity;
    public final LoadingDialog loadingDialog;
    public final TaskPublishBody body;

    /**
     * Reads the activity and body from the fragment once, at construction; if the fragment later
     * assigns a new publishBody object, this callback still holds the old one.
     */
    public PreparePublishCallback(PublishTaskFragment fragment, LoadingDialog loadingDialog) {
        this(fragment.activity, loadingDialog, fragment.publishBody);
    }

    public PreparePublishCallback(Activity activity, LoadingDialog loadingDialog, TaskPublishBody body) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.body = body;
    }

    @Override
    public void onResponse(Call<CommonResponse<PrePayResponse>> call, Response<CommonResponse<PrePayResponse>> response) {
        loadingDialog.dismiss();
        CommonResponse<PrePayResponse> answer = response.body();
        if (answer == null || !answer.isSuccess() || answer.getData() == null) {
            // Retrofit leaves the body null when the HTTP call itself fails, so that case gets a
            // fixed message; otherwise the server's own message is shown.
            Toast.makeText(activity, answer == null ? "发布失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // The page arguments carry only the prepay data, so the task body reaches the payment page
        // through the cache, and the cache must be filled before the page opens.
        PublishDraftCache.INSTANCE.publishBody = body;
        Bundle args = new Bundle();
        args.putString("prePay", new Gson().toJson(answer.getData()));
        JumpActivity.startPageWithArgs(activity, JumpActivity.PAGE_PUBLISH_PAY, args);
    }

    @Override
    public void onFailure(Call<CommonResponse<PrePayResponse>> call, Throwable t) {
        loadingDialog.dismiss();
        Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
