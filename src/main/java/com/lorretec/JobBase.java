/*
 * makeCompleting takes effect once: it records the result in state, clears active, calls
 * onCompletionInternal and then every registered handler. cancel completes with an unhandled
 * CompletedWithError holding a CancellationException named by cancellationName, then calls
 * onCancelledInternal; subclasses supply these hooks.
 */
package com.lorretec;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A job under KEY, active until it completes with a value or a CompletedWithError; no children, no parent.
 */
public abstract class JobBase extends ContextElement {
    /**
     * One key shared by all jobs, so a context built with plus holds at most one job.
     */
    public static final ContextKey KEY = new ContextKey() {
    };
    /**
     * Copy-on-write, so a handler can be added while makeCompleting loops over the list.
     */
    private final List<SingleArgFunction> handlers = new CopyOnWriteArrayList<>();
    private volatile boolean active;
    private volatile boolean completed;
    public volatile Object state;

    public JobBase(boolean active) {
        super(KEY);
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void invokeOnCompletion(SingleArgFunction handler) {
        handlers.add(handler);
    }

    public Object makeCompleting(Object result) {
        // A later call returns the first result unchanged and runs no completion hooks, e.g.
        // cancel after normal completion leaves state as the first value.
        if (completed) {
            return state;
        }
        completed = true;
        active = false;
        state = result;
        onCompletionInternal(result);
        // Handlers receive null for a normal value and the cause for a CompletedWithError.
        Throwable cause = result instanceof CompletedWithError ? ((CompletedWithError) result).cause : null;
        for (SingleArgFunction handler : handlers) {
            try {
                handler.invoke(cause);
            } catch (Throwable e) {
                // A throwing handler is wrapped and passed on, and the remaining handlers still
                // run.
                handleOnCompletionException(new CompletionFailure("Exception in completion handler " + handler + " for " + this, e));
            }
        }
        return result;
    }

    public void cancel() {
        makeCompleting(new CompletedWithError(false, new CancellationException(cancellationName())));
        onCancelledInternal();
    }

    public abstract String cancellationName();

    public abstract void onCancelledInternal();

    public abstract void onCompletionInternal(Object result);

    public abstract void handleOnCompletionException(CompletionFailure failure);

    public String nameString() {
        return getClass().getSimpleName();
    }

    public void afterResume(Object state) {
    }

    @Override
    public String toString() {
        // e.g. a subclass named Loader prints Loader{Completed} once finished.
        return nameString() + (isActive() ? "{Active}" : "{Completed}");
    }
}
