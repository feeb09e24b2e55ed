package unnamed;

/** The point a package goes to, as the courier choice knows it (an address's GeoPoint). */
public interface CourierInfo extends org.osmdroid.api.IGeoPoint {
}
