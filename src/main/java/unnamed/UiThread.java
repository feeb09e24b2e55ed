/*
 * Adds nothing to UiTasks; its static post is reached under this name too.
 */
package unnamed;

public final class UiThread extends UiTasks {
}
