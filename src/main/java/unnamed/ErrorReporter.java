package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Throw helpers shared by the code paths that fail (Kotlin-style require/error). Made with a tag
 * it is a listener: 16 the courier's own pin on the listing map, which shows its title.
 */
public class ErrorReporter implements Marker.OnMarkerClickListener {
    public final byte kind;

    public ErrorReporter(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onMarkerClick(Marker marker, MapView mapView) {
        switch (this.kind) {
            case 16:
                if (marker.isInfoWindowShown()) {
                    marker.closeInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                return true;
            default:
                return false;
        }
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        reportNoSuchElement();
    }

    /** Fails with an IOException carrying the given error text. */
    public static void fail(String message) {
        ErrorReporter.<RuntimeException>sneakyThrow(new IOException(message));
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
