/*
 * Handles the account info reloaded after a payment on the recharge page. Both outcomes close the
 * loading dialog. When the reply has a body, its data is merged into the shared MineInfo. The
 * caller's text is shown whether or not the body was present.
 */
package app.pay.ui;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.MineInfoResp;

import app.data.MineInfo;
import app.ui.widget.LoadingDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The balances after a payment, merged into MineInfo; then the given text shows.
 */
public class FetchInfoCallback implements Callback<CommonResponse<MineInfoResp>> {
    public final RechargeFragment host;
    public final LoadingDialog loadingDialog;
    public final String text;

    public FetchInfoCallback(RechargeFragment host, LoadingDialog loadingDialog, String text) {
        this.host = host;
        this.loadingDialog = loadingDialog;
        this.text = text;
    }

    @Override
    public void onResponse(Call<CommonResponse<MineInfoResp>> call, Response<CommonResponse<MineInfoResp>> response) {
        loadingDialog.dismiss();
        CommonResponse<MineInfoResp> body = response.body();
        // A null body skips the merge but still shows the caller's text, so the balances in
        // MineInfo stay as they were.
        if (body != null) MineInfo.INSTANCE.mergeMineInfo(body.getData());
        Toast.makeText(host.activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Call<CommonResponse<MineInfoResp>> call, Throwable t) {
        loadingDialog.dismiss();
        // On failure the caller's text is replaced by a timeout message, and MineInfo is left
        // untouched.
        Toast.makeText(host.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
