/*
 * Adds nothing to MainExecutor; it behaves as MainExecutor under another name.
 */
package unnamed;

public final class UiExecutors extends MainExecutor {
}
