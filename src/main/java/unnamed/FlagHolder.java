/*
 * A BoolHolder subtype that adds no members of its own.
 */
package unnamed;

public class FlagHolder extends BoolHolder {
}
