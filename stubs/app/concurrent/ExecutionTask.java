// Stand-in for Firebase's DelegatingScheduledFuture (package-private in com.google.firebase.concurrent):
// a scheduled task whose command completes it through a callback, with a value or a failure.
package app.concurrent;

import app.futures.TaskState;

public class ExecutionTask {
    /** null while pending; then TaskState.NULL_RESULT, the result, or a TaskState.Failure. */
    public volatile Object value;

    /** What a scheduled command is handed to complete its task. */
    public interface ExecutionCallback {
    }

    public interface Completer extends ExecutionCallback {
        void succeed();

        void fail(Exception e);
    }

    public interface FailureListener {
        void onError(Exception e);
    }

    public static final class Callback implements Completer, FailureListener {
        public final ExecutionTask task;

        public Callback(ExecutionTask task) {
            this.task = task;
        }

        /** Fails the task, unless it already has an outcome. */
        public void handle(Exception e) {
            if (TaskState.atomicHelper.casValue(task, null, new TaskState.Failure(e))) {
                TaskState.complete(task);
            }
        }

        @Override
        public void succeed() {
            if (TaskState.atomicHelper.casValue(task, null, TaskState.NULL_RESULT)) {
                TaskState.complete(task);
            }
        }

        @Override
        public void fail(Exception e) {
            handle(e);
        }

        @Override
        public void onError(Exception e) {
            handle(e);
        }
    }
}
