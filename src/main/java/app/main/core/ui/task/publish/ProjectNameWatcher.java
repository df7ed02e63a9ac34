/*
 * Copies the edited text into the fragment's publish body after every change, so the body tracks
 * the field as the user types; the before-change and on-change hooks do nothing.
 */
package app.main.core.ui.task.publish;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

/**
 * Keeps the project name in the task being published as it is typed.
 */
public class ProjectNameWatcher implements TextWatcher {
    public final PublishTaskFragment fragment;

    public ProjectNameWatcher(PublishTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The body is looked up on each change, so if the fragment replaces its body, later typing
        // updates the new one.
        fragment.publishBody.setProjectName(s.toString());
    }
}
