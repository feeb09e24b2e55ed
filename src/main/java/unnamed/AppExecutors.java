/*
 * MainExecutor under another name; it declares no members of its own.
 */
package unnamed;

public final class AppExecutors extends MainExecutor {
}
