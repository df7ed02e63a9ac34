/*
 * Ends a task submission. The loading dialog closes on every path, a successful answer opens the
 * fragment's success dialog, and anything else shows a toast.
 */
package app.task.detail;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TipResponse;

import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answers submitted: the success dialog shows.
 */
public class SubmitTaskCallback implements Callback<CommonResponse<TipResponse>> {
    public final TaskDetailFragment fragment;
    public final LoadingDialog loadingDialog;

    public SubmitTaskCallback(TaskDetailFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Call<CommonResponse<TipResponse>> call, Response<CommonResponse<TipResponse>> response) {
        loadingDialog.dismiss();
        CommonResponse<TipResponse> body = response.body();
        if (body != null && body.isSuccess()) {
            fragment.showSuccessDialog();
        } else {
            // A null body gets the fixed failure text; a body not marked successful shows the
            // server's message.
            Toast.makeText(fragment.activity, body == null ? "提交失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<TipResponse>> call, Throwable t) {
        loadingDialog.dismiss();
        // A network error shows the same failure text as a null body, not the timeout message the
        // other callbacks use.
        Toast.makeText(fragment.activity, "提交失败", Toast.LENGTH_SHORT).show();
    }
}
