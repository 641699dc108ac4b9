// Stand-in for the Xiaomi OAuth SDK's future (sign-in SDK, not rebuilt): the authorization, run on
// its own thread; getResult() waits for it (a cancel on the sign-in page: OperationCanceledException).
package oauth;

import android.accounts.OperationCanceledException;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class OAuthFuture<V> {
    private final FutureTask<V> task;

    public OAuthFuture(Callable<V> authorization) {
        task = new FutureTask<>(authorization);
        new Thread(task, "oauth").start();
    }

    public V getResult() throws OperationCanceledException, OAuthException {
        try {
            return task.get();
        } catch (CancellationException | InterruptedException e) {
            throw new OperationCanceledException(e.getMessage());
        } catch (ExecutionException e) {
            if (e.getCause() instanceof CancellationException) {
                throw new OperationCanceledException(e.getCause().getMessage());
            }
            if (e.getCause() instanceof OAuthException) {
                throw (OAuthException) e.getCause();
            }
            throw new OAuthException(String.valueOf(e.getCause()));
        }
    }
}
