package app.battery;

import bolts.UnobservedTaskException;

/**
 * A finalizer that reports the error of the given {@link DeferredTask} as unobserved,
 * unless the task was cleared before.
 */

public class UnobservedErrorGuard {
    public DeferredTask<?> task;

    public UnobservedErrorGuard(DeferredTask<?> task) {
        this.task = task;
    }

    public void clearTask() {
        this.task = null;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Copied once so a clearTask call between the null check and the report cannot null it
            // mid-use.
            DeferredTask<?> localTask = task;
            if (localTask != null) {
                DeferredTask.UnobservedExceptionHandler ueh =
                        DeferredTask.getUnobservedHandler();
                if (ueh != null) {
                    ueh.onUnobservedException(localTask, new UnobservedTaskException(
                            localTask.getError()));
                }
            }
        } finally {
            // In finally so the superclass finalizer runs even if the handler throws.
            super.finalize();
        }
    }
}
