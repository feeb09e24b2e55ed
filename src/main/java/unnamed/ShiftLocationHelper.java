package unnamed;

import android.location.Location;

import com.ixnolia.kurye.MainActivity;

import java.util.Map;

/** A shift start refused for the courier's place, under another name (see ShiftRecordWriter). */
public final class ShiftLocationHelper {
    private ShiftLocationHelper() {
    }

    public static void handleLocationError(MainActivity activity, Location location, Map details) {
        ShiftRecordWriter.write(activity, location, details);
    }
}
