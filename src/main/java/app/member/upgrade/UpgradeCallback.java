package app.member.upgrade;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;

import app.data.MineInfo;

import h.b_2;
import h.d_2;
import h.u;

public class UpgradeCallback implements d_2<CommonResponse<UnifyPayResponse>> {
   public final VipPayFragment host;

   public UpgradeCallback(VipPayFragment host) {
      this.host = host;
   }


   @Override
   public void a(b_2<CommonResponse<UnifyPayResponse>> call, Throwable t) {
      VipPayFragment.getLoadingDialog(host).dismiss();
      Toast.makeText(VipPayFragment.getHostActivityH(host), "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void a(b_2<CommonResponse<UnifyPayResponse>> call, u<CommonResponse<UnifyPayResponse>> response) {
      VipPayFragment.getLoadingDialog(host).dismiss();
      String message = "人气太旺了，请稍后再试";
      Activity activity = VipPayFragment.getHostActivityN(host);
      if (response.b != null) {
         if (response.b.getData() != null) {
            if (response.b.getData().isSuccess()) {
               Toast.makeText(VipPayFragment.getHostActivityC(host), "升级会员成功", Toast.LENGTH_LONG).show();
               if (VipPayFragment.getPayDialog(host) != null && VipPayFragment.getPayDialog(host).isShowing()) {
                  VipPayFragment.getPayDialog(host).dismiss();
               }
               MineInfo.INSTANCE.vipLevel = VipPayFragment.getPayBody(host).getLevel();
               MineInfo.INSTANCE.vipPeriod = response.b.getData().getVipExpireTime();
               VipPayFragment.triggerRefresh(host);
            } else {
               Toast.makeText(VipPayFragment.getHostActivityG(host), "支付失败，最终结果请以实际支付为准", Toast.LENGTH_LONG).show();
            }
            return;
         } else {
            message = response.b.getMsg();
            activity = VipPayFragment.getHostActivityO(host);
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
   }
}
