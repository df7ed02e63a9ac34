package app.ui.base;

import android.app.Activity;
import android.os.Bundle;

import b.k.a.g_2;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends g_2 {

    public String pageName;

    public BaseFragment() {
        super();
        // Simple class name, so each subclass reports under its own page name.
        pageName = getClass().getSimpleName();
    }

    public boolean isPageTrackingSkipped() {
        return false;
    }

    public boolean isAutoRefreshEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd stay paired because both check the same flag.
        if (!isPageTrackingSkipped()) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isPageTrackingSkipped()) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public boolean ready;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // VisibilityAwareFragment reads this to ignore hidden hints that arrive before creation.
        ready = true;
    }
}
