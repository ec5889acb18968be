/*
 * A lazily created app-wide singleton around one cached thread pool that tasks are submitted to.
 */
package com.yang.base.utils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局线程池
 */
public final class ThreadPoolUtil {

    private static volatile ThreadPoolUtil sInstance;
    /**
     * The cached pool starts threads on demand and reuses idle ones, with no upper limit.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    private ThreadPoolUtil() {
    }

    public static ThreadPoolUtil getInstance() {
        // Double-checked locking: volatile makes the published instance visible to other threads,
        // and the second check stops two threads from both creating an instance.
        if (sInstance == null) {
            synchronized (ThreadPoolUtil.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolUtil();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
