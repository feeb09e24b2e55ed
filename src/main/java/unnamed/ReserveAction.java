package unnamed;

/** The courier of a package that became ready is told so (see PackageActions.notifyReady). */
public final class ReserveAction {
    private ReserveAction() {
    }

    public static void reserve(PathReference root, String firm, String node, String phone) {
        PackageActions.notifyReady(root, firm, node, phone);
    }

    public static void perform(PathReference root, String firm, String node, String phone) {
        PackageActions.notifyReady(root, firm, node, phone);
    }
}
