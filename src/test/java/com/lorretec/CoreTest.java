/*
 * Tests the coroutine-style job classes, their task contexts and keys, a counting collection with
 * index-based views, and a thread-local that hands child threads a copy of a map. The Task
 * subclass records the state given to afterResume and whether onCancelled ran, so the completion
 * tests can check that these hooks fired. OTHER and element give a second key and a matching
 * entry, so contexts can hold something besides the job.
 */
package com.lorretec;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.*;
import java.util.concurrent.CancellationException;

public class CoreTest {
    /**
     * A key distinct from JobBase.KEY, so a context can carry an entry beside the job and lookups
     * by the wrong key can be checked.
     */
    static final ContextKey OTHER = new ContextKey() {
    };
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own element
     * under OTHER.
     */
    final ContextElement element = new ContextElement(OTHER) {
    };

    /**
     * Records the hook calls so tests can tell a completion apart from a cancellation.
     */
    static class Task extends AbstractCoroutine {
        Object resumed;
        boolean cancelled;

        Task(TaskContext parent) {
            super(parent, true);
        }

        @Override
        public void afterResume(Object state) {
            // Keeps the last state handed to the hook; it stays null until the task completes.
            resumed = state;
        }

        @Override
        public void onCancelled() {
            cancelled = true;
        }
    }

    @Test
    public void completesWithTheValueTheFailureOrACancellation() {
        Task task = new Task(EmptyContext.INSTANCE);
        assertTrue(task.isActive());
        // A plain value completes the task, and both state and the afterResume argument are
        // expected to be that value itself.
        task.resumeWith("v");
        assertFalse(task.isActive());
        assertEquals("v", task.state);
        assertEquals("v", task.resumed);
        Exception failure = new Exception();
        task = new Task(EmptyContext.INSTANCE);
        // A failure is expected to be stored wrapped in CompletedWithError, holding the very same
        // exception object, as assertSame checks.
        task.resumeWith(new Results.Failure(failure));
        assertSame(failure, ((CompletedWithError) task.state).cause);
        task = new Task(EmptyContext.INSTANCE);
        // Cancelling without a cause is expected to produce a CancellationException with a fixed
        // message and to run onCancelled.
        task.cancel();
        Throwable cause = ((CompletedWithError) task.state).cause;
        assertTrue(cause instanceof CancellationException && task.cancelled);
        assertEquals("Task was cancelled", cause.getMessage());
    }

    @Test
    public void contextIsTheParentPlusTheJobReplacingAnOldOne() {
        // The parent already holds an older Task under JobBase.KEY, and the new task is expected
        // to replace it rather than add a third entry.
        Task task = new Task(element.plus(new Task(EmptyContext.INSTANCE)));
        TaskContext context = task.getContext();
        assertSame(task, context.get(JobBase.KEY));
        assertSame(element, context.get(OTHER));
        // fold starts at 0 and adds 1 per entry, so the element and the new task give 2.
        assertEquals(2, (int) context.fold(0, (count, entry) -> (int) count + 1));
        assertSame(element, context.minusKey(JobBase.KEY));
    }

    @Test
    public void throwingHandlerReachesTheUncaughtExceptionHandler() {
        // A one-slot array lets the lambda write its result, since a local variable used in a
        // lambda must be effectively final.
        Throwable[] caught = new Throwable[1];
        // The handler records whatever escapes; resumeWith itself must return normally for the
        // test to reach the asserts.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> caught[0] = e);
        RuntimeException thrown = new RuntimeException();
        Task task = new Task(EmptyContext.INSTANCE);
        task.invokeOnCompletion(cause -> {
            throw thrown;
        });
        task.resumeWith("v");
        // Restored before the asserts so a failing assert does not leave the handler installed on
        // this thread for later tests.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertTrue(caught[0] instanceof CompletionFailure);
        assertSame(thrown, caught[0].getCause());
    }

    @Test
    public void keysMatchTheirOwnElementAndNestedKeysTheirBase() {
        assertSame(element, element.get(OTHER));
        assertNull(element.get(JobBase.KEY));
        // Accepts only this test's element, returning null for anything else.
        SingleArgFunction safeCast = entry -> entry == element ? entry : null;
        // Two levels of nesting are expected to resolve through both to OTHER as the topmost key.
        AbstractKey nested = new AbstractKey(new AbstractKey(OTHER, safeCast) {
        }, safeCast) {
        };
        assertSame(OTHER, nested.topmostKey);
        assertSame(element, element.get(nested));
    }

    @Test
    public void viewsGiveKeysAndLiveCountsByIndexAndPrintThem() {
        CountingMapCollection collection = new CountingMapCollection();
        // "a" appears twice, so two distinct keys remain, in first-insertion order, and "a" has a
        // count of 2.
        collection.addAll(List.of("a", "b", "a"));
        assertEquals(2, collection.keyView().size());
        assertEquals("b", collection.keyView().get(1));
        MapEntry entry = (MapEntry) collection.entryView().get(0);
        assertEquals("a", entry.getKey());
        assertEquals(2, entry.getCount());
        // The entry fetched earlier is live: after this add it reports 3 without being fetched
        // again.
        collection.add("a");
        assertEquals(3, entry.getCount());
        // Two keys allow indexes 0 and 1 only, so 2 and -1 must both throw.
        assertThrows(IndexOutOfBoundsException.class, () -> collection.keyView().get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> collection.entryView().get(-1));
        assertEquals("[a, b]", collection.keyView().toString());
        // Adding the collection to itself must print a placeholder instead of recursing into its
        // own toString.
        collection.add(collection);
        assertEquals("[a, b, (this Collection)]", collection.toString());
    }

    @Test
    public void childThreadGetsItsOwnCopyOfTheMap() throws Exception {
        InheritableMapThreadLocal local = new InheritableMapThreadLocal();
        Map<String, String> parent = new HashMap<>(Map.of("k", "v"));
        local.set(parent);
        Map[] child = new Map[1];
        // The child is expected to see the parent's entries, and puts on either side must not show
        // in the other map.
        Thread thread = new Thread(() -> (child[0] = (Map) local.get()).put("c", "1"));
        thread.start();
        thread.join();
        parent.put("p", "2");
        assertEquals(Map.of("k", "v", "c", "1"), child[0]);
        assertEquals(Map.of("k", "v", "p", "2"), parent);
        // With no map set in the parent, the child is expected to get null rather than an empty
        // map.
        local.set(null);
        thread = new Thread(() -> child[0] = (Map) local.get());
        thread.start();
        thread.join();
        assertNull(child[0]);
    }
}
