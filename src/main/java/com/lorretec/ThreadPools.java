package com.lorretec;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPools {
    private static final HashMap<Integer, ExecutorService> pools = new HashMap<>();

    // One pool of n worker threads for each n.
    public static synchronized ExecutorService getPool(int n) {
        ExecutorService pool = pools.get(n);
        if (pool == null) {
            pool = Executors.newFixedThreadPool(n, new WorkerThreadFactory());
            pools.put(n, pool);
        }
        return pool;
    }

    public static void execute(ExecutorService pool, Runnable task) {
        pool.execute(task);
    }
}
