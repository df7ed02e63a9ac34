package app.client.core.data;

import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.MemberBenefit;
import com.drabevik.zqya.model.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Member benefits keyed by vip level ("0", "1", "2") and the task type rules, from the app info.
 */
public class BenefitRepository {
    public static final BenefitRepository INSTANCE = new BenefitRepository();

    public Map<String, MemberBenefit> memberBenefits = new HashMap<>();
    public List<TaskType> taskTypes = new ArrayList<>();
    /** The callers waiting for the app info request under way, or null when none is. */
    private List<Callback<CommonResponse<AppInfoResponse>>> waiting;

    /**
     * Asks /app/appInfo once for the tabs that start together: a caller that asks while a
     * request is under way gets that request's answer.
     */
    public void loadAppInfo(Callback<CommonResponse<AppInfoResponse>> callback) {
        if (waiting != null) {
            waiting.add(callback);
            return;
        }
        waiting = new ArrayList<>();
        waiting.add(callback);
        RetrofitClient.createService(ApiService.class).getAppInfo().enqueue(new Callback<CommonResponse<AppInfoResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AppInfoResponse>> call, Response<CommonResponse<AppInfoResponse>> response) {
                List<Callback<CommonResponse<AppInfoResponse>>> answered = waiting;
                waiting = null;
                for (Callback<CommonResponse<AppInfoResponse>> c : answered) c.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<CommonResponse<AppInfoResponse>> call, Throwable t) {
                List<Callback<CommonResponse<AppInfoResponse>>> answered = waiting;
                waiting = null;
                for (Callback<CommonResponse<AppInfoResponse>> c : answered) c.onFailure(call, t);
            }
        });
    }
}
