package com.lorretec;

public final class CoroutineExceptions {
    // Hands the exception to the current thread's uncaught-exception handler.
    public static void handle(TaskContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
