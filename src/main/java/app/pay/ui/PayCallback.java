/*
 * Starts the third-party payment once the server has created an order. A null reply, or one
 * without data, closes the host's loading dialog and shows a message. Otherwise the response is
 * kept on the host. For Alipay, the prepay string goes to PayTask on a new thread, and the result
 * map returns through the host's handler tagged with the pay type. For any other method, the
 * string is parsed as WeChat pay parameters and handed to the WeChat manager.
 */
package app.pay.ui;

import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.UnifyPayResponse;
import com.drabevik.zqya.api.model.response.WxPayResult;
import com.google.gson.Gson;

import java.util.Map;

import app.wechat.WxApiManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The order for what the balances do not cover: Alipay pays it on a worker thread and answers
 * through the page's handler; WeChat answers through WXPayEntryActivity.
 */
public class PayCallback implements Callback<CommonResponse<UnifyPayResponse>> {
    public final RechargeFragment host;

    public PayCallback(RechargeFragment host) {
        this.host = host;
    }

    @Override
    public void onResponse(Call<CommonResponse<UnifyPayResponse>> call, Response<CommonResponse<UnifyPayResponse>> response) {
        CommonResponse<UnifyPayResponse> body = response.body();
        if (body == null || body.getData() == null) {
            host.loadingDialog.dismiss();
            Toast.makeText(host.activity, body == null ? "人气太旺了，请稍后再试" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Kept on the host before payment starts, so the host's later steps can read this order.
        host.payResponse = body.getData();
        String order = body.getData().getPrePayResult();
        if ("ALIPAY".equals(host.getPayMethod())) {
            // payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread
            // instead of the main thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(host.activity).payV2(order, true);
                Message msg = new Message();
                // The handler drops any message whose what differs from its own value, so this
                // must equal the pay type the handler was built with.
                msg.what = host.getPayType();
                msg.obj = result;
                host.handler.sendMessage(msg);
            }).start();
        } else {
            // The loading dialog is left open on this path; nothing in this callback closes it.
            WxApiManager.getInstance(host.activity).pay(new Gson().fromJson(order, WxPayResult.class));
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<UnifyPayResponse>> call, Throwable t) {
        host.loadingDialog.dismiss();
        Toast.makeText(host.activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
    }
}
