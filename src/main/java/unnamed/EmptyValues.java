/*
 * Another EmptyList subtype, adding no fields or methods at all.
 */
package unnamed;

public final class EmptyValues extends EmptyList {
}
