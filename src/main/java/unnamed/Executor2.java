/*
 * An Executor with no added methods; it takes Runnables through execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public interface Executor2 extends Executor {
}
