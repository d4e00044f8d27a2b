/*
 * Makes a TaskThread for each runnable, handing it this factory; unlike WorkerThreadFactory it
 * passes no name.
 */
package com.lorretec;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new TaskThread(this, runnable);
    }
}
