/*
 * A cached pool starts a new thread whenever none is idle and reuses idle ones, so tasks passed to
 * execute do not wait in a queue; DownloadManager and ImageCompressor hand their work here.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's one pool of background threads. */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
