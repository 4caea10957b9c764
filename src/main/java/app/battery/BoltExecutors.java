package app.battery;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor DeferredTask runs continuations on.
 */
public final class BoltExecutors {
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /** Loading the class creates the executor. */
    public static void ensureInitialized() {
    }

    public static Executor backgroundExecutor() {
        return BACKGROUND;
    }
}
