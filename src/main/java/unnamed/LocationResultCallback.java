package unnamed;

/** Another name of the location fix callback. */
public interface LocationResultCallback extends LocationFixCallback {
}
