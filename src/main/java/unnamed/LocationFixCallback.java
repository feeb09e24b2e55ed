package unnamed;

/** Another name of the location result callback. */
public interface LocationFixCallback extends LocationResultCallback {
}
