/*
 * NoArgFunction adds no methods of its own to Task.
 */
package unnamed;

public interface NoArgFunction extends Task {
}
