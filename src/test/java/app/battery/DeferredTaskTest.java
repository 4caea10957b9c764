/*
 * Checks that a continuation given a cancellation token runs while the token is live, and yields a
 * cancelled task once its source is cancelled.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bolts.CancellationTokenSource;

import org.junit.Test;

/** Continuations given an executor and a cancellation token. */
public class DeferredTaskTest {

    @Test
    public void continuationWithATokenRunsUntilTheTokenIsCancelled() {
        CancellationTokenSource source = new CancellationTokenSource();
        // The token is a lambda that hands back the bolts source, so cancelling the source is seen
        // by every continuation made afterwards.
        CancellationToken token = () -> source;
        DeferredTask<String> done = DeferredTask.forResult("a");

        // Runnable::run executes the continuation inline, so its result can be read right away.
        DeferredTask<String> next = done.continueWith(task -> task.getResult() + "b", Runnable::run, token);
        assertEquals("ab", next.getResult());

        source.cancel();
        assertTrue(done.continueWith(task -> task.getResult() + "b", Runnable::run, token).isCancelled());
    }
}
