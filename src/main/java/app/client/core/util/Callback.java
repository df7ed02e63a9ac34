package app.client.core.util;

/**
 * Runs once a request has been answered, whatever the answer.
 */
public interface Callback {
    void run();
}
