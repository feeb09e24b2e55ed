/*
 * MutableRef declares no members; everything it has comes from ValueRef.
 */
package unnamed;

public class MutableRef extends ValueRef {
}
