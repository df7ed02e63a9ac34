/*
 * Base fragment that reports page start and end to MobclickAgent under pageName on onResume and
 * onPause. A subclass can override isPageTrackingSkipped to stop this reporting. onCreate stores
 * the host activity and sets ready.
 */
package app.ui.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    public String pageName;

    public BaseFragment() {
        super();
        // getClass() returns the runtime subclass, so a subclass named HomeFragment reports
        // "HomeFragment".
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

    /**
     * Stays false until onCreate has run; VisibilityAwareFragment uses it to filter early
     * visibility hints.
     */
    public boolean ready;

    public Activity activity;

    /** Whether this is the tab that MainActivity shows. */
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Called by MainActivity each time its tab is shown; a tab refreshes here. */
    public void onShow() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        ready = true;
    }
}
