package app.battery;

import bolts.CancellationTokenSource;

/**
 * A token handed to continuations; its source is what cancels it.
 */
public interface CancellationToken {
    CancellationTokenSource getTokenSource();
}
