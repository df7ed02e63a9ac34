/*
 * onCreateView reads the rule argument, sets the title at once and then fetches the app info; when
 * it arrives, the matching text of its PlatformRule fills the content view. The title is shown
 * even if the fetch fails, leaving the content empty.
 */
package com.drabevik.zqya.ui.rule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.PlatformRule;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page 30: the platform rule named by the "rule" argument, from /app/appInfo: 1 the user
 * agreement, 2 the rule for taking tasks, 3 the rules for publishing and for bail.
 */
public class RuleFragment extends BaseFragment {
    public TextView titleView;
    public TextView contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rule, container, false);
        titleView = root.findViewById(R.id.rule_title);
        contentView = root.findViewById(R.id.rule_content);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        // No arguments or no rule key means 1.
        int rule = getArguments() == null ? 1 : getArguments().getInt("rule", 1);
        // Any value other than 1 or 2 takes the third branch, e.g. rule 5 shows the publish title
        // and the publish and bail texts.
        titleView.setText(rule == 1 ? "用户协议" : rule == 2 ? "接单规则" : "发布规则");
        // The whole app info is fetched to read one rule, and nothing is kept between openings, so
        // each opening makes a request.
        RetrofitClient.createService(ApiService.class).getAppInfo().enqueue(new Callback<CommonResponse<AppInfoResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AppInfoResponse>> call, Response<CommonResponse<AppInfoResponse>> response) {
                CommonResponse<AppInfoResponse> body = response.body();
                // A missing body, data or platform rule all reduce to null here and share one
                // error path.
                PlatformRule p = body == null || body.getData() == null ? null : body.getData().getPlatformRule();
                if (p == null) {
                    Toast.makeText(activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The third case joins the publish rule and the bail rule with a blank line
                // between them.
                contentView.setText(rule == 1 ? p.getUserAgreement() : rule == 2 ? p.getTakeRule()
                        : p.getPublishRule() + "\n\n" + p.getBailRule());
            }

            @Override
            public void onFailure(Call<CommonResponse<AppInfoResponse>> call, Throwable t) {
                // The content view stays empty while the title set earlier remains.
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }
}
