/*
 * Reports an exception to whatever uncaught-exception handler the calling thread has, on that same
 * thread.
 */
package com.lorretec;

public final class CoroutineExceptions {
    public static void handle(TaskContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
