/*
 * Writes every edit of a verify step's field into that step. The step object therefore always
 * holds the text as typed when the answers are built from it.
 */
package app.task.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.drabevik.zqya.api.model.TaskStep;

/**
 * Keeps a verify step's answer as it is typed.
 */
public class StepTextWatcher implements TextWatcher {
    public final TaskDetailFragment fragment;
    public final TaskStep step;

    public StepTextWatcher(TaskDetailFragment fragment, TaskStep step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Replaces the whole content on each change. An emptied field leaves an empty string, not
        // null.
        step.setStepContent(s.toString());
    }
}
