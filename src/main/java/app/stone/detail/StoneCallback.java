package app.stone.detail;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.StoneResponse;

import h.b_2;
import h.d_2;
import h.u;

public class StoneCallback implements d_2<CommonResponse<StoneResponse>> {
   public final StoneDetailFragment fragment;

   public StoneCallback(StoneDetailFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public void a(b_2<CommonResponse<StoneResponse>> call, Throwable t) {
      Toast.makeText(StoneDetailFragment.getHostActivity(fragment), "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void a(b_2<CommonResponse<StoneResponse>> call, u<CommonResponse<StoneResponse>> response) {
      String message = "人气太旺了，请稍后再试";
      Activity activity = StoneDetailFragment.getHostActivity(fragment);
      if (response.b != null) {
         if (response.b.getData() != null) {
            StoneResponse pubModel = response.b.getData();
            StoneDetailFragment.applyStone(fragment, pubModel);
            return;
         } else {
            message = response.b.getMsg();
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
