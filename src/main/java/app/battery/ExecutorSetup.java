package app.battery;

/**
 * Called before DeferredTask builds its shared tasks; there is nothing further to set up.
 */
public final class ExecutorSetup {
    public static void ensureInitialized() {
    }
}
