/*
 * Wires the challenge card layout for ButterKnife. The constructor, run from ButterKnife.bind,
 * finds the required back_view, checks that it is an ImageView and attaches a
 * ChallengeCardBackClickListener built with this binding and the fragment. Unbinding releases
 * nothing.
 */
package com.drabevik.zqya.ui.home;

import android.view.View;
import android.widget.ImageView;

import app.core.main.ui.home.ChallengeCardBackClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabevik.zqya.R;

public class ChallengeCardFragment_ViewBinding implements Unbinder {
    public ChallengeCardFragment_ViewBinding(ChallengeCardFragment target, View source) {
        View view = Utils.findRequiredView(source, R.id.back_view, "field 'mBackView' and method 'onViewClick'");
        Utils.castView(view, R.id.back_view, "field 'mBackView'", ImageView.class);
        view.setOnClickListener(new ChallengeCardBackClickListener(this, target));
    }

    public void unbind() {
    }
}
