package unnamed;

/** Another name of the app's update offer (see UpdateInfo). */
public abstract class UpdateCallback {
}
