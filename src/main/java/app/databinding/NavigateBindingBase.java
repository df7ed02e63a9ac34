/*
 * Base binding for a navigation row: holds the icon view given by the subclass plus entity and
 * handler variables, whose setters subclasses implement to record changes and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.drabevik.zqya.db.entity.NavigateEntity;

import app.client.core.ui.handler.NavigateHandler;

/**
 * 基础
 */
public abstract class NavigateBindingBase extends ViewDataBinding {
    public NavigateBindingBase(Object bindingComponent, View root, int localFieldCount,
                               ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
    }

    // views
    public final ImageView iconImage;
    // variables
    public NavigateEntity navigateEntity;
    /**
     * Fills no view; NavigateItemBinding reads it only on click.
     */
    public NavigateHandler handler;

    public abstract void setNavigateEntity(NavigateEntity navigateEntity);
    public abstract void setHandler(NavigateHandler handler);
}
