/*
 * Checks under a short name, adding no members of its own.
 */
package unnamed;

public abstract class gg0 extends Checks {
}
