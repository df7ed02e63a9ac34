/*
 * Fragment that turns off page tracking and records visibility from setUserVisibleHint.
 */
package app.ui.base;

public class VisibilityAwareFragment extends BaseFragment {

    public boolean visible = false;

    @Override
    public boolean isPageTrackingSkipped() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreate, only a true hint is stored, so an early false hint leaves visible at
        // its default false.
        if (ready || isVisibleToUser) {
            visible = isVisibleToUser;
        }
    }
}
