/*
 * Sends the settings dialog's two choices to JumpActivity pages started from MainActivity: publish
 * opens page 20 and manage opens the publish-manage page.
 */
package app.client.core.page;

import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;

public class SettingsListener implements SettingsDialog.OnSettingsListener {
    public final MainActivity activity;

    public SettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPublish() {
        JumpActivity.startPage(activity, 20);
    }

    @Override
    public void onManage() {
        JumpActivity.startPage(activity, JumpActivity.PAGE_PUBLISH_MANAGE);
    }
}
