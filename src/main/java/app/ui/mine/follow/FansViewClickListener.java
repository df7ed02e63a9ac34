/*
 * Forwards a view click to the fragment's onViewClick handler. The DebouncingOnClickListener base
 * filters out rapid repeat taps before doClick runs, so the fragment sees at most one click per
 * burst.
 */
package app.ui.mine.follow;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.drabevik.zqya.ui.mine.fans.FansFollowFragment;
import com.drabevik.zqya.ui.mine.fans.FansFollowFragment_ViewBinding;

/**
 * FansFollowFragment 中视图点击事件的辅助类
 */
public class FansViewClickListener extends DebouncingOnClickListener {
    public final FansFollowFragment fragment;

    public FansViewClickListener(FansFollowFragment_ViewBinding viewBinding, FansFollowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onViewClick(v);
    }
}
