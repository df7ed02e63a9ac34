package app.client.core.ui.handler;

import com.drabevik.zqya.db.entity.NavigateEntity;

/**
 * What a tap on a navigation entry does.
 */
public interface NavigateHandler {
    void onNavigateClick(NavigateEntity navigateEntity);
}
