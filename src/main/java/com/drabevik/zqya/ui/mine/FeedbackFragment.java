/*
 * onCreateView wires the back icon and the submit button; submit runs send, which trims and checks
 * the text, then queues the request and handles the answer asynchronously. A success closes the
 * page; any other answer keeps it open so the typed text can be sent again. contentInput is set in
 * onCreateView, so send relies on the view having been built.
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
import com.drabevik.zqya.api.model.request.FeedbackBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.TipResponse;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page 7: sends the user's feedback to /user/feedBack; an empty text is not sent.
 */
public class FeedbackFragment extends BaseFragment {
    public EditText contentInput;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_feedback, container, false);
        ((TextView) root.findViewById(R.id.rule_title)).setText(R.string.feedback);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        contentInput = root.findViewById(R.id.feedback_content);
        root.findViewById(R.id.form_submit).setOnClickListener(v -> send());
        return root;
    }

    public void send() {
        // Trimming means text of only spaces or newlines counts as empty and is refused without a
        // request.
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(activity, "请填写反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        FeedbackBody body = new FeedbackBody();
        body.setFeedBackContent(content);
        // enqueue returns at once; the page stays usable until the answer arrives on the callback.
        RetrofitClient.createService(ApiService.class).sendFeedback(body).enqueue(new Callback<CommonResponse<TipResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<TipResponse>> call, Response<CommonResponse<TipResponse>> response) {
                CommonResponse<TipResponse> answer = response.body();
                // Success needs all three: a body, its data, and the data's success flag; the
                // response code itself is not checked.
                if (answer != null && answer.getData() != null && answer.getData().isSuccess()) {
                    Toast.makeText(activity, "感谢你的反馈", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    // Any other answer keeps the page open; the toast shows the server's msg when
                    // a body exists and a fixed failure text otherwise.
                    Toast.makeText(activity, answer == null ? "提交失败" : answer.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse<TipResponse>> call, Throwable t) {
                // Only transport errors land here; an HTTP error status arrives in onResponse with
                // a null body and takes the failure branch there.
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
