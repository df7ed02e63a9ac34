/*
 * Pays for the task draft held in PublishDraftCache and then publishes it, on top of the recharge
 * page it extends. The title and button text are fixed strings. The amount and bail come from the
 * draft, and the balances come from the JSON in the "prePay" argument. When updateAmounts is
 * called, the three deductions are written into the draft along with the pay method and any pay
 * token, and the draft is sent to publishTask. On success the draft is marked to be cleared and
 * the page closes.
 */
package app.pay.ui;

import android.widget.Toast;

import com.drabevik.zqya.api.model.request.TaskPublishBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PrePayResponse;
import com.drabevik.zqya.api.model.response.TipResponse;
import com.google.gson.Gson;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.client.core.util.PublishDraftCache;
import app.util.Money;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The payment page of a task being published (the task waits in PublishDraftCache; the balances
 * come as the "prePay" argument): once paid, the task is published with what each balance gives.
 */
public class PublishPayFragment extends RechargeFragment {

    /**
     * Every getter and updateAmounts go through this, so they all work on whatever draft the cache
     * holds at the time of the call.
     */
    public TaskPublishBody body() {
        return PublishDraftCache.INSTANCE.publishBody;
    }

    @Override
    public String getTitleText() {
        return "支付发布";
    }

    @Override
    public String getBalanceText() {
        return body().getTotalPrice();
    }

    @Override
    public String getBailRequired() {
        return body().getBail();
    }

    @Override
    public PrePayResponse getPrePayResponse() {
        // The JSON argument is parsed again on each call, so every caller gets a freshly built
        // object.
        return new Gson().fromJson(getArguments().getString("prePay"), PrePayResponse.class);
    }

    @Override
    public String getButtonText() {
        return "确认发布";
    }

    @Override
    public int getPayType() {
        return 1001;
    }

    @Override
    public void updateAmounts(Money chargeDeduct, Money bailDeduct, Money commissionDeduct) {
        TaskPublishBody task = body();
        task.setTaskCyDeduction(chargeDeduct.toString());
        task.setBailDeduction(bailDeduct.toString());
        task.setCommissionDeduction(commissionDeduct.toString());
        task.setPayMethod(getPayMethod());
        // No token is sent when no pay response was received.
        task.setToken(payResponse == null ? null : payResponse.getToken());
        // On success the dialog is handed to fetchMineInfo and left showing, so only the two
        // failure branches dismiss it here.
        loadingDialog.show();
        RetrofitClient.createService(ApiService.class).publishTask(task).enqueue(new Callback<CommonResponse<TipResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<TipResponse>> call, Response<CommonResponse<TipResponse>> response) {
                CommonResponse<TipResponse> answer = response.body();
                // A missing body, missing data, or data not marked successful all count as
                // failure. The server's message is shown only when a body exists.
                if (answer == null || answer.getData() == null || !answer.getData().isSuccess()) {
                    loadingDialog.dismiss();
                    Toast.makeText(activity, answer == null ? "发布失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The flag is set before the page finishes, so the draft is marked for clearing
                // whatever page resumes next.
                PublishDraftCache.INSTANCE.clearOnResume = true;
                fetchMineInfo(loadingDialog, "发布成功");
                activity.finish();
            }

            @Override
            public void onFailure(Call<CommonResponse<TipResponse>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
