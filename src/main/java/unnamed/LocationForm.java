package unnamed;

import org.json.JSONObject;

/** A form that keeps a place ({lat, lng}), or null while none is set. */
public final class LocationForm {
    public JSONObject location;
}
