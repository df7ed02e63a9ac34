package app.core.main.ui.mine;

import android.view.View;

import com.drabevik.zqya.ui.mine.PersonInfoFragment;
import com.drabevik.zqya.ui.mine.PersonInfoFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A click bound by PersonInfoFragment_ViewBinding, handed to the fragment's onViewClick; the other
 * PersonInfo*ClickListener classes are this one under the names the binding gives them.
 */
public class PersonInfoBackClickListener extends DebouncingOnClickListener {
    public final PersonInfoFragment target;

    public PersonInfoBackClickListener(PersonInfoFragment_ViewBinding binding, PersonInfoFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClick(v);
    }
}
