/*
 * Handles the reply to the list request sent by FollowFragment. A non-empty list is handed to the
 * fragment's adapter together with the fragment's pageType; the list is then shown and the empty
 * tip hidden. A missing body or missing data shows a toast instead, and an empty or null list
 * leaves the views as they were.
 */
package app.ui.mine.follow;

import android.view.View;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.FollowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * 关注/粉丝列表请求回调
 */
public class FollowListCallback implements Callback<CommonResponse<FollowResponse>> {
    public final FollowFragment fragment;

    public FollowListCallback(FollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<FollowResponse>> call, Response<CommonResponse<FollowResponse>> response) {
        // Retrofit returns a null body for non-2xx replies, and these get the generic busy
        // message.
        if (response.body() != null) {
            CommonResponse<FollowResponse> body = response.body();
            if (body.getData() != null) {
                FollowResponse data = body.getData();
                List<FollowResponse.FollowDetail> items = data.getFollowDetails();
                if (items != null && !items.isEmpty()) {
                    // 有数据，显示列表，隐藏空视图
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    fragment.emptyLayout.setVisibility(View.GONE);

                    FollowAdapter adapter = fragment.adapter;
                    adapter.items = items;
                    // The adapter receives pageType here rather than at construction, so button
                    // styling matches the list type only once this callback has run.
                    adapter.pageType = fragment.pageType;
                    // A full refresh, because the whole list is replaced.
                    adapter.notifyDataSetChanged();
                }
                // 列表为空时保持视图原状态
            } else {
                // 响应体中无 data，提示后端消息
                Toast.makeText(fragment.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // 响应体为空
            Toast.makeText(fragment.activity, "人气太旺了，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Connection errors and response conversion errors land here, and no views are changed.
     */
    @Override
    public void onFailure(Call<CommonResponse<FollowResponse>> call, Throwable t) {
        // 网络请求异常
        Toast.makeText(fragment.activity, "网络请求异常", Toast.LENGTH_SHORT).show();
    }
}
