/*
 * Handles the reply to RejectFragment.submitReject. It dismisses the fragment's loading dialog on
 * both the response and the failure path. A successful payload shows a toast and finishes the host
 * activity, which closes the reject page. A missing payload shows the server message, and a
 * missing body or a network failure shows a toast.
 */
package app.publish.manage;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 驳回任务回调
 */
public class RejectCallback implements Callback<CommonResponse<PublishManageResp>> {
	public final RejectFragment activity;

	public RejectCallback(RejectFragment activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
		activity.loadingDialog.dismiss();

		if (response.body() != null) {
			CommonResponse<PublishManageResp> body = response.body();

			if (body.getData() != null) {
				if (body.getData().isSuccess()) {
					Toast.makeText(activity.activity, "", Toast.LENGTH_SHORT).show();
					activity.activity.finish();
				}
			} else {
				Toast.makeText(activity.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.activity, "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity.activity, "", Toast.LENGTH_SHORT).show();
	}
}
