/*
 * A capability implementation that declares no members beyond the Capability type.
 */
package unnamed;

public final class EmptyCapability implements Capability {
}
