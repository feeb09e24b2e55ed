package unnamed;

import java.util.List;

/** Gets a list answer as its map entries (other entries dropped). */
public interface MapListCallback {
    void onLoaded(List maps);
}
