/*
 * Adds no members; it is a MutableRef under this name.
 */
package unnamed;

public class StringHolder extends MutableRef {
}
