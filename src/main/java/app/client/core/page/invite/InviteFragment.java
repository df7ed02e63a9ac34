/*
 * Fills the invite tab from two sources. The user's code and invite total come from UserSession
 * through onShow. The share link and rule text come from the app info request that
 * BenefitRepository shares. onShow returns early before the views exist, so it is called once more
 * here after they are found. Sharing does nothing until inviteUrl has arrived.
 */
package app.client.core.page.invite;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.ui.JumpActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.client.core.data.BenefitRepository;
import app.data.UserSession;
import app.ui.base.BaseFragment;
import app.util.ViewUtils;
import app.wechat.WxApiManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The invite tab of MainActivity: the user's invite code (copied on tap) and invite count, the
 * invite rule, sharing the invite link through WeChat, and the rank and challenge card pages.
 */
public class InviteFragment extends BaseFragment {
    public TextView codeView;
    public TextView countView;
    public TextView ruleView;
    /** The invite link from the app info; null until it has loaded. */
    public String inviteUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_invite, container, false);
        codeView = root.findViewById(R.id.invite_code);
        countView = root.findViewById(R.id.invite_count);
        ruleView = root.findViewById(R.id.invite_rule);
        codeView.setOnClickListener(v -> {
            // The raw code from the session is copied, not the formatted label text.
            ViewUtils.copyToClipboard(activity, UserSession.INSTANCE.inviteCode);
            Toast.makeText(activity, "邀请码已复制", Toast.LENGTH_SHORT).show();
        });
        root.findViewById(R.id.invite_share).setOnClickListener(v -> {
            // A tap before the app info arrives, or after an answer with no invite url, does
            // nothing.
            if (inviteUrl == null) return;
            // The user's code is appended as an inviteCode query parameter, keeping any query
            // already in the url. For example, ".../invite" becomes
            // ".../invite?inviteCode=ABC123".
            String link = Uri.parse(inviteUrl).buildUpon().appendQueryParameter("inviteCode", UserSession.INSTANCE.inviteCode).build().toString();
            // The card uses the app name as its title and the rule text currently shown as its
            // description, and goes to a single WeChat chat.
            WxApiManager.getInstance(activity).shareWebpage(activity, link, getString(R.string.app_name),
                    ruleView.getText().toString(), SendMessageToWX.Req.WXSceneSession);
        });
        root.findViewById(R.id.invite_rank).setOnClickListener(v -> JumpActivity.startPage(activity, JumpActivity.PAGE_RANK));
        root.findViewById(R.id.invite_challenge).setOnClickListener(v -> JumpActivity.startPage(activity, JumpActivity.PAGE_CHALLENGE_CARD));
        // Called here because the views have only just been assigned.
        onShow();
        BenefitRepository.INSTANCE.loadAppInfo(new Callback<CommonResponse<AppInfoResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AppInfoResponse>> call, Response<CommonResponse<AppInfoResponse>> response) {
                CommonResponse<AppInfoResponse> body = response.body();
                // Unlike the home tab, errors here are silent: the link stays null and the rule
                // keeps its layout text.
                if (body == null || !body.isSuccess() || body.getData() == null) return;
                inviteUrl = body.getData().getInviteUrl();
                // A missing rule leaves ruleView's current text, which is also what the share card
                // then uses.
                if (body.getData().getInviteRule() != null) ruleView.setText(body.getData().getInviteRule().inviteRuleText);
            }

            @Override
            public void onFailure(Call<CommonResponse<AppInfoResponse>> call, Throwable t) {
            }
        });
        return root;
    }

    @Override
    public void onShow() {
        // codeView is null until onCreateView has run, so an earlier call does nothing.
        if (codeView == null) return;
        codeView.setText(getString(R.string.invite_code_text, UserSession.INSTANCE.inviteCode));
        countView.setText(getString(R.string.invite_count_text, UserSession.INSTANCE.totalInvite));
    }
}
