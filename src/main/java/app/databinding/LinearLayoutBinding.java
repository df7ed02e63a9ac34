/*
 * Binds a layout whose only mapped view is a LinearLayout root and which has no variables, so its
 * dirty flags serve only the first binding pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearLayoutBinding extends BaseBinding {

    /**
     * Starts at -1, with every bit dirty, until initialize sets it to 0x1.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout rootLayout;

    public LinearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps one slot with no id table, so slot 0 is the root view.
        rootLayout = (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, sViewsWithIds)[0];
        rootLayout.setTag(null);
        // Tags the root so that the data binding library can find this binding from the view.
        root.setTag(com.drabevik.zqya.R.id.dataBinding, this);
        initialize();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            // With no variables, a binding pass only clears the flags, and hasPendingBindings then
            // returns false.
            this.mDirtyFlags = 0;
        }
    }

    public void initialize() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
