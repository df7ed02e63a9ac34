/*
 * Receives the server's unified-pay order response and passes the prepay data to the payment SDK
 * chosen by payType. When data is present, it stores the returned token on the host fragment
 * first. For "ALIPAY" it runs an Alipay PayTask on a new thread and sends the result map to the
 * host's handler as message 1003. For "WX" it parses the prepay JSON into a WxPayResult and hands
 * it to WxApiManager. On the success path the loading dialog stays open; it is dismissed only on
 * the failure branches.
 */
package app.member.upgrade;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.api.model.response.WxPayResult;

import com.google.gson.Gson;

import app.wechat.WxApiManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Map;

public class UnifyPayCallback implements Callback<CommonResponse<UnifyPayResponse>>{
   public final VipPayFragment host;
   /**
    * Compared exactly with "ALIPAY" and "WX". Any other value stores the token and returns without
    * starting a payment or closing the dialog.
    */
   public final String payType;

   public UnifyPayCallback(VipPayFragment host, String payType) {
      this.host = host;
      this.payType = payType;
   }


   @Override
   public void onFailure(Call<CommonResponse<UnifyPayResponse>> call, Throwable t) {
      host.loadingDialog.dismiss();
      Toast.makeText(host.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResponse(Call<CommonResponse<UnifyPayResponse>> call, Response<CommonResponse<UnifyPayResponse>> response) {
      String message = "人气太旺了，请稍后再试";
      Activity activity;
      if (response.body() != null) {
         if (response.body().getData() != null) {
            UnifyPayResponse unifyPayResponse = response.body().getData();
            host.payToken = unifyPayResponse.getToken();
            String prePayResult = unifyPayResponse.getPrePayResult();
            if (payType.equals("ALIPAY")) {
               // payV2 waits for the user to finish paying, so it runs off the main thread. Its
               // result reaches the UI only through host.handler.
               Runnable payRunnable = () -> {
                  PayTask alipay = new PayTask(host.activity);
                  Map<String, String> prePayResultNew = alipay.payV2(prePayResult, true);
                  Message msg = new Message();
                  // The host handler tells this payment result apart by the value 1003, so both
                  // sides must use the same number.
                  msg.what = 1003;
                  msg.obj = prePayResultNew;
                  host.handler.sendMessage(msg);
               };
               new Thread(payRunnable).start();
            } else if (payType.equals("WX")) {
               Gson gson = new Gson();
               WxPayResult wxPayResult = gson.fromJson(prePayResult, WxPayResult.class);
               WxApiManager.getInstance(host.activity).pay(wxPayResult);
            }
            // Returning here skips the toast and leaves the loading dialog showing while the SDK
            // takes over.
            return;
         } else {
            host.loadingDialog.dismiss();
            // The server's msg replaces the default text and may itself be null.
            message = response.body().getMsg();
            activity = host.activity;
         }
      } else {
         host.loadingDialog.dismiss();
         activity = host.activity;
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
