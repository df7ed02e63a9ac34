/*
 * Applies the result of a follow or unfollow request to StoneDetailFragment. On success it flips
 * the fragment's followed flag and relabels the button to match. If the data object is missing or
 * its flag is false, it shows the server's msg; with no body or a network failure it shows a
 * default text.
 */
package app.stone.detail;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.FollowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowCallback implements Callback<CommonResponse<FollowResponse>> {
   public final StoneDetailFragment fragment;

   public FollowCallback(StoneDetailFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public void onFailure(Call<CommonResponse<FollowResponse>> call, Throwable t) {
      Toast.makeText(fragment.activity, "网络请求错误", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResponse(Call<CommonResponse<FollowResponse>> call, Response<CommonResponse<FollowResponse>> response) {
      String message = "服务端异常";
      Activity activity = fragment.activity;
      if (response.body() != null) {
         if (response.body().getData() != null && response.body().getData().isSuccess()) {
            // The flag is toggled rather than read from the response. This works because the
            // fragment sends operate 3 when followed is true and 2 otherwise, so a success means
            // the state has flipped.
            fragment.followed = !fragment.followed;
            if (fragment.followed) {
               fragment.followButton.setText("已关注");
            } else {
               fragment.followButton.setText("+关注");
            }
            return;
         } else {
            // The server's msg may be null, and it then replaces the default text.
            message = response.body().getMsg();
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
