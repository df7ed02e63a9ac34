/*
 * Handles the back button on the challenge card page. The debouncing base class ignores clicks
 * that come in too quickly after one another and calls doClick for the rest, which passes the view
 * to the fragment's onViewClick.
 */
package app.core.main.ui.home;

import android.view.View;

import com.drabevik.zqya.ui.home.ChallengeCardFragment;
import com.drabevik.zqya.ui.home.ChallengeCardFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The challenge card page's back button, bound by ChallengeCardFragment_ViewBinding.
 */
public class ChallengeCardBackClickListener extends DebouncingOnClickListener {
    public final ChallengeCardFragment target;

    public ChallengeCardBackClickListener(ChallengeCardFragment_ViewBinding binding, ChallengeCardFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The clicked view goes to onViewClick as it is, so the fragment tells the buttons apart
        // by the view.
        target.onViewClick(v);
    }
}
