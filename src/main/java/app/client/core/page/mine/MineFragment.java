/*
 * Shows the signed-in user's account tab and keeps it in step with the server. onCreateView
 * inflates the layout, gives each entry row a click that opens a JumpActivity page (some with an
 * argument Bundle), then calls onShow. onShow sends the mine request asynchronously. A reply
 * carrying data is written into the shared MineInfo singleton, and showMine then redraws the
 * avatar, nickname, user id, VIP label and balances from UserSession and MineInfo. A failed or
 * empty reply only shows a toast and leaves the last drawn values in place.
 */
package app.client.core.page.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.MineBody;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.api.model.response.MineInfoResp;
import com.drabevik.zqya.ui.JumpActivity;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.MineInfo;
import app.data.UserSession;
import app.outline.support.text.TextFormatter;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The mine tab of MainActivity: when MainActivity starts and each time the tab shows, /user/mine
 * refreshes MineInfo, and the tab shows the user, the VIP level and the balances, with an entry to each of the user's pages.
 */
public class MineFragment extends BaseFragment {
    /**
     * Set in onCreateView; entry, onShow's reply and showMine all read views through it, so it
     * must be assigned before any of them runs.
     */
    public View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each row opens its own page; null means the page gets no extra arguments.
        entry(R.id.mine_person_info, JumpActivity.PAGE_PERSON_INFO, null);
        entry(R.id.mine_vip, 26, null);
        entry(R.id.mine_bills, JumpActivity.PAGE_BILLS, null);
        entry(R.id.mine_fans_follow, JumpActivity.PAGE_FANS_FOLLOW, null);
        // Each entry gets a fresh Bundle, so the two publish rows open the same page with
        // different page_type values and never share one arguments object.
        Bundle listed = new Bundle();
        listed.putInt("page_type", 1);
        entry(R.id.mine_publish_manage, JumpActivity.PAGE_PUBLISH_MANAGE, listed);
        Bundle notListed = new Bundle();
        notListed.putInt("page_type", 2);
        entry(R.id.mine_publish_ready, JumpActivity.PAGE_PUBLISH_MANAGE, notListed);
        Bundle ownShop = new Bundle();
        ownShop.putString("stone_user_id", "");
        entry(R.id.mine_shop, 27, ownShop);
        entry(R.id.mine_settings, JumpActivity.PAGE_SETTING, null);
        // Calling onShow here sends the first request as soon as the view exists, without waiting
        // for anything else to call it.
        onShow();
        return root;
    }

    /**
     * The click captures page and args, so every later tap opens the same page with the same
     * Bundle.
     */
    private void entry(int id, int page, Bundle args) {
        root.findViewById(id).setOnClickListener(v -> JumpActivity.startPageWithArgs(activity, page, args));
    }

    @Override
    public void onShow() {
        RetrofitClient.createService(ApiService.class).getMine(new MineBody(false)).enqueue(new Callback<CommonResponse<MineInfoResp>>() {
            @Override
            public void onResponse(Call<CommonResponse<MineInfoResp>> call, Response<CommonResponse<MineInfoResp>> response) {
                CommonResponse<MineInfoResp> body = response.body();
                // Both a missing body and a body without data stop here; the toast shows the
                // server's message when there is a body, otherwise a fixed text.
                if (body == null || body.getData() == null) {
                    Toast.makeText(activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // MineInfo is updated before showMine, because showMine reads the balances and VIP
                // level from that singleton, not from the response.
                MineInfo.INSTANCE.updateFromMineInfo(body.getData());
                showMine();
            }

            @Override
            public void onFailure(Call<CommonResponse<MineInfoResp>> call, Throwable t) {
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showMine() {
        // The reply can arrive after the view is gone or the fragment is detached; without this
        // check findViewById or getString could fail.
        if (root == null || !isAdded()) return;
        UserSession session = UserSession.INSTANCE;
        MineInfo mine = MineInfo.INSTANCE;
        ImageView avatar = root.findViewById(R.id.mine_avatar);
        RequestBuilder<Drawable> request = Glide.with(this).load(session.headImgUrl);
        // applyLogo works on the request builder before into() starts the load, so whatever it
        // sets on the request applies to this avatar load.
        TextFormatter.applyLogo(request);
        request.into(avatar);
        ((TextView) root.findViewById(R.id.mine_nickname)).setText(session.nickName);
        ((TextView) root.findViewById(R.id.mine_user_id)).setText(getString(R.string.mine_user_id, session.getUserId(activity)));
        ((TextView) root.findViewById(R.id.mine_vip_level)).setText(mine.vipLevel == 2 ? "金牌会员" : mine.vipLevel == 1 ? "普通会员" : "非会员");
        ((TextView) root.findViewById(R.id.mine_balances)).setText(getString(R.string.mine_balance_text,
                mine.totalBalance, mine.taskCyBalance, mine.commissionBalance, mine.bailBalance));
    }
}
