// The copied code's name for osmdroid's GeoPoint: a one-line alias of it (DispatchTask, PaketIlanlariActivity, ResultParcel);
// an address's point is also the dispatch board's AddressInfo.
package unnamed;

public class GeoPoint extends org.osmdroid.util.GeoPoint implements IGeoPoint, AddressInfo {
    public GeoPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public GeoPoint() {
        super(0.0, 0.0);
    }
}
