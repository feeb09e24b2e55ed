// Stand-in for a pending request to Google Play services (cloud-messaging Rpc): its answer or error
// completes task once.
package unnamed;

import java.io.IOException;

public final class PendingRpc {
    public final Task2 task = new Task2();

    public boolean trySetError(IOException error) {
        return task.trySetException(error);
    }
}
