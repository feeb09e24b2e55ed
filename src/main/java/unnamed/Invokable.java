/*
 * Marks a Task under another name, adding no members of its own.
 */
package unnamed;

public interface Invokable extends Task {
}
