// Stand-in for an ML Kit component that holds its executor.
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorComponent {
    public final Executor executor;

    public ExecutorComponent(Executor executor) {
        this.executor = executor;
    }
}
