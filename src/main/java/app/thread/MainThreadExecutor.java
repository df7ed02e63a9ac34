/*
 * Executor that posts each command to a main-looper Handler, so commands run later on the main
 * thread in the order they were posted, never inline in the caller, even when the caller is
 * already on the main thread.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
