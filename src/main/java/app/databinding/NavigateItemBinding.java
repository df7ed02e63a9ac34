/*
 * Binds a NavigateEntity to a row with an icon, a title and a clickable layout, and passes row
 * clicks to a NavigateHandler. Setters record what changed as bits in mDirtyFlags and request a
 * rebind; executeBindings takes and clears the flags under the lock and updates only the views
 * those bits cover. The icon is loaded with Glide from the entity's picture value.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.drabevik.zqya.db.entity.NavigateEntity;

import app.ui.listener.PositionClickListener;
import app.client.core.ui.handler.NavigateHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class NavigateItemBinding extends NavigateBindingBase implements PositionClickListener.ItemClickCallback {
    // views
    public final LinearLayout contentLayout;
    public final TextView titleText;
    // listeners
    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 entity changed, 0x2 handler changed, 0x4 full rebind; markAllDirty in the
     * constructor replaces the initial -1 with 0x4.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray sNoViewIds = null;


    public NavigateItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three bound views into slots 0 to 2, read as layout, icon and
        // title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sNoViewIds));
    }

    private NavigateItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.iconImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        root.setTag(com.drabevik.zqya.R.id.dataBinding, this);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        markAllDirty();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NavigateEntity navigateEntity = this.navigateEntity;
        NavigateHandler handler = this.handler;
        String text = null;
        String pic = null;

        // Mask 5 is 0x1 or 0x4, so a new entity or a full rebind refreshes icon and title; a null
        // entity sets both to null. A handler change (0x2) redraws nothing, since the handler is
        // read at click time.
        if ((dirtyFlags & 5) != 0) {
            if (navigateEntity != null) {
                text = navigateEntity.getText();
                pic = navigateEntity.getPic();
            }
        }
        if ((dirtyFlags & 5) != 0) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(iconImage).asDrawable();
            requestBuilder.load(pic);
            requestBuilder.into(iconImage);
            TextViewBindingAdapter.setText(this.titleText, text);
        }
        // The listener is attached only on a full rebind, which the constructor triggers.
        if ((dirtyFlags & 4) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        NavigateEntity navigateEntity = this.navigateEntity;
        NavigateHandler handler = this.handler;
        boolean hasHandler = (handler != null);
        if (hasHandler) {
            handler.onNavigateClick(navigateEntity);
        }
    }

    @Override
    public void setNavigateEntity(com.drabevik.zqya.db.entity.NavigateEntity navigateEntity) {
        this.navigateEntity = navigateEntity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notify the changed binding variable by its id
        notifyPropertyChanged(2);

        requestRebind();
    }
    @Override
    public void setHandler( NavigateHandler handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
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

    /**
     * 0x4 alone satisfies both masks executeBindings tests, so overwriting pending 0x1 or 0x2 bits
     * loses no view update.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
