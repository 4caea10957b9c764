package butterknife.internal;

/**
 * ButterKnife's click debounce is process-wide state, re-enabled by a task posted to the main
 * looper; a test that ends before that task runs leaves clicks off for the next one. Tests that
 * click start here, as a new process does.
 */
public final class ClickDebounce {
    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
