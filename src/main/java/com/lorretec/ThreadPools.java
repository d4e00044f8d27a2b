/*
 * Caches one fixed-size pool per thread count, built on first request, so getPool(4) twice returns
 * the same pool; getPool is synchronized because HashMap has no locking of its own.
 */
package com.lorretec;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private static final HashMap<Integer, ExecutorService> pools = new HashMap<>();

    public static synchronized ExecutorService getPool(int n) {
        return pools.computeIfAbsent(n, size -> Executors.newFixedThreadPool(size, new WorkerThreadFactory()));
    }

    public static void execute(ExecutorService pool, Runnable task) {
        pool.execute(task);
    }
}
