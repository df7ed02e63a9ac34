/*
 * Passes a shop detail response to StoneDetailFragment.bindStone. If data is missing it shows the
 * server's msg. With no body it shows the default text, and a network failure shows a timeout
 * message.
 */
package app.stone.detail;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.StoneResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoneCallback implements Callback<CommonResponse<StoneResponse>> {
   public final StoneDetailFragment fragment;

   public StoneCallback(StoneDetailFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public void onFailure(Call<CommonResponse<StoneResponse>> call, Throwable t) {
      Toast.makeText(fragment.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onResponse(Call<CommonResponse<StoneResponse>> call, Response<CommonResponse<StoneResponse>> response) {
      String message = "人气太旺了，请稍后再试";
      Activity activity = fragment.activity;
      if (response.body() != null) {
         if (response.body().getData() != null) {
            StoneResponse pubModel = response.body().getData();
            // bindStone fills the header, counts, follow button and task list from this one
            // response.
            fragment.bindStone(pubModel);
            return;
         } else {
            // The server's msg may be null and replaces the default text.
            message = response.body().getMsg();
         }
      }
      Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
   }
}
