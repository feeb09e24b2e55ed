/*
 * An empty final subclass of oe1 that adds no members of its own.
 */
package unnamed;

public final class LongHolder extends oe1 {
}
