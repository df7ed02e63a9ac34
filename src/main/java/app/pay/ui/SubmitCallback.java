package app.pay.ui;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's word on the payment: once it confirms, what was paid stands in the charge and bail
 * balances, and the page takes the whole amount from them.
 */
public class SubmitCallback implements Callback<CommonResponse<UnifyPayResponse>> {
    public final RechargeFragment host;

    public SubmitCallback(RechargeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<CommonResponse<UnifyPayResponse>> call, Response<CommonResponse<UnifyPayResponse>> response) {
        CommonResponse<UnifyPayResponse> body = response.body();
        if (body != null && body.getData() != null && body.getData().isSuccess()) {
            host.updateAmounts(host.commissionTotal.subtract(host.commissionSelected), host.bailRequired, host.commissionSelected);
            return;
        }
        host.loadingDialog.dismiss();
        Toast.makeText(host.activity, body == null || body.getData() != null ? "支付失败，最终结果请以实际支付为准" : body.getMsg(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(Call<CommonResponse<UnifyPayResponse>> call, Throwable t) {
        host.loadingDialog.dismiss();
        Toast.makeText(host.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
