/*
 * An abstract subclass of SetUtils that adds nothing to its static helpers.
 */
package unnamed;

public abstract class SetHelpers extends SetUtils {
}
