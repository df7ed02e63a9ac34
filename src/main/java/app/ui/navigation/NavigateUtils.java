/*
 * navigate copies an entry's target arguments into a Bundle and starts the target page through
 * JumpActivity, launched from the last activity in ActivityStack.
 */
package app.ui.navigation;

import android.app.Activity;
import android.os.Bundle;

import com.drabevik.zqya.db.entity.NavigateEntity;
import com.drabevik.zqya.ui.JumpActivity;

import java.util.Map;

import app.util.ActivityStack;

/**
 * Opens the page that a navigation or banner entry points at, from the newest open activity.
 */
public class NavigateUtils {

    public static void navigate(boolean isModify, NavigateEntity entity) {
        // Does nothing when the entry has no target or no activity is open.
        if (entity.target == null || ActivityStack.activities.isEmpty()) return;
        Bundle args = new Bundle();
        if (entity.target.args != null) {
            for (Map.Entry<String, Object> e : entity.target.args.entrySet()) {
                Object v = e.getValue();
                // Numbers go in as int, so 2.7 becomes 2; booleans stay boolean; anything else,
                // null included, is stored as its String.valueOf text, so null becomes "null".
                if (v instanceof Number) args.putInt(e.getKey(), ((Number) v).intValue());
                else if (v instanceof Boolean) args.putBoolean(e.getKey(), (Boolean) v);
                else args.putString(e.getKey(), String.valueOf(v));
            }
        }
        // The last element is the newest activity, since ActivityStack keeps creation order.
        Activity top = ActivityStack.activities.get(ActivityStack.activities.size() - 1);
        JumpActivity.startPageWithArgs(top, entity.target.page, args);
    }
}
