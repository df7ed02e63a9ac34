/*
 * A person info page click, handled as in PersonInfoBackClickListener: the view goes to the
 * fragment's onViewClick.
 */
package app.core.main.ui.mine;

import com.drabevik.zqya.ui.mine.PersonInfoFragment;
import com.drabevik.zqya.ui.mine.PersonInfoFragment_ViewBinding;

public class PersonInfoBindAliClickListener extends PersonInfoBackClickListener {

    public PersonInfoBindAliClickListener(PersonInfoFragment_ViewBinding binding, PersonInfoFragment target) {
        super(binding, target);
    }
}
