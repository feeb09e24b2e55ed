/*
 * Another name for MainExecutor: every command is still posted to the main looper.
 */
package unnamed;

public final class MainThread extends MainExecutor {
}
