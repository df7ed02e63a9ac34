package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.TaskInfo;
import app.feature.task.TaskClickHandler;

/**
 * The setters are abstract; each subclass decides how user and viewModel are stored and bound.
 */
public abstract class UserBaseBinding extends ViewDataBinding {

    public final ImageView ivAvatarFrame;

    public final ImageView ivIcon;

    public final TextView tvName;

    public TaskInfo user;

    public TaskClickHandler viewModel;

    /**
     * Views are fixed at construction in the order ivAvatarFrame, ivIcon, tvName.
     */
    public UserBaseBinding(Object _boundComponent, View _root, int _localFieldCount,
            ImageView ivAvatarFrame, ImageView ivIcon, TextView tvName) {
        super(_boundComponent, _root, _localFieldCount);
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public abstract void setUser(TaskInfo user);

    public abstract void setViewModel(TaskClickHandler viewModel);
}
