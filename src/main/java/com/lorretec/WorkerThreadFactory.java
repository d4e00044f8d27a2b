/*
 * Names each TaskThread worker-1, worker-2 and so on; the atomic counter keeps names distinct
 * under concurrent creation, but it is per factory, and ThreadPools makes a new factory for each
 * pool.
 */
package com.lorretec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(Runnable runnable) {
        return new TaskThread(this, runnable, "worker-" + count.incrementAndGet());
    }
}
