package unnamed;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

/**
 * Throw helpers shared by the code paths that fail (Kotlin-style require/error). Made with a tag
 * it is a listener: 16 the courier's own pin on the listing map, which shows its title; 7 the
 * continuation of a push handed to the messaging service.
 */
public class ErrorReporter implements Marker.OnMarkerClickListener, CancelListener {
    public final byte kind;
    /** Where report(Exception) shows a failure: a dialog's error line. */
    public final TextView target;

    public ErrorReporter(byte kind) {
        this(null, kind);
    }

    public ErrorReporter(TextView target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 7: a message bound to the service instead of started ends with status 403. */
    @Override
    public Object then(Task2 task) {
        return Integer.valueOf(403);
    }

    /** Shows the failure's text on the error line, without the server's prefixes. */
    public void report(Exception error) {
        String message = AppUtils.regexReplace("^.*?(ENGEL|CALISAN|MASA|SIPARIS|BOLUM|ISTEK):\\s*", ErrorMessages.describe(error), "");
        this.target.setText(message);
        this.target.setVisibility(View.VISIBLE);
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
