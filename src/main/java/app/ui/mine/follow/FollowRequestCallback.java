/*
 * Applies the result of a follow request (operate 2) or an unfollow request (operate 3) to the
 * entry object the adapter shares. On success it rewrites the entry's status and redraws the list,
 * so the button takes its new style in onBindViewHolder. Failures only show a toast and leave the
 * entry unchanged.
 */
package app.ui.mine.follow;

import android.app.Activity;
import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.FollowResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注/取消关注请求回调
 */
public class FollowRequestCallback implements Callback<CommonResponse<FollowResponse>> {
    public final FollowAdapter adapter;
    public final int operate;
    public final FollowResponse.FollowDetail detail;

    public FollowRequestCallback(FollowAdapter adapter, int operate, FollowResponse.FollowDetail detail) {
        this.adapter = adapter;
        this.operate = operate;
        this.detail = detail;
    }

    @Override
    public void onResponse(Call<CommonResponse<FollowResponse>> call, Response<CommonResponse<FollowResponse>> response) {
        if (response.body() != null) {
            CommonResponse<FollowResponse> body = response.body();
            if (body.getData() != null) {
                FollowResponse data = body.getData();
                // On success, operate 3 sets status 0, and operate 2 sets status 1 on the follow
                // page or status 2 on the fans page, the values that onBindViewHolder and
                // FollowClickListener test; for example, following from the fans page turns a +关注
                // row into 互相关注.
                if (data.isSuccess()) {
                    // 请求成功：更新本地数据并刷新列表
                    if (operate == 3) {
                        detail.setStatus(0); // 取消关注
                    } else if (operate == 2) {
                        // 关注时，根据页面类型设置状态
                        detail.setStatus(adapter.pageType == 0 ? 1 : 2);
                    }
                    // The whole list is refreshed because the callback holds the entry but not its
                    // position.
                    adapter.notifyDataSetChanged();
                } else {
                    // 业务失败，提示具体信息
                    String msg = operate == 3 ? "取消关注失败" : (operate == 2 ? "关注失败" : null);
                    // msg is null only when operate is neither 2 nor 3, and in that case no toast
                    // is shown.
                    if (msg != null) {
                        Toast.makeText(adapter.activity, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // 响应体中无 data，使用后端返回的 msg
                Toast.makeText(adapter.activity, body.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else {
            // 响应体为空
            Toast.makeText(adapter.activity, "人气太旺了，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The status stays unchanged, so the button keeps its previous look.
     */
    @Override
    public void onFailure(Call<CommonResponse<FollowResponse>> call, Throwable t) {
        // 网络失败
        Toast.makeText(adapter.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
