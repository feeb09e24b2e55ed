/*
 * Another EmptyList subtype, with no fields or methods added.
 */
package unnamed;

public final class EmptyLists extends EmptyList {
}
