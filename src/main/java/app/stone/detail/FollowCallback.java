package app.stone.detail;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.FollowResponse;

import h.b_2;
import h.d_2;
import h.u;

public class FollowCallback implements d_2<CommonResponse<FollowResponse>> {
   public final StoneDetailFragment fragment;

   public FollowCallback(StoneDetailFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public void a(b_2<CommonResponse<FollowResponse>> call, Throwable t) {
      Toast.makeText(StoneDetailFragment.getHostActivity(fragment), "网络请求错误", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void a(b_2<CommonResponse<FollowResponse>> call, u<CommonResponse<FollowResponse>> response) {
      String message = "服务端异常";
      Activity activity = StoneDetailFragment.getHostActivity(fragment);
      if (response.b != null) {
         if (response.b.getData() != null && response.b.getData().isSuccess()) {
            StoneDetailFragment.setFollowed(fragment, !StoneDetailFragment.isFollowed(fragment));
            TextView followButton = StoneDetailFragment.getFollowButton(fragment);
            if (StoneDetailFragment.isFollowed(fragment)) {
               followButton.setText("已关注");
            } else {
               followButton.setText("+关注");
            }
            return;
         } else {
            message = response.b.getMsg();
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
