/*
 * Holds the outcome of an asynchronous operation: a task completes once, with a result, an error
 * or cancellation, and then runs the continuations queued on it. All state is guarded by one lock.
 * The trySet methods complete the task, wake waiters and call runContinuations, whose queued
 * wrappers only schedule work on an executor. continueWith, continueWithTask and
 * continueWithResult return a new task fed by a TaskCompletionSource, queued until this task
 * completes or scheduled at once if it already has. An error that no code reads through getError
 * is handed to UnobservedErrorGuard when a global handler is set.
 */
package app.battery;

import bolts.ExecutorException;
import bolts.UnobservedTaskException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class DeferredTask<TResult> {

    /**
     * Executor used when a continuation is chained without one; taken from BoltExecutors'
     * background executor.
     */
    public static final Executor defaultExecutor;

    /**
     * Shared, already completed tasks that forResult and forCancelled return instead of allocating
     * new ones; trySet calls on them return false.
     */
    public static DeferredTask<?> emptyTask;
    public static DeferredTask<Boolean> trueTask;
    public static DeferredTask<Boolean> falseTask;
    public static DeferredTask<?> cancelledTask;

    /**
     * Guards every field below and is the monitor that notifyAll wakes when the task completes.
     */
    public final Object lock = new Object();
    /**
     * Set once by whichever trySet call comes first; later calls see it and return false.
     */
    public boolean complete;
    public boolean cancelled;
    public TResult result;
    public Exception error;
    /**
     * Turned true by getError; trySetError checks it after running continuations to decide whether
     * to arm the unobserved-error guard.
     */
    public boolean errorObserved;
    /**
     * Holds queued continuations while the task is incomplete; runContinuations sets it to null on
     * completion, and continueWith adds to it only before that.
     */
    public List<Continuation<TResult, Void>> continuations = new ArrayList<>();
    public UnobservedErrorGuard unobservedNotifier;
    /**
     * Global handler; when it is null, no unobserved-error guard is created.
     */
    public static volatile UnobservedExceptionHandler unobservedHandler;

    static {
        // Executors must be initialized before defaultExecutor is read and before the shared tasks
        // are built.
        BoltExecutors.ensureInitialized();
        defaultExecutor = BoltExecutors.backgroundExecutor();
        ExecutorSetup.ensureInitialized();
        emptyTask = new DeferredTask<>(null);
        trueTask = new DeferredTask<>(Boolean.valueOf(true));
        falseTask = new DeferredTask<>(Boolean.valueOf(false));
        // The primitive true selects the boolean constructor, so this task is cancelled rather
        // than holding a result; trueTask above passes a Boolean object and so uses the TResult
        // constructor.
        cancelledTask = new DeferredTask<>(true);
    }

    public DeferredTask() {
    }

    public DeferredTask(TResult result) {
        this.trySetResult(result);
    }

    /**
     * Completes at once: cancelled when the argument is true, otherwise with a null result.
     */
    public DeferredTask(boolean cancelled) {
        if(cancelled) {
            this.trySetCancelled();
        } else {
            this.trySetResult((TResult)null);
        }

    }

    /**
     * Builds an uncompleted task and returns a TaskCompleter created as that task's inner
     * instance.
     */
    public static <TResult> DeferredTask<TResult>.TaskCompleter create() {
        DeferredTask task = new DeferredTask();
        return task.new TaskCompleter();
    }

    public static DeferredTask.UnobservedExceptionHandler getUnobservedHandler() {
        return unobservedHandler;
    }

    public boolean isCompleted() {
        synchronized(this.lock) {
            return this.complete;
        }
    }

    public boolean isCancelled() {
        synchronized(this.lock) {
            return this.cancelled;
        }
    }

    public boolean isFaulted() {
        synchronized(this.lock) {
            return this.getError() != null;
        }
    }

    public TResult getResult() {
        synchronized(this.lock) {
            return this.result;
        }
    }

    /**
     * Reading a present error marks it observed and disarms the pending guard, so even a call to
     * isFaulted counts as observing it.
     */
    public Exception getError() {
        synchronized(this.lock) {
            if(this.error != null) {
                this.errorObserved = true;
                if(this.unobservedNotifier != null) {
                    this.unobservedNotifier.clearTask();
                    this.unobservedNotifier = null;
                }
            }

            return this.error;
        }
    }

    /**
     * Stores the result, wakes threads waiting on the lock and runs continuations, all while
     * holding the lock; returns false if the task had already completed.
     */
    public boolean trySetResult(TResult result) {
        synchronized(this.lock) {
            if(this.complete) {
                return false;
            } else {
                this.complete = true;
                this.result = result;
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    public boolean trySetError(Exception error) {
        synchronized(this.lock) {
            if(this.complete) {
                return false;
            } else {
                this.complete = true;
                this.error = error;
                // Reset before continuations run, so any continuation that calls getError marks
                // the error observed. The guard is created only if none does and a handler exists.
                this.errorObserved = false;
                this.lock.notifyAll();
                this.runContinuations();
                if(!this.errorObserved && getUnobservedHandler() != null) {
                    this.unobservedNotifier = new UnobservedErrorGuard(this);
                }

                return true;
            }
        }
    }

    public boolean trySetCancelled() {
        synchronized(this.lock) {
            if(this.complete) {
                return false;
            } else {
                this.complete = true;
                this.cancelled = true;
                this.lock.notifyAll();
                this.runContinuations();
                return true;
            }
        }
    }

    /**
     * Runs under the lock; each queued wrapper only submits work to its executor. A checked
     * exception is rethrown wrapped in RuntimeException, which stops the loop.
     */
    public final void runContinuations() {
        synchronized(this.lock) {
            Iterator<Continuation<TResult, Void>> iterator = this.continuations.iterator();

            while(true) {
                if(!iterator.hasNext()) {
                    // Nulls the list so the finished task no longer holds its continuations.
                    this.continuations = null;
                    break;
                }

                Continuation<TResult, Void> continuation = iterator.next();
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    public <TContinuationResult> DeferredTask<TContinuationResult> continueWith(final Continuation<TResult, TContinuationResult> continuation, final Executor executor, final CancellationToken ct) {
        final TaskCompletionSource tcs = new TaskCompletionSource();
        boolean completed;
        synchronized(this.lock) {
            // The completed check and the add happen under one lock, so a continuation is either
            // queued before completion or scheduled directly below, and is never lost.
            completed = this.isCompleted();
            if(!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    public Void then(DeferredTask<TResult> task) {
                        DeferredTask.runContinuation(tcs, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }

        // For an already completed task, scheduling happens outside the lock.
        if(completed) {
            scheduleContinuation(tcs, continuation, this, executor, ct);
        }

        return tcs.getTask();
    }

    public <TContinuationResult> DeferredTask<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        // Runs on defaultExecutor with no cancellation token.
        return this.continueWith(continuation, defaultExecutor, (CancellationToken)null);
    }

    public static <TContinuationResult, TResult> void runContinuation(final TaskCompletionSource<TContinuationResult> tcs, final Continuation<TResult, TContinuationResult> continuation, final DeferredTask<TResult> task, Executor executor, final CancellationToken ct) {
        scheduleContinuation(tcs, continuation, task, executor, ct);
    }

    /**
     * Submits the continuation to the executor. The returned task ends cancelled if the token was
     * cancelled before the continuation runs or if it throws CancellationException, and faulted if
     * it throws anything else; otherwise it holds the return value.
     */
    public static <TContinuationResult, TResult> void scheduleContinuation(final TaskCompletionSource<TContinuationResult> tcs, final Continuation<TResult, TContinuationResult> continuation, final DeferredTask<TResult> task, Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                public void run() {
                    if(ct != null && ct.getTokenSource().isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }

                    try {
                        TContinuationResult value = continuation.then(task);
                        tcs.setResult(value);
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }

                }
            });
        } catch (Exception e) {
            // If the executor refuses the work, the returned task faults with the refusal wrapped
            // in ExecutorException.
            tcs.setError(new ExecutorException(e));
        }

    }

    /**
     * Like continueWith, but the continuation returns a task, and that task's outcome becomes the
     * outcome of the returned task.
     */
    public <TContinuationResult> DeferredTask<TContinuationResult> continueWithTask(final Continuation<TResult, DeferredTask<TContinuationResult>> continuation, final Executor executor, final CancellationToken ct) {
        final TaskCompletionSource tcs = new TaskCompletionSource();
        boolean completed;
        synchronized(this.lock) {
            completed = this.isCompleted();
            if(!completed) {
                this.continuations.add(new Continuation<TResult, Void>() {
                    public Void then(DeferredTask<TResult> task) {
                        DeferredTask.runNestedContinuation(tcs, continuation, task, executor, ct);
                        return null;
                    }
                });
            }
        }

        if(completed) {
            scheduleNestedContinuation(tcs, continuation, this, executor, ct);
        }

        return tcs.getTask();
    }

    public <TContinuationResult> DeferredTask<TContinuationResult> continueWithTask(Continuation<TResult, DeferredTask<TContinuationResult>> continuation, Executor executor) {
        return this.continueWithTask(continuation, executor, (CancellationToken)null);
    }

    public static <TContinuationResult, TResult> void runNestedContinuation(final TaskCompletionSource<TContinuationResult> tcs, final Continuation<TResult, DeferredTask<TContinuationResult>> continuation, final DeferredTask<TResult> task, Executor executor, final CancellationToken ct) {
        scheduleNestedContinuation(tcs, continuation, task, executor, ct);
    }

    public static <TContinuationResult, TResult> void scheduleNestedContinuation(final TaskCompletionSource<TContinuationResult> tcs, final Continuation<TResult, DeferredTask<TContinuationResult>> continuation, final DeferredTask<TResult> task, Executor executor, final CancellationToken ct) {
        try {
            executor.execute(new Runnable() {
                public void run() {
                    if(ct != null && ct.getTokenSource().isCancellationRequested()) {
                        tcs.setCancelled();
                        return;
                    }

                    try {
                        // A null inner task completes the returned task with a null result.
                        DeferredTask nextTask = (DeferredTask)continuation.then(task);
                        if(nextTask == null) {
                            tcs.setResult((TContinuationResult) null);
                        } else {
                            // Forwards the inner task's outcome on defaultExecutor once that task
                            // completes. The token is checked again at that point, so a
                            // cancellation made while the inner task ran wins over its result.
                            nextTask.continueWith(new Continuation<TContinuationResult, Void>() {
                                public Void then(DeferredTask<TContinuationResult> task) {
                                    if(ct != null && ct.getTokenSource().isCancellationRequested()) {
                                        tcs.setCancelled();
                                        return null;
                                    }

                                    if(task.isCancelled()) {
                                        tcs.setCancelled();
                                    } else if(task.isFaulted()) {
                                        tcs.setError(task.getError());
                                    } else {
                                        tcs.setResult(task.getResult());
                                    }

                                    return null;
                                }
                            });
                        }
                    } catch (CancellationException e) {
                        tcs.setCancelled();
                    } catch (Exception e) {
                        tcs.setError(e);
                    }

                }
            });
        } catch (Exception e) {
            tcs.setError(new ExecutorException(e));
        }

    }

    public <TContinuationResult> DeferredTask<TContinuationResult> continueWithResult(final Continuation<TResult, TContinuationResult> continuation, Executor executor, final CancellationToken ct) {
        return this.continueWithTask(new Continuation<TResult, DeferredTask<TContinuationResult>>() {
            public DeferredTask<TContinuationResult> then(DeferredTask<TResult> task) {
                if(ct != null && ct.getTokenSource().isCancellationRequested()) {
                    return forCancelled();
                }

                // A faulted or cancelled source passes its state straight on without calling the
                // continuation. Otherwise the continuation runs through continueWith on
                // defaultExecutor, while the given executor only runs this wrapper.
                return (DeferredTask<TContinuationResult>) (task.isFaulted()?forError(task.getError()):(task.isCancelled()?forCancelled():task.continueWith(continuation)));
            }
        }, executor);
    }

    public <TContinuationResult> DeferredTask<TContinuationResult> continueWithResult(Continuation<TResult, TContinuationResult> continuation) {
        return this.continueWithResult(continuation, defaultExecutor, (CancellationToken)null);
    }

    /**
     * Reuses shared instances: null gives emptyTask, and a Boolean gives trueTask or falseTask, so
     * forResult(Boolean.TRUE) returns trueTask. Any other value gets a new task completed through
     * a TaskCompletionSource.
     */
    public static <TResult> DeferredTask<TResult> forResult(TResult value) {
        if(value == null) {
            DeferredTask tcs1 = emptyTask;
            return (DeferredTask<TResult>)tcs1;
        } else if(value instanceof Boolean) {
            DeferredTask tcs = ((Boolean)value).booleanValue()?trueTask:falseTask;
            return tcs;
        } else {
            TaskCompletionSource tcs2 = new TaskCompletionSource();
            tcs2.setResult(value);
            return tcs2.getTask();
        }
    }

    /**
     * Each call builds a new faulted task, so its error goes through the same unobserved-error
     * handling as any other.
     */
    public static <TResult> DeferredTask<TResult> forError(Exception error) {
        TaskCompletionSource tcs = new TaskCompletionSource();
        tcs.setError(error);
        return tcs.getTask();
    }

    /**
     * Returns the one shared cancelled task.
     */
    public static <TResult> DeferredTask<TResult> forCancelled() {
        DeferredTask tcs = cancelledTask;
        return tcs;
    }

    public interface UnobservedExceptionHandler {
        void onUnobservedException(DeferredTask<?> task, UnobservedTaskException exception);
    }
    public class TaskCompleter extends TaskCompletionSource<TResult> {
   }
}
