/*
 * Receives a result to resume with, inside a task context.
 */
package com.lorretec;

public interface Resumable {
    TaskContext getContext();

    void resumeWith(Object result);
}
