package app.core.main.ui.mine;

import android.view.View;

import com.drabevik.zqya.ui.mine.SettingFragment;
import com.drabevik.zqya.ui.mine.SettingFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click bound by SettingFragment_ViewBinding, handed to the fragment's onViewClick; the other
 * Setting*ClickListener classes are this one under the names the binding gives them.
 */
public class SettingBackClickListener extends DebouncingOnClickListener {
    public final SettingFragment target;

    public SettingBackClickListener(SettingFragment_ViewBinding binding, SettingFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClick(v);
    }
}
