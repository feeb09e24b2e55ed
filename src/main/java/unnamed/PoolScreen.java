package unnamed;

/** The shared-pool screen under the name its view and boundary actions use; this is the class that is started. */
public final class PoolScreen extends PoolSetupScreen {
}
