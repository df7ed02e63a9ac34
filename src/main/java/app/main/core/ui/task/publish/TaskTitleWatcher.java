package app.main.core.ui.task.publish;

import android.text.Editable;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * Keeps the task title in the task being published as it is typed.
 */
public class TaskTitleWatcher extends ProjectNameWatcher {

    public TaskTitleWatcher(PublishTaskFragment fragment) {
        super(fragment);
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.publishBody.setTaskTitle(s.toString());
    }
}
