package net.teltanex.eeatingh.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work, such as geocoder lookups, off the main thread. Tasks run one at a time in
 * the order given.
 */
public class AsyncExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "AsyncExecutor");
        // A daemon thread does not keep the process alive once the app is done.
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
