/*
 * Read-only task data; TaskItemBinding reads its type name, price and logo.
 */
package app.data;

public interface TaskInfo {

    String getTaskId();

    int getTaskTag();

    String getTaskTitle();

    String getTaskTypeName();

    String getPrice();

    String getLogo();

}
