/*
 * A settings page click, handled as in SettingBackClickListener: the view goes to the fragment's
 * onViewClick.
 */
package app.core.main.ui.mine;

import com.drabevik.zqya.ui.mine.SettingFragment;
import com.drabevik.zqya.ui.mine.SettingFragment_ViewBinding;

public class SettingLogoutClickListener extends SettingBackClickListener {

    public SettingLogoutClickListener(SettingFragment_ViewBinding binding, SettingFragment target) {
        super(binding, target);
    }
}
