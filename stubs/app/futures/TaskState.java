// Stand-in for the private state machinery of androidx.concurrent.futures.AbstractFuture (the base of
// Firebase's scheduled futures): the null-result sentinel, the compare-and-set of a task's value and
// the wake-up of threads waiting for it.
package app.futures;

import app.concurrent.ExecutionTask;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskState {
    /** Stored in place of a null result, so a done task never holds null. */
    public static final Object NULL_RESULT = new Object();

    public static final AtomicHelper atomicHelper = new AtomicHelper();

    private TaskState() {
    }

    /** The outcome of a task that ended with an exception. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    public static final class AtomicHelper {
        private static final AtomicReferenceFieldUpdater<ExecutionTask, Object> VALUE =
                AtomicReferenceFieldUpdater.newUpdater(ExecutionTask.class, Object.class, "value");

        public boolean casValue(ExecutionTask future, Object expect, Object update) {
            return VALUE.compareAndSet(future, expect, update);
        }
    }

    /** Wakes every thread waiting on the task's monitor for its value. */
    public static void complete(ExecutionTask future) {
        synchronized (future) {
            future.notifyAll();
        }
    }
}
