package unnamed;

import java.util.Map;

/** Gets the answers collected from several requests, by key. */
public interface MapResultCallback {
    void onResult(Map results);
}
