package app.core.main.ui.mine;

import com.drabevik.zqya.ui.mine.SettingFragment;

/**
 * The settings page's logout: the same as the person info page's.
 */
public class SettingLogoutCallback extends PersonInfoLogoutCallback {

    public SettingLogoutCallback(SettingFragment fragment) {
        super(fragment.activity);
    }
}
