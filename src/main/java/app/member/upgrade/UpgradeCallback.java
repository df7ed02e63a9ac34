/*
 * Handles the server's reply confirming a membership upgrade payment. The loading dialog is
 * dismissed first on every response and on failure. A success flag closes the pay dialog and
 * writes the new level and expiry into the MineInfo singleton. It then asks the host to refresh
 * its VIP display. A data object whose flag is false gives a payment-failed toast. A missing data
 * object shows the server's msg, and a missing body shows the default text.
 */
package app.member.upgrade;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;

import app.data.MineInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeCallback implements Callback<CommonResponse<UnifyPayResponse>> {
   public final VipPayFragment host;

   public UpgradeCallback(VipPayFragment host) {
      this.host = host;
   }


   @Override
   public void onFailure(Call<CommonResponse<UnifyPayResponse>> call, Throwable t) {
      host.loadingDialog.dismiss();
      Toast.makeText(host.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResponse(Call<CommonResponse<UnifyPayResponse>> call, Response<CommonResponse<UnifyPayResponse>> response) {
      host.loadingDialog.dismiss();
      String message = "人气太旺了，请稍后再试";
      Activity activity = host.activity;
      if (response.body() != null) {
         if (response.body().getData() != null) {
            if (response.body().getData().isSuccess()) {
               Toast.makeText(host.activity, "升级会员成功", Toast.LENGTH_LONG).show();
               // The pay dialog may never have been created or may already be closed, so it is
               // dismissed only when it exists and is showing.
               if (host.payDialog != null && host.payDialog.isShowing()) {
                  host.payDialog.dismiss();
               }
               // The level comes from the request body kept on the host, not from the response.
               // host.payBody must therefore still hold the request that was sent.
               MineInfo.INSTANCE.vipLevel = host.payBody.getLevel();
               MineInfo.INSTANCE.vipPeriod = response.body().getData().getVipExpireTime();
               // This runs after MineInfo is updated, so the refresh reads the new level and
               // expiry.
               host.refreshVipStatus();
            } else {
               Toast.makeText(host.activity, "支付失败，最终结果请以实际支付为准", Toast.LENGTH_LONG).show();
            }
            return;
         } else {
            message = response.body().getMsg();
            activity = host.activity;
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
   }
}
