/*
 * Update handler that sends the url to the system as a view intent, so whichever app handles that
 * link opens the download.
 */
package app.client.core.page;

import android.content.Intent;
import android.net.Uri;

import com.drabevik.zqya.ui.MainActivity;

import app.client.core.page.home.UpdateDialog;

/**
 * Opens the new version's download url.
 */
public class UpdateListener implements UpdateDialog.OnUpdateListener {
    public final MainActivity activity;

    public UpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
