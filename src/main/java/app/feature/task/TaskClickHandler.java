package app.feature.task;

import app.data.TaskInfo;

/**
 * What a tap on a task row does.
 */
public interface TaskClickHandler {
    void onTaskClick(TaskInfo task);
}
