/*
 * Runs two tasks in order on one background thread: the second job waits on the first one's
 * Future, so if the first throws, the error is printed and the second is skipped.
 */
package com.welvanor.germanphrases.Utils;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TaskRunner {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void runTasks(Runnable task1, Runnable task2) {
        // Run task1 asynchronously
        Future<?> future = executor.submit(task1);

        // Run task2 asynchronously after task1 completes
        executor.submit(() -> {
            try {
                future.get(); // Wait for task1 to complete
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                return;
            }
            task2.run();
        });
    }

    /**
     * Queued jobs still run, but later runTasks calls are rejected.
     */
    public void shutdown() {
        executor.shutdown();
    }

}
