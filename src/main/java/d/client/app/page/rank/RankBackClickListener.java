/*
 * Sends clicks on the rank page's back control to RankFragment.onViewClick through ButterKnife's
 * debouncing listener, which drops clicks that follow each other too closely.
 */
package d.client.app.page.rank;

import android.view.View;

import com.drabevik.zqya.ui.ranks.RankFragment;
import com.drabevik.zqya.ui.ranks.RankFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The rank page's back button, bound by RankFragment_ViewBinding.
 */
public class RankBackClickListener extends DebouncingOnClickListener {
    public final RankFragment target;

    /**
     * The binding argument is not kept; only the target is.
     */
    public RankBackClickListener(RankFragment_ViewBinding binding, RankFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClick(v);
    }
}
