/*
 * Handles the reply to an audit submission made from AuditFragment. Every outcome first dismisses
 * the fragment's loading dialog and then shows a toast. A payload that reports success also calls
 * onAuditSuccess, while a failed payload or a missing one shows the server's message instead.
 */
package app.publish.manage;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提交审核回调
 */
public class AuditCallback implements Callback<CommonResponse<PublishManageResp>> {
	/**
	 * The fragment that sent the request; its loadingDialog and activity are used on every path.
	 */
	public final AuditFragment owner;

	public AuditCallback(AuditFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
		// Dismissed before any branching, so the dialog closes even when the body is missing or
		// unusable.
		owner.loadingDialog.dismiss();

		if (response.body() != null) {
			CommonResponse<PublishManageResp> body = response.body();

			if (body.getData() != null) {
				if (body.getData().isSuccess()) {
					Toast.makeText(owner.activity, "", Toast.LENGTH_SHORT).show();
					owner.onAuditSuccess();
				} else {
					Toast.makeText(owner.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(owner.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(owner.activity, "", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
		owner.loadingDialog.dismiss();
		Toast.makeText(owner.activity, "", Toast.LENGTH_SHORT).show();
	}
}
