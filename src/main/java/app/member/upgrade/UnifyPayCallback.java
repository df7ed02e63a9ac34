package app.member.upgrade;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.api.model.response.WxPayResult;

import d.f.b.p;

import app.wechat.WxApiManager;

import h.b_2;
import h.d_2;
import h.u;

import java.util.Map;

public class UnifyPayCallback implements d_2<CommonResponse<UnifyPayResponse>>{
   public final VipPayFragment host;
   public final String payType;

   public UnifyPayCallback(VipPayFragment host, String payType) {
      this.host = host;
      this.payType = payType;
   }


   @Override
   public void a(b_2<CommonResponse<UnifyPayResponse>> call, Throwable t) {
      VipPayFragment.getLoadingDialog(host).dismiss();
      Toast.makeText(VipPayFragment.getHostActivityK(host), "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void a(b_2<CommonResponse<UnifyPayResponse>> call, u<CommonResponse<UnifyPayResponse>> response) {
      String message = "人气太旺了，请稍后再试";
      Activity activity;
      if (response.b != null) {
         if (response.b.getData() != null) {
            UnifyPayResponse unifyPayResponse = response.b.getData();
            VipPayFragment.setPayToken(host, unifyPayResponse.getToken());
            String prePayResult = unifyPayResponse.getPrePayResult();
            if (payType.equals("ALIPAY")) {
               Runnable payRunnable = () -> {
                  PayTask alipay = new PayTask(VipPayFragment.getHostActivityL(host));
                  Map<String, String> prePayResultNew = alipay.payV2(prePayResult, true);
                  Message msg = new Message();
                  msg.what = 1003;
                  msg.obj = prePayResultNew;
                  VipPayFragment.getHandler(host).sendMessage(msg);
               };
               new Thread(payRunnable).start();
            } else if (payType.equals("WX")) {
               p gson = new p();
               WxPayResult wxPayResult = gson.a(prePayResult, WxPayResult.class);
               WxApiManager.getInstance(VipPayFragment.getHostActivityJ(host)).pay(wxPayResult);
            }
            return;
         } else {
            VipPayFragment.getLoadingDialog(host).dismiss();
            message = response.b.getMsg();
            activity = VipPayFragment.getHostActivityI(host);
         }
      } else {
         VipPayFragment.getLoadingDialog(host).dismiss();
         activity = VipPayFragment.getHostActivityB(host);
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
