package unnamed;

/** The switch between the manager and worker sides (RoleNavigator) under the name settings use. */
public abstract class ModeSwitcher extends RoleNavigator {
}
