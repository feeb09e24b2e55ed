/*
 * Declares no members of its own, so it behaves exactly like MainExecutor.
 */
package unnamed;

public final class TaskExecutors extends MainExecutor {
}
