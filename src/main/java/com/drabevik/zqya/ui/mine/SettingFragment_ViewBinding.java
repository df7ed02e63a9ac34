/*
 * Connects the settings layout to SettingFragment for ButterKnife. The constructor assigns the
 * avatar, nickname, user id and Alipay text views to the fragment's fields. It gives the back,
 * Alipay, about us, logout and feedback views one listener each, every one built with this binding
 * and the fragment. Missing or mistyped views make the lookups fail. Unbinding releases nothing.
 */
package com.drabevik.zqya.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.main.ui.mine.SettingAboutUsClickListener;
import app.core.main.ui.mine.SettingBackClickListener;
import app.core.main.ui.mine.SettingBindAliClickListener;
import app.core.main.ui.mine.SettingFeedBackClickListener;
import app.core.main.ui.mine.SettingLogoutClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevik.zqya.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        // This only checks that top_layout exists as a RelativeLayout; the view is not kept.
        Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClick'");
        Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
        view.setOnClickListener(new SettingBackClickListener(this, target));
        // Avatar and nickname use setting_ ids, separate from the ids
        // PersonInfoFragment_ViewBinding reads.
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.setting_avater_view, "field 'mAvatarView'", ImageView.class);
        target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.setting_nike_name_view, "field 'mNickNameView'", TextView.class);
        target.mUserIdView = Utils.findRequiredViewAsType(source, R.id.user_id_view, "field 'mUserIdView'", TextView.class);
        // castView here only validates the type; the row itself is not stored on the fragment, and
        // the listener goes on the found view.
        view = Utils.findRequiredView(source, R.id.bind_ali_view, "field 'mBindAliPayView' and method 'onViewClick'");
        Utils.castView(view, R.id.bind_ali_view, "field 'mBindAliPayView'", LinearLayout.class);
        view.setOnClickListener(new SettingBindAliClickListener(this, target));
        target.mBindAliTextView = Utils.findRequiredViewAsType(source, R.id.bind_ali_text_view, "field 'mBindAliTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.about_us_view, "field 'mAboutUsView' and method 'onViewClick'");
        Utils.castView(view, R.id.about_us_view, "field 'mAboutUsView'", LinearLayout.class);
        view.setOnClickListener(new SettingAboutUsClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.logout_view, "field 'mLogoutView' and method 'onViewClick'");
        Utils.castView(view, R.id.logout_view, "field 'mLogoutView'", LinearLayout.class);
        view.setOnClickListener(new SettingLogoutClickListener(this, target));
        // The feedback row gets a listener without any type check or field.
        Utils.findRequiredView(source, R.id.feed_back_view, "method 'onViewClick'").setOnClickListener(new SettingFeedBackClickListener(this, target));
    }

    public void unbind() {
    }
}
