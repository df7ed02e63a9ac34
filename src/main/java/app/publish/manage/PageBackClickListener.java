/*
 * When the back button is clicked, finishes the whole activity that holds the publish management
 * page.
 */
package app.publish.manage;

import android.view.View;

/**
 * The publish management page's back button.
 */
public class PageBackClickListener implements View.OnClickListener {
    public final PublishManageFragment page;

    public PageBackClickListener(PublishManageFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.activity.finish();
    }
}
