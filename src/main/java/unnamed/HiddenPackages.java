package unnamed;

/** The courier a ready pool package was set aside for is told so (see PackageActions.notifyReady). */
public final class HiddenPackages {
    private HiddenPackages() {
    }

    public static void release(PathReference root, String firm, String node, String phone) {
        PackageActions.notifyReady(root, firm, node, phone);
    }
}
