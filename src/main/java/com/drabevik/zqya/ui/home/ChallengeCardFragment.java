/*
 * Shows the challenge card screen. onCreateView inflates fragment_challenge_card and lets
 * ButterKnife wire the back view through ChallengeCardFragment_ViewBinding. It also makes the
 * status bar transparent and white. onViewClick finishes the hosting activity when the back view
 * is clicked.
 */
package com.drabevik.zqya.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.base.BaseFragment;
import app.ui.util.StatusBarUtils;

import butterknife.ButterKnife;

import com.drabevik.zqya.R;

public class ChallengeCardFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_challenge_card, container, false);
        // Binding runs before the view is returned, so the back view's listener is in place once
        // the fragment shows.
        ButterKnife.bind(this, contentView);
        StatusBarUtils.setTransparent(getActivity());
        StatusBarUtils.setStatusBarColor(getActivity(), Color.parseColor("#ffffff"), 0);

        return contentView;
    }

    /**
     * Only back_view has a case; any other view id passed here is ignored.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                getActivity().finish();
                break;
        }
    }
}
