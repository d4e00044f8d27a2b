/*
 * A base for coroutines that are both a job and a resumable continuation. Its context is the
 * caller's context plus this job, so the job can be found through its own context. resumeWith
 * wraps a failed result in CompletedWithError, hands it to makeCompleting, and then calls
 * afterResume with the returned state. Cancellation reaches subclasses through the overridable
 * onCancelled hook.
 */
package com.lorretec;

public abstract class AbstractCoroutine extends JobBase implements Resumable, ActiveScope {
    public final TaskContext context;
    public final TaskContext callerContext;

    public AbstractCoroutine(TaskContext parentContext, boolean active) {
        super(active);
        this.callerContext = parentContext;
        this.context = parentContext.plus(this);
    }

    @Override // com.lorretec.Resumable
    public final TaskContext getContext() {
        return this.context;
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override // com.lorretec.JobBase
    public final String cancellationName() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override // com.lorretec.Resumable
    public final void resumeWith(Object obj) {
        Object result;
        Throwable exception = Results.exceptionOrNull(obj);
        if (exception != null) {
            result = new CompletedWithError(false, exception);
        } else {
            result = obj;
        }
        Object state = makeCompleting(result);
        // When makeCompleting reports that it is waiting for children, resumption returns here
        // without calling afterResume.
        if (state == JobSymbols.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }

    @Override // com.lorretec.JobBase
    public final void onCancelledInternal() {
        onCancelled();
    }

    public void onCancelled() {
    }

    @Override // com.lorretec.JobBase
    public final void onCompletionInternal(Object result) {
    }

    @Override // com.lorretec.JobBase
    public final void handleOnCompletionException(CompletionFailure failure) {
        // Failures raised while completing go to the exception handling for this coroutine's own
        // context, which includes this job.
        CoroutineExceptions.handle(this.context, failure);
    }

    @Override // com.lorretec.JobBase
    public final String nameString() {
        return super.nameString();
    }

}
