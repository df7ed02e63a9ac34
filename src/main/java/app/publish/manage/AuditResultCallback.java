/*
 * Applies the result of loading audit data into AuditFragment. A successful payload fills the task
 * list first and then the audit result; every other outcome shows a toast. Payload-level failures
 * always call hideLoading, while a missing body or a network failure calls it only when
 * reloadOnFailure is set.
 */
package app.publish.manage;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PublishManageResp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 审核任务结果回调
 */
public class AuditResultCallback implements Callback<CommonResponse<PublishManageResp>> {
	public final AuditFragment owner;
	/**
	 * When false, a missing body or a transport failure leaves the fragment's loading state
	 * untouched and only shows a toast.
	 */
	public final boolean reloadOnFailure;

	public AuditResultCallback(AuditFragment owner, boolean reloadOnFailure) {
		this.owner = owner;
		this.reloadOnFailure = reloadOnFailure;
	}

	@Override
	public void onResponse(Call<CommonResponse<PublishManageResp>> call, Response<CommonResponse<PublishManageResp>> response) {
		if (response.body() != null) {
			CommonResponse<PublishManageResp> body = response.body();

			if (body.getData() != null) {
				PublishManageResp data = body.getData();

				if (data.isSuccess()) {
					// This success path does not call hideLoading itself.
					owner.showTask(data.getTaskPubLists());
					owner.showAuditResult(data.getAuditTask());
				} else {
					owner.hideLoading();
					Toast.makeText(owner.activity, "", Toast.LENGTH_SHORT).show();
				}
			} else {
				owner.hideLoading();
				Toast.makeText(owner.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
			}
		} else {
			if (reloadOnFailure) {
				owner.hideLoading();
			}
			Toast.makeText(owner.activity, "人气太旺了，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Call<CommonResponse<PublishManageResp>> call, Throwable t) {
		if (reloadOnFailure) {
			owner.hideLoading();
		}
		Toast.makeText(owner.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
	}
}
