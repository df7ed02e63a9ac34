/*
 * Connects the person info layout to PersonInfoFragment for ButterKnife. The constructor runs from
 * ButterKnife.bind inside onCreateView and looks up each required view in source. It assigns the
 * text and image views to the fragment's public fields, and gives each clickable row its own
 * listener built with this binding and the fragment. A lookup fails with an error carrying its
 * description string when an id is missing or has the wrong type. Unbinding clears nothing.
 */
package com.drabevik.zqya.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.main.ui.mine.PersonInfoBackClickListener;
import app.core.main.ui.mine.PersonInfoBindAliClickListener;
import app.core.main.ui.mine.PersonInfoBirthClickListener;
import app.core.main.ui.mine.PersonInfoClearCacheClickListener;
import app.core.main.ui.mine.PersonInfoEducationClickListener;
import app.core.main.ui.mine.PersonInfoImmealClickListener;
import app.core.main.ui.mine.PersonInfoJobClickListener;
import app.core.main.ui.mine.PersonInfoLogoutClickListener;
import app.core.main.ui.mine.PersonInfoSexClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevik.zqya.R;

public class PersonInfoFragment_ViewBinding implements Unbinder {
    public PersonInfoFragment_ViewBinding(PersonInfoFragment target, View source) {
        // The result is discarded; the call only checks that top_layout exists and is a
        // RelativeLayout.
        Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClick'");
        // castView checks the type and its return value is unused; the listener is set on the
        // found view.
        Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
        view.setOnClickListener(new PersonInfoBackClickListener(this, target));
        // The ids keep the layout's spelling, nike_name_view and avater_view; renaming them in the
        // layout needs the same change here.
        target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.nike_name_view, "field 'mNickNameView'", TextView.class);
        target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avater_view, "field 'mAvatarView'", ImageView.class);
        // The local view is reused for each row that has both a field description and a listener.
        view = Utils.findRequiredView(source, R.id.sex_layout, "field 'mSexLayout' and method 'onViewClick'");
        Utils.castView(view, R.id.sex_layout, "field 'mSexLayout'", LinearLayout.class);
        view.setOnClickListener(new PersonInfoSexClickListener(this, target));
        target.mSexText = Utils.findRequiredViewAsType(source, R.id.sex_text, "field 'mSexText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.birth_layout, "field 'mBirthLayout' and method 'onViewClick'");
        Utils.castView(view, R.id.birth_layout, "field 'mBirthLayout'", LinearLayout.class);
        view.setOnClickListener(new PersonInfoBirthClickListener(this, target));
        target.mBirthText = Utils.findRequiredViewAsType(source, R.id.birth_text, "field 'mBirthText'", TextView.class);
        target.mEducationText = Utils.findRequiredViewAsType(source, R.id.education_text, "field 'mEducationText'", TextView.class);
        target.mJobText = Utils.findRequiredViewAsType(source, R.id.job_text, "field 'mJobText'", TextView.class);
        target.mBindAliTextView = Utils.findRequiredViewAsType(source, R.id.bind_ali_text_view, "field 'mBindAliTextView'", TextView.class);
        target.cacheSize = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cacheSize'", TextView.class);
        // These rows get a listener but no fragment field, so the fragment holds no reference to
        // them.
        Utils.findRequiredView(source, R.id.immeal_layout, "method 'onViewClick'").setOnClickListener(new PersonInfoImmealClickListener(this, target));
        Utils.findRequiredView(source, R.id.job_layout, "method 'onViewClick'").setOnClickListener(new PersonInfoJobClickListener(this, target));
        Utils.findRequiredView(source, R.id.education_layout, "method 'onViewClick'").setOnClickListener(new PersonInfoEducationClickListener(this, target));
        Utils.findRequiredView(source, R.id.bind_ali_view, "method 'onViewClick'").setOnClickListener(new PersonInfoBindAliClickListener(this, target));
        Utils.findRequiredView(source, R.id.logout_view, "method 'onViewClick'").setOnClickListener(new PersonInfoLogoutClickListener(this, target));
        Utils.findRequiredView(source, R.id.clear_cache_view, "method 'onViewClick'").setOnClickListener(new PersonInfoClearCacheClickListener(this, target));
    }

    public void unbind() {
    }
}
