/*
 * Builds the about page from fragment_about_us: sets the shared title view to the about string,
 * wires the back icon to finish the host activity and fills the version line.
 */
package com.drabevik.zqya.ui.mine;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabevik.zqya.R;

import app.ui.base.BaseFragment;

/**
 * Page 25: the app's name, icon and version.
 */
public class AboutUsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about_us, container, false);
        ((TextView) root.findViewById(R.id.rule_title)).setText(R.string.about_us);
        root.findViewById(R.id.back_icon).setOnClickListener(v -> activity.finish());
        String version;
        try {
            // The version is the installed package's versionName, formatted through the
            // about_version string.
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the version is empty, so the page still renders instead
            // of throwing.
            version = "";
        }
        ((TextView) root.findViewById(R.id.about_us_version)).setText(getString(R.string.about_version, version));
        return root;
    }
}
