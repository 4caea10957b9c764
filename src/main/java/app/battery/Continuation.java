package app.battery;

/**
 * Work run when a DeferredTask completes, given the completed task.
 */
public interface Continuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(DeferredTask<TTaskResult> task) throws Exception;
}
