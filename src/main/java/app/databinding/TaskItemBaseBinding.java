/*
 * Abstract base for a task list item binding. It stores three views from the subclass and two
 * variables, a TaskInfo user and a TaskClickHandler viewModel. Subclasses set these variables
 * through setUser and setViewModel, so that the binding is marked dirty and refreshed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.data.TaskInfo;
import app.feature.task.TaskClickHandler;

public abstract class TaskItemBaseBinding extends ViewDataBinding {

    public final ImageView ivAvatarFrame;

    public final ImageView ivIcon;

    public final TextView tvName;

    public TaskInfo user;

    public TaskClickHandler viewModel;

    public TaskItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivAvatarFrame, ImageView ivIcon, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    public abstract void setUser(TaskInfo user);

    public abstract void setViewModel(TaskClickHandler viewModel);
}
