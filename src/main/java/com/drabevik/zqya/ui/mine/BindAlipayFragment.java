/*
 * onCreateView wires the back icon and the submit button; submit runs bind, which checks the two
 * inputs, sends them with Retrofit and handles the answer later on the callback. The inputs are
 * kept in fields so bind can read them after the view is built, which means bind must only run
 * once onCreateView has set them.
 */
package com.drabevik.zqya.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.BindAliPayBody;
import com.drabevik.zqya.api.model.response.BindAlipayResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page 2: binds an Alipay account (account and real name) through /user/bindAlipay; the answer
 * goes into MineInfo.
 */
public class BindAlipayFragment extends BaseFragment {
    public EditText accountInput;
    public EditText nameInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bind_alipay, container, false);
        ((TextView) root.findViewById(R.id.rule_title)).setText(R.string.bind_alipay);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        accountInput = root.findViewById(R.id.alipay_account);
        nameInput = root.findViewById(R.id.alipay_real_name);
        root.findViewById(R.id.form_submit).setOnClickListener(v -> bind());
        return root;
    }

    public void bind() {
        // Both inputs are trimmed, so text of only spaces counts as empty and is refused below
        // without a request.
        String account = accountInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            Toast.makeText(activity, "请填写支付宝账号和真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        BindAliPayBody body = new BindAliPayBody();
        body.setAlipayAccount(account);
        body.setRealName(name);
        // The call is queued, so bind returns at once and the result arrives later in onResponse
        // or onFailure.
        RetrofitClient.createService(ApiService.class).bindAlipay(body).enqueue(new Callback<CommonResponse<BindAlipayResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<BindAlipayResponse>> call, Response<CommonResponse<BindAlipayResponse>> response) {
                CommonResponse<BindAlipayResponse> answer = response.body();
                // A missing body, or a body without data, ends here: the toast shows the server's
                // msg when a body exists and a fixed failure text otherwise, and MineInfo is left
                // untouched.
                if (answer == null || answer.getData() == null) {
                    Toast.makeText(activity, answer == null ? "绑定失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The answer is stored in the shared MineInfo first; success is then judged by
                // MineInfo's bindAlipay flag, not by the response code.
                MineInfo.INSTANCE.updateAlipayBinding(answer.getData());
                // When the flag stays false nothing is shown and the page stays open with the
                // typed values.
                if (MineInfo.INSTANCE.bindAlipay) {
                    Toast.makeText(activity, "绑定成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<BindAlipayResponse>> call, Throwable t) {
                // An HTTP error status reaches onResponse with a null body and takes the branch
                // above; only transport errors land here.
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
