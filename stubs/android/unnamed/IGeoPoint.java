// The copied code's name for osmdroid's IGeoPoint: an alias of it.
package unnamed;

public interface IGeoPoint extends org.osmdroid.api.IGeoPoint {
}
