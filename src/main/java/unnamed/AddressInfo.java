package unnamed;

/** The point an address was found at (GeoPoint), as the dispatch suggestion knows it. */
public interface AddressInfo extends CourierInfo {
}
