package com.elreto.base.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Describe：后台线程池
 */
public class ThreadRipper {

    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    /**
     * Runs the task on the shared background pool.
     */
    public void getThreadPool(final NewThreadRunnable runnable) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    public interface NewThreadRunnable {
        void run();
    }
}
