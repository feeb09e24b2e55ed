/*
 * An EmptyList subtype that declares no members of its own.
 */
package unnamed;

public final class EmptyCollection extends EmptyList {
}
