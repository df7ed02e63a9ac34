/*
 * Handles the answer to the ranks request. A good answer fills the fragment's adapter and sets the
 * user's place label, and anything else shows a short toast.
 */
package d.client.app.page.rank;

import android.widget.Toast;

import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.RanksResponse;
import com.drabevik.zqya.db.entity.RankEntity;
import com.drabevik.zqya.ui.ranks.RankFragment;

import java.util.List;

import app.data.UserSession;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The ranks: fills the list, and shows the user's own place in it, or "未上榜" outside it.
 */
public class RankCallback implements Callback<CommonResponse<RanksResponse>> {
    public final RankFragment fragment;

    public RankCallback(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<CommonResponse<RanksResponse>> call, Response<CommonResponse<RanksResponse>> response) {
        CommonResponse<RanksResponse> body = response.body();
        // A missing body, a body the server marks unsuccessful, or missing data or ranks stops
        // here. The toast shows the server's msg when there is a body, and the fixed load-failure
        // text otherwise.
        if (body == null || !body.isSuccess() || body.getData() == null || body.getData().getRanks() == null) {
            Toast.makeText(fragment.getActivity(), body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<RankEntity> ranks = body.getData().getRanks();
        fragment.adapter.setRanks(ranks);
        String own = UserSession.INSTANCE.getUserId(fragment.getActivity());
        // The label starts off-list and is overwritten on an id match. The loop does not stop at
        // the first match, so a repeated id leaves the last place: matches at indices 1 and 4 show
        // "5".
        fragment.mRankNum.setText("未上榜");
        for (int i = 0; i < ranks.size(); i++) {
            if (ranks.get(i).getUserId().equals(own)) fragment.mRankNum.setText(String.valueOf(i + 1));
        }
    }

    @Override
    public void onFailure(Call<CommonResponse<RanksResponse>> call, Throwable t) {
        Toast.makeText(fragment.getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }
}
