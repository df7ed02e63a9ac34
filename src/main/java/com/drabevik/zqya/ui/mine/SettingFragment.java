/*
 * Shows the settings screen with the user's avatar, nickname, id and Alipay binding state, and
 * routes clicks on its rows. SettingFragment_ViewBinding fills the views during ButterKnife.bind
 * in onCreateView, so onViewCreated can then copy UserSession and MineInfo values into them.
 * onViewClick finishes the activity, opens JumpActivity pages for about us, feedback or Alipay
 * binding, or starts an asynchronous logout.
 */
package com.drabevik.zqya.ui.mine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import app.data.MineInfo;
import app.data.UserSession;
import app.core.main.ui.mine.SettingLogoutCallback;
import app.util.ViewUtils;
import app.outline.support.text.TextFormatter;
import app.ui.util.StatusBarUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.ui.JumpActivity;

public class SettingFragment extends BaseFragment {

    public ImageView mAvatarView;
    public TextView mNickNameView;
    public TextView mUserIdView;
    public TextView mBindAliTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_setting, container, false);
        ButterKnife.bind(this, contentView);
        StatusBarUtils.setTransparent(activity);
        StatusBarUtils.setDarkText(activity, 0);
        StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#ffffff"), 0);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The user id is looked up with the activity as context and passed through TextFormatter
        // before it is shown.
        mUserIdView.setText(TextFormatter.begin("").append(UserSession.INSTANCE.getUserId(activity)).toString());
        mNickNameView.setText(UserSession.INSTANCE.nickName);
        // No avatar request is made when the URL is empty, so the layout image stays.
        if (!TextUtils.isEmpty(UserSession.INSTANCE.headImgUrl)) {
            RequestBuilder<Drawable> avatarRequest = Glide.with(activity).load(UserSession.INSTANCE.headImgUrl);
            TextFormatter.applyLogo(avatarRequest);
            avatarRequest.into(mAvatarView);
        }
        if (MineInfo.INSTANCE.bindAlipay) {
            mBindAliTextView.setText("已绑定支付宝账号");
        }
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                activity.finish();
                break;
            case R.id.about_us_view:
                JumpActivity.startPage(activity, 25);
                break;
            case R.id.feed_back_view:
                JumpActivity.startPage(activity, 7);
                break;
            case R.id.bind_ali_view:
                // Both the flag and a non-empty account are required; otherwise JumpActivity opens
                // page 2, the same page PersonInfoFragment uses.
                if (MineInfo.INSTANCE.bindAlipay && ViewUtils.isNotEmpty(MineInfo.INSTANCE.alipayAccount)) {
                    Toast.makeText(activity, "已绑定支付宝，无需绑定", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.startPage(activity, 2);
                }

                break;
            case R.id.logout_view:
                // The request is only enqueued; SettingLogoutCallback, given this fragment,
                // handles the reply.
                RetrofitClient.createService(ApiService.class).logout(new LogoutBody(UserSession.INSTANCE.getUserId(getContext()))).enqueue(new SettingLogoutCallback(this));
                break;
        }
    }
}
