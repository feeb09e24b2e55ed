package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * One read of a tree value in the background; onValue gets the value (Map / List / value / null)
 * or onError the ApiError, on the main thread. Without a connection and nothing kept from an
 * earlier read, it tries twice more, two seconds apart.
 */
public final class ExecuteTask implements Runnable {
    public final PathReference ref;
    public final ActionFunction onValue;
    public final int attempt;
    public final ActionFunction onError;

    public ExecuteTask(PathReference ref, ActionFunction onValue, int attempt, ActionFunction onError) {
        this.ref = ref;
        this.onValue = onValue;
        this.attempt = attempt;
        this.onError = onError;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = WorkQueue.cache.read(ref.toPathString(), ref.data);
        } catch (Exception e) {
            if (NetworkErrors.isTransient(e) && attempt < 2) {
                WorkQueue.later(new ExecuteTask(ref, onValue, attempt + 1, onError), 2L, TimeUnit.SECONDS);
            } else {
                ApiError error = ErrorMapper.fromThrowable(e);
                ClientProvider.runOnMain(() -> onError.apply2(error));
            }
            return;
        }
        ClientProvider.runOnMain(() -> onValue.apply2(value));
    }
}
