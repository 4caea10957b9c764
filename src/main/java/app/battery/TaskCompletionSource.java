/*
 * The producer side of a DeferredTask: consumers get the task from getTask, and the holder of this
 * source completes it once with a result, an error or cancellation. Each setter turns a false
 * return from the task's try method into IllegalStateException.
 */
package app.battery;

/**
 * Completes its DeferredTask; each set call fails if the task is already complete.
 */
public class TaskCompletionSource<TResult> {
    /**
     * Created along with the source, so getTask always returns this same task.
     */
    public final DeferredTask<TResult> task = new DeferredTask<>();

    public DeferredTask<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Cannot set the result of a completed task.");
        }
    }

    public void setError(Exception error) {
        if (!task.trySetError(error)) {
            throw new IllegalStateException("Cannot set the error on a completed task.");
        }
    }

    public void setCancelled() {
        if (!task.trySetCancelled()) {
            throw new IllegalStateException("Cannot cancel a completed task.");
        }
    }
}
