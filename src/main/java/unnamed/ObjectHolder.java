/*
 * No members of its own; everything comes from pe1.
 */
package unnamed;

public class ObjectHolder extends pe1 {
}
